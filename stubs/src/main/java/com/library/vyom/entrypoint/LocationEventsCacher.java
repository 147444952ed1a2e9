/*
 * Stand-in for the location cache library (com.library.vyom, not served by any registry), with only the members the
 * SDK calls: fixes from android.location.LocationManager are stored in an SQLite table, read back oldest first and
 * deleted by id.
 */
package com.library.vyom.entrypoint;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.library.vyom.locactioncache.room.Location;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class LocationEventsCacher {

    private static final String TABLE = "locations";

    private final Context context;
    private final Store store;

    private LocationEventsCacher(Context context) {
        this.context = context.getApplicationContext();
        this.store = new Store(this.context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Stores every fix the chosen provider reports until disposed. fastestIntervalMs and maxWaitTimeMs have no
     * equivalent in LocationManager's request and are accepted only.
     */
    public Completable startLocationCollection(long desiredIntervalMs, long fastestIntervalMs, int priority,
                                               int smallestDisplacementMeters, long maxWaitTimeMs) {
        return Completable.create(emitter -> {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(android.location.Location location) {
                    insert(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            try {
                locationManager.requestLocationUpdates(provider(locationManager, priority), desiredIntervalMs,
                        smallestDisplacementMeters, listener, Looper.getMainLooper());
            } catch (RuntimeException e) {
                emitter.onError(e);
                return;
            }
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
        });
    }

    /** Up to n cached fixes, oldest first; an empty list when nothing is cached. */
    public Single<List<Location>> getFirstNEventsOnce(int n) {
        return Single.fromCallable(() -> {
            List<Location> locations = new ArrayList<>();
            try (Cursor cursor = store.getReadableDatabase().query(TABLE, null, null, null, null, null,
                    "id ASC", String.valueOf(n))) {
                while (cursor.moveToNext()) {
                    locations.add(new Location(cursor.getLong(0), cursor.getDouble(1), cursor.getDouble(2),
                            cursor.getFloat(3), cursor.getDouble(4), cursor.getFloat(5), cursor.getFloat(6),
                            cursor.getLong(7), cursor.getString(8)));
                }
            }
            return locations;
        });
    }

    public Completable deleteEventsByObjects(List<Location> locations) {
        return Completable.fromAction(() -> {
            SQLiteDatabase db = store.getWritableDatabase();
            db.beginTransaction();
            try {
                for (Location location : locations) {
                    db.delete(TABLE, "id = ?", new String[]{String.valueOf(location.getId())});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        });
    }

    private void insert(android.location.Location location) {
        ContentValues values = new ContentValues();
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLongitude());
        values.put("accuracy", location.getAccuracy());
        values.put("altitude", location.getAltitude());
        values.put("speed", location.getSpeed());
        values.put("bearing", location.getBearing());
        values.put("time", location.getTime());
        values.put("provider", location.getProvider());
        store.getWritableDatabase().insert(TABLE, null, values);
    }

    /** The priorities are Play services' numbers: high accuracy takes GPS, no power the passive provider. */
    private static String provider(LocationManager locationManager, int priority) {
        if (priority == 105) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        if (priority != 100 && locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return LocationManager.GPS_PROVIDER;
    }

    public static class Builder {

        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCachePolicy(CachePolicy cachePolicy) {
            return this;
        }

        public LocationEventsCacher build() {
            return new LocationEventsCacher(context);
        }

        public enum CachePolicy {
            FIFO
        }
    }

    private static class Store extends SQLiteOpenHelper {

        Store(Context context) {
            super(context, "vyom_location_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL, "
                    + "longitude REAL, accuracy REAL, altitude REAL, speed REAL, bearing REAL, time INTEGER, "
                    + "provider TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
