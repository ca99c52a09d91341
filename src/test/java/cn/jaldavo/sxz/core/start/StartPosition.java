package cn.jaldavo.sxz.core.start;

import cn.jaldavo.sxz.server.BackEnd;

import com.google.gson.JsonObject;

import java.util.List;

import static cn.jaldavo.sxz.server.Store.str;

/**
 * Where the device stands and what AMap's cloud knows around it, for the location and map
 * stand-ins: the position is the setting the start passes (system property {@value #PROPERTY},
 * "latitude,longitude"), else the first of the back-end stand-in's places (seed.json "places");
 * the places are the stand-in's.
 */
public final class StartPosition {

    public static final String PROPERTY = "sxz.position";

    private StartPosition() {
    }

    /** Latitude and longitude of the start's position. */
    public static double[] latLng() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            JsonObject first = places().get(0);
            return new double[]{Double.parseDouble(str(first, "latitude")), Double.parseDouble(str(first, "longitude"))};
        }
        String[] parts = value.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** The back-end stand-in's places (title, snippet, province, city, district, latitude, longitude). */
    public static List<JsonObject> places() {
        return BackEnd.start().store().find("places", p -> true);
    }

    /** The place nearest to a point: its region and street stand for the point's address. */
    public static JsonObject nearest(double latitude, double longitude) {
        JsonObject best = null;
        for (JsonObject place : places()) {
            if (best == null || metres(latitude, longitude, place) < metres(latitude, longitude, best)) {
                best = place;
            }
        }
        return best;
    }

    /** Distance on the earth's surface in metres from a point to a place. */
    public static double metres(double latitude, double longitude, JsonObject place) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(Double.parseDouble(str(place, "latitude")));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(str(place, "longitude")) - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }
}
