/*
 * Checks TileIndex against hand-worked slippy-map values: which tile holds a position and its
 * name, positions at fractions inside a tile, and grid-to-position conversion. It also covers
 * world pixel coordinates and column wrapping. Inside-tile positions are exact Mercator below zoom
 * 9 and linear from zoom 9, so both regimes are tested.
 */
package com.ixrorel.tilemap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Expected values come from the standard slippy-map tile formulas, worked out apart from the
 * library.
 */
class TileIndexTest {
	/**
	 * Top edge of the zoom-0 tile, the Web Mercator latitude limit.
	 */
	private static final double MAX_LAT = 85.0511287798;

	@Test
	void tileHoldingAPosition() {
		TileIndex london = new TileIndex(12, 51.5, -0.12);
		assertEquals(2046, london.getXnumber());
		assertEquals(1362, london.getYnumber());
		assertEquals(12, london.getZoom());
		assertEquals("z12_2046_1362", london.getName());
		// A southern, eastern position still gets positive indices, and zoom 0 has the single tile
		// 0,0.
		assertEquals("z10_942_614", new TileIndex(10, new LatLon(-33.8688, 151.2093)).getName());
		assertEquals("z0_0_0", new TileIndex(0, 51.5, -0.12).getName());
	}

	@Test
	void positionInsideATileIsExactBelowZoom9() {
		// Integer arguments select column 15 and row 10, whose centre longitude is
		// (15.5/32)*360-180 = -5.625.
		LatLon mid = new TileIndex(5, 15, 10).getLatLon(0.5, 0.5);
		assertEquals(52.4827802, mid.getLat(), 1e-6);
		assertEquals(-5.625, mid.getLon(), 1e-9);
		assertEquals(0.6418735, new TileIndex(5, 51.5, -0.12).getFrac(51.5), 1e-6);
		TileIndex world = new TileIndex(0, 0, 0);
		assertEquals(MAX_LAT, world.getLatLon(0, 0).getLat(), 1e-6);
		assertEquals(0, world.getLatLon(0.5, 0.5).getLat(), 1e-9);
		assertEquals(-MAX_LAT, world.getLatLon(1, 1).getLat(), 1e-6);
	}

	@Test
	void positionInsideATileIsLinearFromZoom9() {
		// the exact Mercator midpoint is 51.4813829, 8e-6 degrees away
		assertEquals(51.4813747, new TileIndex(12, 2046, 1362).getLatLon(0.5, 0.5).getLat(), 1e-7);
		assertEquals(0.1597218, new TileIndex(12, 51.5, -0.12).getFrac(51.5), 1e-6);
	}

	@Test
	void positionFromGridCoordinates() {
		LatLon p = TileIndex.getLatLon(12, 2046.5, 1362.25);
		assertEquals(51.4950647, p.getLat(), 1e-6);
		// Longitude is linear in the column: (2046.5/4096)*360-180 = -0.1318359375.
		assertEquals(-0.1318359375, p.getLon(), 1e-9);
		assertEquals(MAX_LAT, TileIndex.getLatLon(0, 0.0, 0.0).getLat(), 1e-6);
		assertEquals(0, TileIndex.getLatLon(0, 0.5, 0.5).getLat(), 1e-9);
	}

	@Test
	void worldPixelCoordinates() {
		TileIndex tile = new TileIndex(12, 51.5, -0.12);
		Point p = tile.getAbsXy(51.5, -0.12);
		assertEquals(523938, p.x);
		assertEquals(348712, p.y);
		// With 256 pixels per tile, zoom 12 spans 1048576 pixels over 360 degrees, which is about
		// 2912.71 per degree.
		assertEquals(2912.7111111, tile.getPixPerLon(), 1e-6);
	}

	@Test
	void columnWrapsIntoTheGrid() {
		// Each pair is an input column and its expected column at zoom 2, where the grid is 4
		// wide: -1 wraps to 3 and 5 to 1.
		int[][] cases = { { -4, 0 }, { -8, 0 }, { -1, 3 }, { -5, 3 }, { 5, 1 }, { 4, 0 }, { 3, 3 } };
		for (int[] c : cases) {
			assertEquals(c[1], TileIndex.normX(2, c[0]), "x " + c[0]);
		}
	}
}
