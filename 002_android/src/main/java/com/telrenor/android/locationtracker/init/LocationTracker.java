package com.telrenor.android.locationtracker.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.work.WorkManager;

import com.library.vyom.entrypoint.LocationEventsCacher;
import com.telrenor.android.locationtracker.worker.BackgroundDataSyncWorker;
import com.telrenor.android.locationtracker.worker.LocationCollectionService;
import com.telrenor.android.locationtracker.worker.LocationDataSyncWorker;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Interaction point of this library
 * Notes:
 * 1. Init this library by passing a context and an InitialisationParams object
 * 2. Once initialised, use other methods like startCollection, stopCollection to begin and end location updates and
 * 3. forceSyncAllPackets to begin syncing of your data.
 * 4. startBackgroundTracking schedules the periodic background sync worker.
 */
public class LocationTracker {

    private static final String TAG = LocationTracker.class.getSimpleName();
    private static InitialisationParams initialisationParams;
    private static Context context;

    //Location Priority. Check Google's FusedLocation Provider's Priority constants for more info on this
    public static class Priority{
        public static final int PRIORITY_HIGH_ACCURACY = 100;
        public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
        public static final int PRIORITY_LOW_POWER = 104;
        public static final int PRIORITY_NO_POWER = 105;
    }

    private static LocationEventsCacher cacher;

    /**
     * Must be called before using the other methods of this class.
     * @param context - Context
     * @param params - Params to set up required config
     */
    public static void initialise(Context context, InitialisationParams params){
        // Calling initialise again replaces both values, but a cacher already built keeps the
        // context it was created with.
        LocationTracker.context = context;
        LocationTracker.initialisationParams = params;
    }

    /**
     * Starts location collection and schedules periodic syncing
     */
    public static void startCollection(){
        // The check throws before the service or worker is touched, so an uninitialised call
        // starts nothing.
        checkInitialisation();
        LocationCollectionService.turnOnService();
        LocationDataSyncWorker.scheduleLocationDataPeriodicSyncWorker();
    }

    /**
     * Stops Location Collection
     */
    public static void stopCollection(){
        checkInitialisation();
        // Only the service stops; the periodic data sync stays scheduled until stopSyncing is
        // called.
        LocationCollectionService.turnOffService();
    }

    /**
     * Call to force reschedule of LocationDataSyncWorker
     */
    public static void forceScheduleWorker(){
        LocationDataSyncWorker.scheduleLocationDataPeriodicSyncWorker();
    }

    /**
     * Cancel syncing of data.
     */
    public static void stopSyncing(){
        checkInitialisation();
        if (WorkManager.getInstance() != null) {
            // Cancels only work tagged with the simple name of LocationDataSyncWorker; location
            // collection keeps running.
            WorkManager.getInstance().cancelAllWorkByTag(LocationDataSyncWorker.class.getSimpleName());
        }
    }

    public static InitialisationParams getInitialisationParams(){
        checkInitialisation();
        return initialisationParams;
    }

    public static Context getContext() {
        checkInitialisation();
        return context;
    }

    public static LocationEventsCacher getLocationEventsCacher() {
        // Built once on first use and reused afterwards. getContext throws here if initialise has
        // not run, so no cacher can exist before initialisation.
        if(cacher == null){
            cacher = LocationEventsCacher.newBuilder(getContext())
                    .setCachePolicy(LocationEventsCacher.Builder.CachePolicy.FIFO)
                    .build();
        }
        return cacher;
    }

    private static void checkInitialisation(){
        // Both the context and the params must be set; initialising with either one null leaves
        // every checked method throwing.
        if(context != null && initialisationParams != null) return;
        else throw new RuntimeException("Initialise LocationTracker before using it");
    }

    /**
     * Syncs all stored packets on a background thread and reports the result on the main thread.
     */
    @SuppressLint("CheckResult")
    public static void forceSyncAllPackets(ForceSyncStatus status){
        // initSyncing runs on an IO thread and the callbacks run on the main thread, so status may
        // touch the UI. The subscription is dropped, so a started sync cannot be cancelled from
        // here.
        Completable.fromAction(LocationDataSyncWorker::initSyncing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(()->{
                    status.onSyncSuccess();
                    Log.d(TAG, "forceSyncAllPackets(), Success");
                }, throwable -> {
                    status.onSyncFailure(throwable);
                    Log.d(TAG, "forceSyncAllPackets(), Error - "+throwable.getMessage());
                });
    }

    public static void startBackgroundTracking() {
        BackgroundDataSyncWorker.schedulePeriodicBackgroundDataSyncWorker();
    }

    public static void stopBackgroundTracking() {
        BackgroundDataSyncWorker.cancelPeriodicBackgroundDataSync();
    }

    /**
     * Callback for the result of forceSyncAllPackets.
     */
    public interface ForceSyncStatus{
        void onSyncSuccess();
        void onSyncFailure(Throwable throwable);
    }
}
