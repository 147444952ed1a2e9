/*
 * Runs as a periodic WorkManager job that first turns the collection service on or off by the
 * host's flag, then uploads cached locations in batches to the lambda endpoint. Batches are read
 * from the shared LocationEventsCacher and sent through LambdaRetrofitService with a payload built
 * by LambdaInputBaseModel. Each batch is deleted only after its upload succeeds, and a 401 reply
 * triggers the host's credential refresh and one resend. A sync failure makes the run return
 * retry, so WorkManager runs it again later. LocationSyncer also calls the sync directly for a
 * forced sync.
 */
package com.telrenor.android.locationcacher.lambdaAddon.background;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.library.vyom.entrypoint.LocationEventsCacher;
import com.library.vyom.locactioncache.room.Location;
import com.telrenor.android.locationcacher.lambdaAddon.init.InitialisationParams;
import com.telrenor.android.locationcacher.lambdaAddon.init.LocationSyncer;
import com.telrenor.android.locationcacher.lambdaAddon.models.LambdaInputBaseModel;
import com.telrenor.android.locationcacher.lambdaAddon.network.LambdaRetrofitService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import timber.log.Timber;

public class LocationDataSyncWorker extends Worker {

    public LocationDataSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Timber.d("Worker started");
        try {
            // checkLocationService catches its own exceptions, so only a sync failure reaches the
            // catch below.
            checkLocationService();
            syncAndDeleteAllLocationPackets();
        } catch (Exception e) {
            Timber.d("an error occured while running worker" + e);
            // Retry makes WorkManager rerun the job later. Batches already deleted stay deleted,
            // and the rest are sent on the next run.
            return Result.retry();
        }
        return Result.success();
    }

    private void checkLocationService() {
        Timber.d("checking location service");
        try {
            // The flag is read on every run, so the host can toggle collection between runs. This
            // also restarts a service stopped by stopCollection if the flag is still true.
            if (LocationSyncer.getInitialisationParams().canStartCollectionService()) {
                LocationCollectionService.turnOnService();
                Timber.d("turning on location service");
            } else {
                Timber.d("stopping service from worker");
                LocationCollectionService.turnOffService();

            }
        } catch (Exception e) {
            Timber.d("error when checking location service3");
            Timber.d(e);

        }
    }

    /**
     * Blocks the calling thread until the cache is empty or a send fails, so it must run off the
     * main thread; the worker and forceSyncAllPackets both do.
     */
    public static void syncAndDeleteAllLocationPackets() throws Exception {
        InitialisationParams initialisationParams = LocationSyncer.getInitialisationParams();
        if (!initialisationParams.canSyncPackets()) {
            return;
        }
        // Sets the most locations sent per request. For example, 250 cached locations with a batch
        // size of 100 go out as 100, 100 and 50, then the fourth read is empty and the loop ends.
        int MAX_BATCH_SIZE = initialisationParams.getSyncBatchSize();
        LocationEventsCacher locationEventsCacher = LocationSyncer.getLocationEventsCacher();
        // Because of short-circuiting, the refresh callback runs here only when the URL is null or
        // empty. If it returns true, sending goes on with whatever URL the params report next.
        if ((initialisationParams.getLambdaSendUrl() != null && !initialisationParams.getLambdaSendUrl().equals("")) ||
                initialisationParams.onLambdaRefreshRequired()) {
            while (true) {
                List<Location> firstNLocations =
                        locationEventsCacher.getFirstNEventsOnce(MAX_BATCH_SIZE).blockingGet();

                // This is the only normal exit; an error thrown by blockingAwait leaves the loop
                // with the current batch still cached.
                if (firstNLocations.size() == 0) {
                    break;
                }
                // The two-argument flatMap passes on the batch rather than the response, so the
                // delete below gets the same Location objects that were sent.
                Observable.just(firstNLocations)
                        .flatMap(locations -> LambdaRetrofitService.getInstance()
                                .sendLocationEvents(initialisationParams.getLambdaSendUrl(),
                                        LambdaInputBaseModel.constructDefaultLambdaInputModel(locations,
                                                initialisationParams))
                                .toObservable().onErrorResumeNext(throwable -> {
                                    // for 401 network error, automatically refresh lambda
                                    // credentials and try to send the packet again
                                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                        // Refreshes, then resends once with a payload rebuilt from
                                        // the params LocationSyncer now holds; a second failure of
                                        // any kind propagates.
                                        return
                                                LocationDataSyncWorker.getLambdaRefreshCompletable(initialisationParams)
                                                        .toSingleDefault(true).toObservable().flatMap(o ->
                                                                LambdaRetrofitService.getInstance()
                                                                        .sendLocationEvents(initialisationParams.getLambdaSendUrl(),
                                                                                LambdaInputBaseModel.constructDefaultLambdaInputModel(locations,
                                                                                        LocationSyncer.getInitialisationParams())).toObservable());
                                    } else {
                                        // Any other error ends the sync and leaves this batch in
                                        // the cache.
                                        return Observable.error(throwable);
                                    }

                                }), (locations, response) -> locations)
                        .flatMapCompletable(locations -> {
                            Timber.d("deleting locations of size " + locations.size());
                            for (Location location : locations) {
                                Timber.d("deleting location with id " + location.getId());
                            }
                            // Deleting only after a successful send means a failed upload is sent
                            // again later rather than lost, though a batch is resent if this
                            // delete fails.
                            return locationEventsCacher.deleteEventsByObjects(locations);
                        })
                        .blockingAwait();


            }
        } else {
            throw new Exception("app couldn't refresh lambda credentials, exiting worker");
        }

    }

    /**
     * Emits each non-empty read as one list, and nothing in this chain sends or deletes the items.
     */
    public Observable<List<Location>> getReadSendAndDeleteNItemsCompletable(int n) {
        // Reads again only once a batch has been taken, and ends on an empty read.
        return LocationSyncer.getLocationEventsCacher().getFirstNEventsOnce(n)
                .filter(locations -> !locations.isEmpty())
                .flatMapObservable(locations -> Observable.just(locations)
                        .concatWith(getReadSendAndDeleteNItemsCompletable(n)));
    }

    public static void scheduleLocationDataPeriodicSyncWorker() {
        // The job runs only while a network connection exists.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest.Builder locationDataSyncBuilder =
                new PeriodicWorkRequest.Builder(LocationDataSyncWorker.class,
                        LocationSyncer.getInitialisationParams().getSendingFrequencyInMinutes().intValue(), TimeUnit.MINUTES)
                        .addTag(LocationDataSyncWorker.class.getSimpleName());

        locationDataSyncBuilder.setConstraints(constraints);

        PeriodicWorkRequest locationDataSyncWork =
                locationDataSyncBuilder
                        .build();

        if (WorkManager.getInstance() != null) {
            WorkManager.getInstance()
                    .enqueueUniquePeriodicWork(LocationDataSyncWorker.class.getSimpleName(),
                            ExistingPeriodicWorkPolicy.REPLACE, locationDataSyncWork);
        }

    }

    private static Completable getLambdaRefreshCompletable(InitialisationParams initialisationParams) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // The callback's boolean result is ignored, and the completable fails only if the
                // callback throws.
                initialisationParams.onLambdaRefreshRequired();

            }
        });
    }
}
