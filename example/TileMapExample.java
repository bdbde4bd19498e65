/*
 * Reads two positions and a zoom level from the command line and prints the great-circle distance
 * in nautical miles and the bearing between them. It feeds both back into getPosition as a
 * round-trip check, then prints the tile holding the first position and that tile's corners.
 * Finally it converts both positions to world pixel coordinates in a PolyLine.
 */
import com.ixrorel.tilemap.LatLon;
import com.ixrorel.tilemap.Point;
import com.ixrorel.tilemap.PolyLine;
import com.ixrorel.tilemap.TileIndex;

/**
 * Usage: TileMapExample lat1 lon1 lat2 lon2 zoom
 */
public class TileMapExample {
	public static void main(String[] args) {
		LatLon from = new LatLon(Double.parseDouble(args[0]), Double.parseDouble(args[1]));
		LatLon to = new LatLon(Double.parseDouble(args[2]), Double.parseDouble(args[3]));
		int zoom = Integer.parseInt(args[4]);

		double distance = from.getDistance(to);
		double bearing = from.getBearing(to);
		// Going the measured distance along the measured bearing should land back on the second
		// position.
		LatLon reached = from.getPosition(distance, bearing);
		System.out.printf("distance %.2f nm, bearing %.2f deg%n", distance, bearing);
		System.out.printf("reached %.4f, %.4f%n", reached.getLat(), reached.getLon());

		TileIndex tile = new TileIndex(zoom, from);
		// Fractions 0,0 and 1,1 inside the tile give its north-west and south-east corners.
		LatLon nw = tile.getLatLon(0, 0);
		LatLon se = tile.getLatLon(1, 1);
		System.out.println("tile " + tile.getName());
		System.out.printf("north-west %.4f, %.4f; south-east %.4f, %.4f%n",
				nw.getLat(), nw.getLon(), se.getLat(), se.getLon());

		PolyLine line = new PolyLine();
		for (LatLon p : new LatLon[] { from, to }) {
			// Integer arguments select a tile by column and row, while double arguments select the
			// tile holding a position.
			Point xy = new TileIndex(zoom, p).getAbsXy(p.getLat(), p.getLon());
			line.addPoint(xy.x, xy.y);
		}
		for (int i = 0; i < line.size(); i++) {
			System.out.println("pixel " + line.get(i).x + "," + line.get(i).y);
		}
	}
}
