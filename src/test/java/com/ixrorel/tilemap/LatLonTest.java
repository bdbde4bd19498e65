/*
 * Checks LatLon's spherical navigation against hand-worked haversine values: distance in nautical
 * miles, initial bearing in degrees, and the position reached from a start, distance and bearing.
 * It also checks the static helpers that wrap longitudes and measure spans across the
 * antimeridian. Doubles are compared with explicit tolerances.
 */
package com.ixrorel.tilemap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Expected values come from the haversine formula, worked out apart from the library.
 */
class LatLonTest {
	private static final LatLon LONDON = new LatLon(51.5, -0.12);
	private static final LatLon PARIS = new LatLon(48.8566, 2.3522);

	@Test
	void distanceIsGreatCircleInNauticalMiles() {
		assertEquals(184.84955, LONDON.getDistance(PARIS), 1e-4);
		assertEquals(0, LONDON.getDistance(new LatLon(51.5, -0.12)), 0);
		// Half the equator is 10800 nm, which is 60 nm per degree of arc, and the second pair are
		// antipodes too.
		assertEquals(10800, new LatLon(0, 0).getDistance(new LatLon(0, 180)), 1e-6);
		assertEquals(10800, new LatLon(45, 10).getDistance(new LatLon(-45, -170)), 1e-6);
	}

	@Test
	void bearingRunsFrom0To360() {
		assertEquals(148.12570, LONDON.getBearing(PARIS), 1e-4);
		assertEquals(330.02508, PARIS.getBearing(LONDON), 1e-4);
	}

	@Test
	void positionByDistanceAndBearing() {
		LatLon reached = LONDON.getPosition(LONDON.getDistance(PARIS), LONDON.getBearing(PARIS));
		assertEquals(48.8566, reached.getLat(), 1e-9);
		assertEquals(2.3522, reached.getLon(), 1e-9);
		// 120 nm east along the equator is 2 degrees, across the antimeridian.
		reached = new LatLon(0, 179).getPosition(120, 90);
		assertEquals(0, reached.getLat(), 1e-9);
		assertEquals(-179, reached.getLon(), 1e-4);
	}

	@Test
	void longitudeArithmetic() {
		// Wrapping 540 gives 180 rather than -180.
		assertEquals(180, LatLon.normLon(540), 0);
		assertEquals(170, LatLon.normLon(-190), 0);
		assertEquals(-170, LatLon.normLon(190), 0);
		assertEquals(10, new LatLon(0, 370).getLon(), 0);
		// lonSize measures eastward, so reversing 170 and -170 turns 20 into 340, while lonDiff is
		// signed: 10 to 5 gives -5.
		assertEquals(20, LatLon.lonSize(170, -170), 0);
		assertEquals(340, LatLon.lonSize(-170, 170), 0);
		assertEquals(20, LatLon.lonDiff(170, -170), 0);
		assertEquals(10, LatLon.lonDiff(-170, -160), 0);
		assertEquals(-5, LatLon.lonDiff(10, 5), 0);
	}
}
