package com.ixrorel.tilemap;

public class LatLon {
	private double lat;
	private double lon;
	
	/**
	 * Earth radius in nautical miles, so getDistance returns and getPosition expects nautical
	 * miles.
	 */
	public static double EARTH_RADIUS = 3437.7467707849396;
	public static double pi_180 = Math.PI / 180;

	public LatLon(double lat, double lon) {
		this.lat = lat;
		this.lon = normLon(lon);
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	/**
	 * Java % keeps the dividend's sign, so lon % 360 lies in (-360, 360) and one shift brings it
	 * into [-180, 180]; e.g. 540 gives 180, -190 gives 170.
	 */
	public static double normLon(double lon) {
		double ans = lon % 360;
		if (ans > 180) {
			ans -= 360;
		} else if (ans < -180) {
			ans += 360;
		}
		return ans;
	}

	public double getBearing(LatLon dest) {
		double s_lat = lat * pi_180;
		double s_lon = lon * pi_180;
		double d_lat = dest.lat * pi_180;
		double d_lon = dest.lon * pi_180;
		double dy = Math.sin(d_lon - s_lon) * Math.cos(d_lat);
		double dx = Math.cos(s_lat) * Math.sin(d_lat) - Math.sin(s_lat)
				* Math.cos(d_lat) * Math.cos(d_lon - s_lon);
		// atan2 yields -180..180 degrees; negative results are shifted so the bearing is 0..360, 0
		// = North.
		double ang = Math.atan2(dy, dx) / pi_180;

		if (ang < 0) {
			ang += 360;
		}
		return ang;
	}

	public double getDistance(LatLon dest) {
		double s_lat = lat * pi_180;
		double s_lon = lon * pi_180;
		double d_lat = dest.getLat() * pi_180;
		double d_lon = dest.getLon() * pi_180;
		double ans = Math.sin(s_lat) * Math.sin(d_lat) + Math.cos(s_lat)
				* Math.cos(d_lat) * Math.cos(d_lon - s_lon);
		// Rounding can push the cosine just past 1 or -1 and make acos return NaN; identical points
		// come back as 0, antipodal points as half the circumference.
		if (ans >= 1.0) {
			return 0;
		} else if (ans <= -1.0) {
			return Math.PI * EARTH_RADIUS;
		}
		return Math.acos(ans) * EARTH_RADIUS;
	}

	public LatLon getPosition(double distance, double dir) {
		// lat: degrees
		// lon: degrees, positive = East
		// distance: nautical miles
		// direction: degrees, North = 0, East = 90
		double lat0 = lat * pi_180;
		double lon0 = lon * pi_180;
		double angle = distance / EARTH_RADIUS;
		double dir_rad = dir * pi_180;
		double new_lat = Math.asin(Math.sin(lat0) * Math.cos(angle) + Math.cos(lat0) *
				Math.sin(angle) * Math.cos(dir_rad));
		double new_lon = lon0 + Math.atan2(Math.sin(dir_rad) * Math.sin(angle)
				* Math.cos(lat0), Math.cos(angle) - Math.sin(lat0) * Math.sin(new_lat));
		new_lat /= pi_180;
		// atan2 can carry the longitude past 180, so it is normalized before construction.
		new_lon = normLon(new_lon / pi_180);
		return new LatLon(new_lat, new_lon);
	}
	
	public static double lonSize(double start, double end) {
		// returns distance going east from start to end
		double diff = end - start;
		if (diff < 0) {
			diff += 360;
		}
		return diff;
	}
	
	/**
	 * Both ends are mapped into 0..360 first; the result can still be negative when end lies west
	 * of begin, e.g. begin 170, end -170 gives 20.
	 */
	public static double lonDiff(double begin, double end) {
		// returns distance from begin to end, positive = east
		if (end < 0) {
			end += 360;
		}
		if (begin < 0) {
			return end - (begin + 360);
		} else {
			return end - begin;
		}		
	}
}
