/*
 * Robolectric tests that drive the location add-on end to end: the collection service starts,
 * simulated GPS fixes reach the cache, the WorkManager sync worker posts batches to a
 * MockWebServer, and force sync reports back through its callback. setUp resets the WorkManager
 * singletons and the add-on's static cache and REST client by reflection, then initialises
 * LocationSyncer with a Params stub whose URL points at the mock server, so each test starts with
 * an empty cache and new clients. Params sets the batch size to 2 and records the start and stop
 * callbacks and the refresh count that the tests assert on.
 */
package com.telrenor.android.locationcacher.lambdaAddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrenor.android.locationcacher.lambdaAddon.background.LocationCollectionService;
import com.telrenor.android.locationcacher.lambdaAddon.background.LocationDataSyncWorker;
import com.telrenor.android.locationcacher.lambdaAddon.init.InitialisationParams;
import com.telrenor.android.locationcacher.lambdaAddon.init.LocationSyncer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LocationSyncerTest {

    private Application app;
    private MockWebServer server;
    /**
     * The stub passed to initialise; some tests change its fields after setUp and expect the
     * add-on to see the new values through the getters.
     */
    private Params params;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grants the permission and enables the GPS provider so the collection service can
        // register for the simulated fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The platform creates the manifest's WorkManager initializer at start; Robolectric leaves it to the test,
        // and keeps WorkManager's singleton from the previous test's app.
        clearStatic(WorkManagerImpl.class, "sDefaultInstance");
        clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
        // Runs the initializer so WorkManager.getInstance() works; this has to come after the
        // singletons are cleared, or the previous test's instance would stay.
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        server = new MockWebServer();
        server.start();
        params = new Params();
        // Every upload goes to /loc on this test's server, which the first test checks as the
        // request path.
        params.sendUrl = server.url("/loc").toString();
        // The add-on keeps its cache and REST client in statics: each test starts from a new app.
        clearStatic(LocationSyncer.class, "locationEventsCacher");
        clearStatic(com.telrenor.android.locationcacher.lambdaAddon.network.LambdaRetrofitService.class, "mRestAPI");
        // Runs last, after the statics are null, so the add-on builds its cache and client for
        // this app and this URL.
        LocationSyncer.initialise(app, params);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void collectsUploadsAndDeletesFixes() throws Exception {
        // Starting collection both asks for the service and enqueues one sync work tagged with the
        // worker's simple name.
        LocationSyncer.startCollection();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationCollectionService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, workInfos(WorkInfo.State.ENQUEUED));

        // Robolectric only records the start, so the service is built and started by hand with the
        // recorded intent.
        ServiceController<LocationCollectionService> service =
                Robolectric.buildService(LocationCollectionService.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification text comes from Params.getNotificationMessage.
        assertEquals("Collecting", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(params.started);
        // Three fixes with batch size 2 give two uploads, 2 fixes then 1, so two responses are
        // queued.
        simulateFixes(3);
        assertEquals(3, cached());

        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        // Runs the worker on this thread; success means both batches were posted and answered.
        assertEquals(ListenableWorker.Result.success(), newWorker().doWork());

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/loc", request.getPath());
        assertEquals("tok", request.getHeader("token"));
        assertEquals("key", request.getHeader("token-key"));
        JsonObject body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        JsonObject data = body.getAsJsonObject("data");
        assertEquals(2, data.getAsJsonArray("dataList").size());
        // The first fix has latitude 12.5 + 0 from simulateFixes, so dataList keeps the order the
        // fixes arrived in.
        assertEquals(12.5, data.getAsJsonArray("dataList").get(0).getAsJsonObject().get("latitude").getAsDouble(), 0);
        // appSource, clientData, the token headers, service_code and topic_code all come from the
        // Params getters.
        assertEquals("app", data.get("appSource").getAsString());
        assertEquals("extra", data.get("clientData").getAsString());
        assertTrue(data.has("deviceString"));
        assertEquals("svc", body.get("service_code").getAsString());
        assertEquals("topic", body.get("topic_code").getAsString());
        // The second request carries the one leftover fix.
        assertEquals(1, new JsonParser().parse(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8())
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("dataList").size());
        // Fixes are removed from the cache once their batch is acknowledged.
        assertEquals(0, cached());

        LocationSyncer.stopSyncing();
        // stopSyncing cancels the work and forceScheduleWorker enqueues a new one, so one
        // CANCELLED and one ENQUEUED entry share the tag.
        assertEquals(1, workInfos(WorkInfo.State.CANCELLED));
        LocationSyncer.forceScheduleWorker();
        assertEquals(1, workInfos(WorkInfo.State.ENQUEUED));

        // stopCollection only records the stop request; destroying the controller is what runs the
        // service's teardown and the stopped callback.
        LocationSyncer.stopCollection();
        assertEquals(LocationCollectionService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(params.stopped);
    }

    @Test
    public void unauthorisedSendRefreshesOnceAndSendsAgain() throws Exception {
        collect(1);
        // One fix: the first POST gets 401, the add-on asks for one refresh, resends, and the
        // second POST succeeds, which gives two requests and one refresh.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setBody("{}"));
        Boolean[] result = forceSync();
        // true only if onSyncSuccess ran on the main looper.
        assertTrue(result[0]);
        assertEquals(1, params.refreshes);
        assertEquals(2, server.getRequestCount());
        assertEquals(0, cached());

        // Refused again after the refresh: the sync fails and the batch stays cached.
        simulateFixes(1);
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(401));
        // The queued 200 shows the add-on stops after the second refusal: had it sent a third
        // time, the fix would have been deleted and the cache would be empty.
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals(false, forceSync()[0]);
        // The refresh count adds up over the whole test: one per refused round.
        assertEquals(2, params.refreshes);
        assertEquals(1, cached());
    }

    @Test
    public void readStreamHandsOnEachBatchUntilTheCacheIsEmpty() {
        collect(3);
        List<Integer> sizes = new ArrayList<>();
        // Reads batches of 2, and the subscriber deletes each batch itself; with 3 cached fixes
        // the sizes are 2 and then 1.
        newWorker().getReadSendAndDeleteNItemsCompletable(2).subscribe(batch -> {
            sizes.add(batch.size());
            LocationSyncer.getLocationEventsCacher().deleteEventsByObjects(batch).blockingAwait();
        });
        assertEquals(Arrays.asList(2, 1), sizes);
    }

    @Test
    public void noSendUrlAndRefusedRefreshFailsAndKeepsTheCache() throws Exception {
        // With no URL nothing can be posted, and with refresh refused the worker asks WorkManager
        // to retry while force sync reports failure.
        params.sendUrl = null;
        params.refreshAllowed = false;
        collect(2);
        assertEquals(ListenableWorker.Result.retry(), newWorker().doWork());
        assertEquals(false, forceSync()[0]);
        // No request reaches the server and both fixes stay cached.
        assertEquals(0, server.getRequestCount());
        assertEquals(2, cached());
    }

    @Test
    public void syncingSwitchedOffSendsNothingAndReportsSuccess() throws Exception {
        // With syncing turned off, the test expects success to be reported with nothing sent and
        // the cache kept.
        params.canSync = false;
        collect(2);
        assertTrue(forceSync()[0]);
        assertEquals(0, server.getRequestCount());
        assertEquals(2, cached());
    }

    /**
     * Starts collection, builds and starts the recorded service, then feeds it the given number of
     * fixes.
     */
    private void collect(int fixes) {
        LocationSyncer.startCollection();
        Robolectric.buildService(LocationCollectionService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        simulateFixes(fixes);
    }

    private void simulateFixes(int n) {
        LocationManager lm = app.getSystemService(LocationManager.class);
        for (int i = 0; i < n; i++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            // Latitudes 12.5, 13.5, … with times a minute apart, so each fix is distinct and later
            // ones sort after earlier ones.
            location.setLatitude(12.5 + i);
            location.setLongitude(77.5);
            location.setTime(System.currentTimeMillis() + i * 60000L);
            shadowOf(lm).simulateLocation(location);
            // Idles the main looper after each fix so the location listener runs before the next
            // fix arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int cached() {
        // Reads at most 100 events, more than any test caches, so the size is the whole cache.
        return LocationSyncer.getLocationEventsCacher().getFirstNEventsOnce(100).blockingGet().size();
    }

    private Boolean[] forceSync() throws InterruptedException {
        // A one-element array lets the anonymous callback write its result; null means no callback
        // has run yet.
        Boolean[] result = new Boolean[1];
        LocationSyncer.forceSyncAllPackets(new LocationSyncer.ForceSyncStatus() {
            @Override
            public void onSyncSuccess() {
                // A success delivered on any thread other than the main one is recorded as false.
                result[0] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onSyncFailure(Throwable throwable) {
                result[0] = false;
            }
        });
        // Up to 500 rounds of at least 10 ms, about five seconds, idling the main looper each
        // round so posted callbacks can run.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    private LocationDataSyncWorker newWorker() {
        // A worker built directly, not through WorkManager: random id, empty input, no tags, run
        // attempt 0, and Runnable::run as executor, which runs background tasks inline on the
        // calling thread.
        return new LocationDataSyncWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null));
    }

    private int workInfos(WorkInfo.State state) throws Exception {
        // Counts the entries under the worker's simple-name tag that are in the given state,
        // waiting at most 5 s for the query.
        List<WorkInfo> infos = WorkManager.getInstance()
                .getWorkInfosByTag(LocationDataSyncWorker.class.getSimpleName()).get(5, TimeUnit.SECONDS);
        int count = 0;
        for (WorkInfo info : infos) {
            if (info.getState() == state) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sets a static field to null by reflection, private ones included; a missing field throws
     * NoSuchFieldException and fails setUp.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Fixed answers for the add-on, apart from the fields tests set beforehand and the counters
     * and flags the callbacks update.
     */
    private static class Params implements InitialisationParams {
        String sendUrl;
        boolean canSync = true;
        boolean refreshAllowed = true;
        int refreshes;
        boolean started;
        boolean stopped;

        public String getLambdaSendUrl() { return sendUrl; }
        public String getLambdaToken() { return "tok"; }
        public String getLambdaTokenKey() { return "key"; }
        public String getServiceCode() { return "svc"; }
        public String getTopicCode() { return "topic"; }
        public String getAppSource() { return "app"; }
        public Object getAdditionalClientData() { return "extra"; }
        public Integer getSendingFrequencyInMinutes() { return 15; }
        public String getNotificationTitle() { return "Tracking"; }
        public String getNotificationMessage() { return "Collecting"; }
        public PendingIntent getNotificationClickPendingIntent() { return null; }
        public int getNotificationIcon() { return android.R.drawable.ic_dialog_info; }
        public void onLocationCollectionserviceStarted() { started = true; }
        public void onLocationCollectionStopped() { stopped = true; }
        /**
         * Batch size 2 gives the 2-then-1 splits asserted above.
         */
        public Integer getSyncBatchSize() { return 2; }
        public long getFastestUpdateIntervalInMilliSeconds() { return 1000; }
        public long getdesiredUpdateIntervalInMilliSeconds() { return 0; }
        public Integer getPriority() { return LocationSyncer.Priority.PRIORITY_HIGH_ACCURACY; }
        public Integer getSmallestDisplacment() { return 0; }
        public long getMaxWaitTime() { return 1000; }
        public boolean canStartCollectionService() { return true; }
        public boolean canSyncPackets() { return canSync; }
        /**
         * Counts every refresh request; returning false refuses it.
         */
        public boolean onLambdaRefreshRequired() { refreshes++; return refreshAllowed; }
        public OkHttpClient.Builder getOkHttPClient() { return null; }
    }
}
