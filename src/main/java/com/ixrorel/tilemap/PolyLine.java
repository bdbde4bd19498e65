/*
 * Holds an ordered, growable list of integer points that addPoint appends to and size and get read
 * back by index.
 */
package com.ixrorel.tilemap;

import java.util.ArrayList;

public class PolyLine {
	private ArrayList<Point> points;
	
	public PolyLine() {
		points = new ArrayList<Point> ();
	}
	
	public void addPoint(int x, int y) {
		Point p = new Point(x, y);
		points.add(p);
	}
	
	public int size() {
		return points.size();
	}
	
	public Point get(int i) {
		return points.get(i);
	}
}
