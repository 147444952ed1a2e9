/*
 * Serves as the static entry point that holds the host context, the InitialisationParams and a
 * lazily built location cache, all shared by the service and the sync worker. initialise must run
 * before the other calls, or the checked getters throw. startCollection starts the service and
 * schedules periodic sync, while stopCollection and stopSyncing each undo one of these separately.
 */
package com.telrenor.android.locationcacher.lambdaAddon.init;

import android.content.Context;

import androidx.work.WorkManager;

import com.library.vyom.entrypoint.LocationEventsCacher;
import com.telrenor.android.locationcacher.lambdaAddon.background.LocationCollectionService;
import com.telrenor.android.locationcacher.lambdaAddon.background.LocationDataSyncWorker;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class LocationSyncer {

    private static LocationEventsCacher locationEventsCacher;
    private static InitialisationParams initialisationParams;
    private static Context context;

    public static void initialise(Context context, InitialisationParams initialisationParams) {
        // Overwrites any earlier values, so a second call switches all later reads to the new
        // params.
        LocationSyncer.context = context;
        LocationSyncer.initialisationParams = initialisationParams;
    }


    public static void startCollection() {
        checkInitialisation();
        LocationCollectionService.turnOnService();
        LocationDataSyncWorker.scheduleLocationDataPeriodicSyncWorker();
    }

    public static void stopCollection() {
        checkInitialisation();
        // The worker stays scheduled, and its next run restarts the service if
        // canStartCollectionService still returns true.
        LocationCollectionService.turnOffService();
    }

    public static void forceScheduleWorker(){
        // There is no check here, but scheduling reads the params through the checked getter, so
        // an uninitialised call still throws.
        LocationDataSyncWorker.scheduleLocationDataPeriodicSyncWorker();
    }

    public static void stopSyncing() {
        checkInitialisation();
        if (WorkManager.getInstance() != null) {
            // Cancels by the tag the scheduler attaches to each periodic request.
            WorkManager.getInstance().cancelAllWorkByTag(LocationDataSyncWorker.class.getSimpleName());
        }
    }

    /**
     * INTERNAL FUNCTION
     */
    public static InitialisationParams getInitialisationParams() {
        checkInitialisation();
        return initialisationParams;
    }

    /**
     * INTERNAL FUNCTION
     */
    public static Context getContext() {
        checkInitialisation();
        return context;
    }

    /**
     * INTERNAL FUNCTION
     */
    public static LocationEventsCacher getLocationEventsCacher() {
        // Built on first use with a FIFO policy; getContext throws if initialise has not run.
        if (locationEventsCacher == null) {
            locationEventsCacher = LocationEventsCacher.newBuilder(getContext())
                    .setCachePolicy(LocationEventsCacher.Builder.CachePolicy.FIFO)
                    .build();
        }
        return locationEventsCacher;
    }


    public static class Priority {
        public static final int PRIORITY_HIGH_ACCURACY = 100;
        public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
        public static final int PRIORITY_LOW_POWER = 104;
        public static final int PRIORITY_NO_POWER = 105;

    }

    private static void checkInitialisation() {
        // If either field is missing, the syncer counts as uninitialised.
        if (context == null || initialisationParams == null) {
            throw new RuntimeException("must initialise Location Cacher(lambda addon) before using it");
        }
    }

    public static void forceSyncAllPackets(ForceSyncStatus forceSyncStatus) {
        // Runs the blocking sync on an io thread and reports on the main thread. The subscription
        // is not kept, so a running forced sync cannot be cancelled. If canSyncPackets returns
        // false, it reports success without sending anything.
        Completable.fromAction(
                LocationDataSyncWorker::syncAndDeleteAllLocationPackets
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> forceSyncStatus.onSyncSuccess(),
                        throwable -> {
                            forceSyncStatus.onSyncFailure(throwable);
                            Timber.d(throwable);
                        }
                );

    }

    public interface ForceSyncStatus {
        void onSyncSuccess();

        void onSyncFailure(Throwable throwable);
    }

}
