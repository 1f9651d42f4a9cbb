// Stand-in data for the AMap stand-ins: the places and weather read from places.txt and weather.txt beside this class.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Places {
    private static List<Place> places;
    private static List<String[]> weather;

    public static class Place {
        public String name, type, tags, province, city, cityCode, adCode, district, address;
        public double lat, lng;

        /** True when {@code city} names this place's city, by name (with or without 市), city code or area code. */
        public boolean inCity(String city) {
            return sameCity(this.city, city) || city.equals(cityCode) || city.equals(adCode);
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            for (String[] f : read("places.txt", 11)) {
                Place p = new Place();
                p.name = f[0];
                p.type = f[1];
                p.tags = f[2];
                p.lat = Double.parseDouble(f[3]);
                p.lng = Double.parseDouble(f[4]);
                p.province = f[5];
                p.city = f[6];
                p.cityCode = f[7];
                p.adCode = f[8];
                p.district = f[9];
                p.address = f[10];
                list.add(p);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place nearest to the point within {@code maxMeters}, or null. */
    public static Place nearest(double lat, double lng, double maxMeters) {
        Place best = null;
        double bestDistance = maxMeters;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * The places matching a POI query, as items: the keyword (if any) found in the name, address or tags; one of
     * the '|'-separated types (if any) equal to the place's type or found in its tags; the city (if given) naming
     * the place's city; and, with a centre, lying within the radius, nearest first.
     */
    public static List<PoiItem> search(String keyword, String types, String city, LatLonPoint center, int radius) {
        List<PoiItem> found = new ArrayList<PoiItem>();
        List<Place> all = all();
        for (int i = 0; i < all.size(); i++) {
            Place p = all.get(i);
            if (!blank(keyword) && !(p.name.contains(keyword.trim()) || p.address.contains(keyword.trim()) || p.tags.contains(keyword.trim()))) {
                continue;
            }
            if (!blank(types) && !typeMatches(p, types)) {
                continue;
            }
            if (!blank(city) && !p.inCity(city.trim())) {
                continue;
            }
            PoiItem item = PoiItem.of(p, i);
            if (center != null) {
                double d = distance(center.getLatitude(), center.getLongitude(), p.lat, p.lng);
                if (d > radius) {
                    continue;
                }
                item.distance = (int) Math.round(d);
            }
            found.add(item);
        }
        if (center != null) {
            Collections.sort(found, new java.util.Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        return found;
    }

    private static boolean typeMatches(Place p, String types) {
        for (String t : types.split("\\|")) {
            t = t.trim();
            if (!t.isEmpty() && (p.type.equals(t) || p.tags.contains(t))) {
                return true;
            }
        }
        return false;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The live weather word for the city, or null when weather.txt has no line for it. */
    public static synchronized String weather(String city) {
        if (weather == null) {
            weather = read("weather.txt", 2);
        }
        for (String[] f : weather) {
            if (city != null && sameCity(f[0], city)) {
                return f[1];
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static boolean sameCity(String known, String asked) {
        if (known == null || asked == null || asked.trim().isEmpty()) {
            return false;
        }
        String a = known.endsWith("市") ? known.substring(0, known.length() - 1) : known;
        String b = asked.trim().endsWith("市") ? asked.trim().substring(0, asked.trim().length() - 1) : asked.trim();
        return a.equals(b);
    }

    private static List<String[]> read(String resource, int fields) {
        List<String[]> rows = new ArrayList<String[]>();
        try (InputStream in = Places.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException(resource + " is not on the class path");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                if (f.length != fields) {
                    throw new IllegalStateException(resource + ": expected " + fields + " fields in: " + line);
                }
                rows.add(f);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        return rows;
    }
}
