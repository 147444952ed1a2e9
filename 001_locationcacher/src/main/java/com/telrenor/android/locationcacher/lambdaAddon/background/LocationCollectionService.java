/*
 * Runs a foreground Android service that keeps a location stream from the shared events cacher
 * subscribed for as long as the service lives. Static helpers start and stop it through the
 * context held by LocationSyncer. Every setting (intervals, priority, notification text, icon and
 * click intent) is read from the InitialisationParams registered there, so
 * LocationSyncer.initialise must have run first. onCreate registers the notification channel,
 * onStartCommand posts the foreground notification and subscribes, and onDestroy reports the stop
 * and disposes the subscription. An error in the stream makes the service stop itself.
 */
package com.telrenor.android.locationcacher.lambdaAddon.background;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.telrenor.android.locationcacher.lambdaAddon.init.InitialisationParams;
import com.telrenor.android.locationcacher.lambdaAddon.init.LocationSyncer;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class LocationCollectionService extends Service {

    /**
     * The live location subscription; null or disposed means no collection is running in this
     * instance.
     */
    private Disposable disposable;
    public static final String LOCATION_COLLECTION_NOTIFICATION_CHANNEL_ID = "android.support.v4.services.LocationCollectionService";

    @Override
    public void onCreate() {
        super.onCreate();
        initChannel();
    }

    public void initChannel() {
        // Notification channels exist only from Android O, and on older versions
        // NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(LOCATION_COLLECTION_NOTIFICATION_CHANNEL_ID, "Location Collection Service",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("started location collection");
        // The host callback runs on every start command, including the ones that follow a
        // START_STICKY restart, and it runs before the notification is posted.
        LocationSyncer.getInitialisationParams().onLocationCollectionserviceStarted();
        // Posts the notification under id 7001 and promotes the service. A service begun with
        // startForegroundService must do this promptly or the system stops it, so it comes before
        // the subscription work.
        startForeground(7001, getNotification());
        InitialisationParams initialisationParams = LocationSyncer.getInitialisationParams();
        // Stops a second subscription from being made when onStartCommand runs again for a service
        // that is already collecting.
        if (disposable == null || disposable.isDisposed()) {
            disposable = LocationSyncer.getLocationEventsCacher().startLocationCollection(initialisationParams.getdesiredUpdateIntervalInMilliSeconds(),
                    initialisationParams.getFastestUpdateIntervalInMilliSeconds(),
                    initialisationParams.getPriority(),
                    initialisationParams.getSmallestDisplacment(),
                    initialisationParams.getMaxWaitTime())
                    .subscribe(
                            () -> {
                                Timber.d("location stream completed");
                            }, throwable -> {
                                Timber.d("location collection error in service");
                                Timber.d(throwable);
                                // if an error occurs in location collection stream
                                // stop the service
                                turnOffService();
                            });
        }

        // Asks the system to recreate the service after it is killed, and the null check above
        // then resubscribes on the new instance.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, so binding is not supported.
        return null;
    }

    private Notification getNotification() {
        PendingIntent pendingIntent = LocationSyncer.getInitialisationParams().getNotificationClickPendingIntent();

        // setOngoing stops the user from swiping the notification away while collection runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, LOCATION_COLLECTION_NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setContentText(LocationSyncer.getInitialisationParams().getNotificationMessage())
                .setContentIntent(pendingIntent)
                .setSmallIcon(LocationSyncer.getInitialisationParams().getNotificationIcon())
                .setWhen(System.currentTimeMillis());

        return builder.build();
    }

    @Override
    public void onDestroy() {
        // The host is told of the stop even when no subscription was active.
        LocationSyncer.getInitialisationParams().onLocationCollectionStopped();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    public static void turnOnService() {

        // Skipping the start when the service is already running avoids a repeated onStartCommand,
        // which would call the host's start callback again.
        if (!isMyServiceRunning(LocationSyncer.getContext(), LocationCollectionService.class)) {
            Intent i = new Intent(LocationSyncer.getContext(), LocationCollectionService.class);
            ContextCompat.startForegroundService(LocationSyncer.getContext(), i);
        }
    }

    //returns true if the given service is running
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        // Compares fully qualified class names against each running service the system reports,
        // and Integer.MAX_VALUE removes the count limit.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public static void turnOffService() {
        // Has no effect if the service is not running.
        LocationSyncer.getContext().stopService(new Intent(LocationSyncer.getContext(), LocationCollectionService.class));
    }
}
