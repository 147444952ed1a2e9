/*
 * Stand-in for the location cache library's cached fix (com.library.vyom, not served by any registry): a plain row of
 * the SQLite cache kept by LocationEventsCacher. Its field names are what Gson writes for each location.
 */
package com.library.vyom.locactioncache.room;

public class Location {

    private long id;
    private double latitude;
    private double longitude;
    private float accuracy;
    private double altitude;
    private float speed;
    private float bearing;
    private long time;
    private String provider;

    public Location(long id, double latitude, double longitude, float accuracy, double altitude, float speed,
                    float bearing, long time, String provider) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
        this.provider = provider;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }
}
