/*
 * Converts between latitude/longitude and Mercator tile numbers at a zoom where the world is
 * 2^zoom tiles, each 256 pixels across. The constructors set the tile's column and row. Its edge
 * latitudes and longitudes are filled lazily by computeBounds the first time getLatLon, getAbsXy,
 * or getFrac at zoom 9 and above needs them. Below zoom 9, positions inside a tile use exact
 * inverse Mercator; from zoom 9 on they interpolate linearly between the tile edges.
 */
package com.ixrorel.tilemap;

public class TileIndex {
	private int xNumber;
	private int yNumber;
	private double lonPerTile;
	private double pixPerLon;
	/**
	 * Any value above 90 means the bounds are not computed yet; computeBounds overwrites it with a
	 * real latitude.
	 */
	private double topLat = 100.;
	private double westLon;
	private double bottomLat;
	private double eastLon;
	private int numTiles;
	private int zoom;
	
	private static double pi_180 = Math.PI / 180;
	
	public TileIndex(int zoom, double lat, double lon) {
		setup(zoom, lat, lon);
	}
	
	public TileIndex(int zoom, LatLon point) {
		setup(zoom, point.getLat(), point.getLon());
	}
	
	public TileIndex(int zoom, int xNum, int yNum) {
		this.zoom = zoom;
		numTiles = 1 << zoom;
		lonPerTile = 360. / numTiles;
		xNumber = xNum;
		yNumber = yNum;
		pixPerLon = 256 / lonPerTile;
	}
	
	private void setup(int zoom, double lat, double lon) {
		this.zoom = zoom;
		numTiles = 1 << zoom;
		lonPerTile = 360. / numTiles;
		if (lon >= 180.) {
			lon -= 360.;
		}
		if (lon < -180.) {
			lon += 360.;
		}
		// Example: at zoom 1 each tile spans 180 degrees, so lon -90 gives column 0 and lon 90
		// gives column 1.
		xNumber = (int) ((lon + 180.) / lonPerTile);
		// Rows count down from the top; the Mercator value in radians is turned into degrees, then
		// into tiles, so latitude 0 lands on row numTiles/2.
		yNumber = (int) ((numTiles / 2) - (180. * mercatorY(lat) / Math.PI) / lonPerTile);
		pixPerLon = 256 / lonPerTile;
	}
	
	public int getYnumber() {
		return yNumber;
	}
	
	public int getXnumber() {
		return xNumber;
	}
	
	public int getZoom() {
		return zoom;
	}
	
	public String getName() {
		return "z" + zoom + "_" + xNumber + "_" + yNumber; 
	}
	
	private void computeBounds() {
		westLon = (xNumber * lonPerTile) - 180.;
		eastLon = ((xNumber + 1) * lonPerTile) - 180.;
		bottomLat = yToLat(yNumber + 1);
		topLat = yToLat(yNumber);
	}
	
	private double yToLat(double y) {
		// inverse Mercator: tile row to latitude in degrees
		double ang = 2 * Math.atan(Math.exp((0.5 * numTiles - y) * lonPerTile * pi_180)) - Math.PI / 2;
		return ang / pi_180;
	}
	
	public LatLon getLatLon(double x, double y) {
		if (topLat > 90.) {
			computeBounds();
		}
		double lat, lon;
		if (zoom < 9) {
			lat = yToLat(yNumber + y);
		} else {
			lat = topLat - y * (topLat - bottomLat);
		}
		lon = westLon + x * (eastLon - westLon);
		if (lon > 180. || lon < -180.) {
			lon = LatLon.normLon(lon);
		}
		return new LatLon(lat, lon);
	}
	
	private static double mercatorY(double lat) {
		double ang = (45. + lat / 2) * pi_180;
		return Math.log(Math.tan(ang));
		
	}
	
	public double getFrac(double lat) {
		double frac;
		if (zoom < 9) {
			double y = 0.5 * numTiles - (mercatorY(lat) / lonPerTile) / pi_180;
			frac = y - yNumber;
		} else {
			if (topLat > 90.) {
				computeBounds();
			}
			frac = (topLat - lat) / (topLat - bottomLat);
		}
		return frac;
	}
	
	public double getPixPerLon() {
		return pixPerLon;
	}
	
	public static int normX(int zoom, int x) {
		int numTiles = 1 << zoom;
		if (x < 0) {
			// Java's % keeps the sign, so negatives wrap twice: at zoom 2, x -1 gives ((-1 % 4) +
			// 4) % 4 = 3.
			return ((x % numTiles) + numTiles) % numTiles;
		} else if (x >= numTiles) {
			return x % numTiles;
		} else {
			return x;
		}
	}
	
	public static LatLon getLatLon(int zoom, double x, double y) {
		int numTiles = 1 << zoom;
		double deg_per_tile = 360. / numTiles;
		double ang = 2 * Math.atan(Math.exp((0.5 * numTiles - y) * deg_per_tile * pi_180)) - Math.PI / 2;
		double lat = ang / pi_180;
		return new LatLon(lat, x * deg_per_tile - 180.); 
	}
	
	public Point getAbsXy(double lat, double lon) {
		// get absolute x-y from lat, lon
		if (topLat > 90.) {
			computeBounds();
		}
		Point p = new Point();
		// Shifting by 8 multiplies the tile number by 256 pixels, and the offset within the tile
		// is then added.
		p.y = (yNumber << 8) + (int) (256 * getFrac(lat));
		p.x = (xNumber << 8) + (int) (256 * (lon - westLon) / (eastLon - westLon));
		return p;
	}
}
