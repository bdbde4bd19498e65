/*
 * Checks that PolyLine keeps its points in the order they were added, including negative and zero
 * coordinates, and that it counts them.
 */
package com.ixrorel.tilemap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PolyLineTest {
	@Test
	void pointsKeepInsertionOrder() {
		PolyLine line = new PolyLine();
		line.addPoint(3, 4);
		line.addPoint(-1, 7);
		line.addPoint(0, 0);
		assertEquals(3, line.size());
		assertEquals(3, line.get(0).x);
		assertEquals(-1, line.get(1).x);
		assertEquals(7, line.get(1).y);
		assertEquals(0, line.get(2).y);
	}
}
