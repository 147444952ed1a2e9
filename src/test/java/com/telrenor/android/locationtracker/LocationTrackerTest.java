/*
 * Robolectric tests that run the MQTT location tracker against a broker on the local machine:
 * fixes simulated on the shadow LocationManager are cached, and WorkManager work or the sync
 * service publishes them to a per-test topic that a separate Paho client subscribes to.
 * Robolectric only records service starts and stops, so runServices builds, starts and destroys
 * the services, and pump idles the main looper, runs those services and sleeps, round after round,
 * until a condition holds or the rounds run out. setUp installs a new WorkManager, binds Paho's
 * MqttService and connects the subscriber. tearDown destroys MqttService so the next test's
 * tracker connects anew.
 */
package com.telrenor.android.locationtracker;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.library.vyom.entrypoint.LocationEventsCacher;
import com.telrenor.android.locationtracker.init.InitialisationParams;
import com.telrenor.android.locationtracker.mqtt.MqttManager;
import com.telrenor.android.locationtracker.mqtt.MqttQos;
import com.telrenor.android.locationtracker.service.LocationCollectionService;
import com.telrenor.android.locationtracker.service.UniqueLocationSyncService;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The MQTT tracker against the mosquitto that tools/test.sh starts on 127.0.0.1:18830. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {
    /**
     * Plain TCP on a fixed local port; the unreachable-broker test switches to port 1, where no
     * broker listens.
     */
    private static final String BROKER = "tcp://127.0.0.1:18830";
    /**
     * Milliseconds, the unit of getSendingFrequencyInMilliseconds.
     */
    private static final long MINUTE = 60_000L;

    private final Params params = new Params();
    /**
     * Running services by class, added and removed by runServices; containsKey tells whether a
     * service is currently running.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Payloads received by the subscriber; copy-on-write because Paho's callback thread adds while
     * the test thread reads.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Work id mapped to the needs-reschedule flag the processor reports when a run ends;
     * runPeriodicWork treats true as a retry request.
     */
    private final Map<String, Boolean> rescheduled = new ConcurrentHashMap<>();
    private Application app;
    private ServiceController<MqttService> mqttService;
    private MqttClient subscriber;
    private LocationEventsCacher cache;
    private LocationTracker tracker;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(GPS_PROVIDER, true);
        // A validated network, which WorkManager's CONNECTED constraint asks for from API 26 on.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        // Robolectric binds no service by itself: Paho's client gets the binder of a real MqttService.
        mqttService = Robolectric.buildService(MqttService.class).create();
        // Any bindService for MqttService now receives this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqttService.get().onBind(new Intent(app, MqttService.class)));
        // A fresh WorkManager per test; its worker threads are real, the main looper is pumped below.
        WorkManagerImpl workManager = new WorkManagerImpl(app, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(), true);
        // The delegate is what WorkManagerImpl.getInstance returns, to both the tracker and the
        // helpers here.
        WorkManagerImpl.setDelegate(workManager);
        // Stores, for each finished run, whether it needs rescheduling.
        workManager.getProcessor().addExecutionListener(rescheduled::put);

        // A random topic per test, so messages from other tests or runs never reach this
        // subscriber.
        params.topic = "tracker/" + UUID.randomUUID();
        subscriber = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        subscriber.connect();
        // QoS 1; the callback runs on Paho's thread, which is why received is thread-safe.
        subscriber.subscribe(params.topic, 1, (topic, message) -> received.add(new String(message.getPayload())));
        // A second cacher on the same app, used only to count the events the tracker has stored.
        cache = LocationEventsCacher.newBuilder(app).build();
        // The tracker is a single instance shared across tests, and every test initialises it
        // again.
        tracker = LocationTracker.Companion.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        subscriber.disconnect();
        subscriber.close();
        // As when the process ends: MqttService drops its connections, so the next test's tracker connects anew.
        mqttService.destroy();
        // Waits up to 2000 rounds for the tracker's manager to leave CONNECTED once the service is
        // gone.
        pump(() -> MqttManager.Companion.getInstance(app).getClientStatus()
                != MqttManager.MqttConnectionStatus.CONNECTED);
    }

    @Test
    public void periodicModePublishesTheCacheInBatchesAndEmptiesIt() throws Exception {
        // 15 minutes selects periodic WorkManager syncing; the 2-minute test gets
        // UniqueLocationSyncService instead.
        start(15 * MINUTE);
        Service collection = services.get(LocationCollectionService.class).get();
        assertEquals("Tracking", shadowOf(shadowOf(collection).getLastForegroundNotification())
                .getContentText());
        // started is a counter, so this checks for exactly one start callback.
        assertEquals(1, params.started);
        // Three fixes with batch size 2 give two messages, with 2 fixes and then 1.
        fixes(3);
        assertEquals(3, cached());

        // false: the run ended without asking to retry.
        assertFalse(runPeriodicWork());
        pump(() -> received.size() == 2);
        assertEquals(2, received.size());
        // The first fix has latitude 59.9 + 1/100 = 59.91 and id 1; the JSON is checked by
        // substring, so field order matters.
        assertTrue(received.get(0).contains("\"dataList\":[{\"id\":1,\"latitude\":59.91"));
        assertTrue(received.get(0).contains("\"clientId\":\"" + params.clientId + "\""));
        assertEquals(0, cached());

        tracker.stopSyncing();
        // stopSyncing cancels the periodic work; the stop request from stopCollection is carried
        // out by runServices.
        assertEquals(WorkInfo.State.CANCELLED, periodicWork().getState());
        tracker.stopCollection(app);
        runServices();
        assertFalse(services.containsKey(LocationCollectionService.class));
        assertEquals(1, params.stopped);
    }

    @Test
    public void uniqueModePublishesWhatWasCachedEachPeriod() throws Exception {
        // With 2 minutes the sync service starts, and each 2 minutes of main-looper time sends
        // what is cached as one message.
        start(2 * MINUTE);
        assertTrue(services.containsKey(UniqueLocationSyncService.class));
        fixes(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        pump(() -> received.size() == 1 && cached() == 0);
        assertEquals(0, cached());

        // One new fix in the next period gives a second message.
        fixes(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        pump(() -> received.size() == 2 && cached() == 0);
        assertEquals(2, received.size());

        // With syncing stopped the service is gone, so a fix cached afterwards stays even after 4
        // more minutes.
        tracker.stopSyncing();
        runServices();
        assertFalse(services.containsKey(UniqueLocationSyncService.class));
        fixes(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
        pump(() -> false, 50); // a second for any sync that was still enqueued
        assertEquals(1, cached());
    }

    @Test
    public void forceSyncReportsOnTheMainThreadAndSends() throws Exception {
        start(15 * MINUTE);
        fixes(2);
        // Holds the thread that ran onSyncSuccess; atomic because a callback writes it and the
        // test thread reads it.
        AtomicReference<Thread> reported = new AtomicReference<>();
        tracker.forceSyncAllPackets(new LocationTracker.ForceSyncStatus() {
            @Override
            public void onSyncSuccess() {
                reported.set(Thread.currentThread());
            }

            @Override
            public void onSyncFailure(Throwable throwable) {
            }
        });
        pump(() -> reported.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), reported.get());
        pump(() -> received.size() == 1 && cached() == 0);
        assertEquals(1, received.size());
        assertEquals(0, cached());
    }

    @Test
    public void sendingFrequencyUnderAMinuteThrows() {
        // One millisecond under a minute: initialise accepts it and startCollection throws.
        params.frequency = MINUTE - 1;
        tracker.initialise(app, params, true);
        assertThrows(RuntimeException.class, () -> tracker.startCollection(app));
    }

    @Test
    public void unreachableBrokerKeepsTheCacheAndRetries() throws Exception {
        // Nothing listens on port 1, so the connection fails; the run asks to retry and both fixes
        // stay cached.
        params.host = "tcp://127.0.0.1:1";
        start(15 * MINUTE);
        fixes(2);
        assertTrue(runPeriodicWork());
        assertEquals(2, cached());
        assertTrue(received.isEmpty());
    }

    @Test
    public void withoutSyncPermissionNothingIsSentAndCollectionFollowsTheParams() throws Exception {
        start(15 * MINUTE);
        fixes(2);
        // Changed after start: the next periodic run is expected to send nothing and to stop the
        // collection service, since collection is no longer allowed.
        params.canSync = false;
        params.canCollect = false;
        assertFalse(runPeriodicWork());
        runServices();
        assertFalse(services.containsKey(LocationCollectionService.class));
        assertEquals(1, params.stopped);
        assertEquals(2, cached());
        assertTrue(received.isEmpty());
    }

    @Test
    public void syncServiceStartedAloneMakesTheNotificationChannel() {
        params.frequency = 2 * MINUTE;
        tracker.initialise(app, params, true);
        // Started on its own, without startCollection, so the notification channel can only come
        // from the service itself.
        ServiceController<UniqueLocationSyncService> sync =
                Robolectric.buildService(UniqueLocationSyncService.class).create().startCommand(0, 1);
        String channel = shadowOf(sync.get()).getLastForegroundNotification().getChannelId();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
        sync.destroy();
    }

    @Test
    public void managerKeepsItsListenerForSubscribedMessagesAndReportsTheDisconnect() throws Exception {
        tracker.initialise(app, params, true);
        MqttManager manager = MqttManager.Companion.getInstance(app);
        List<String> events = new CopyOnWriteArrayList<>();
        manager.setListener(new MqttManager.MqttConnectionListener() {
            @Override public void onMqttConnected() { events.add("connected"); }
            @Override public void onMqttDisconnected(boolean failure) { events.add("disconnected " + failure); }
            @Override public void onMqttMessageArrived(String topic, MqttMessage message) {
                events.add(new String(message.getPayload()));
            }
        });
        // Kotlin internal functions are visible from Java under names carrying the module suffix,
        // as in these calls.
        manager.connect$location_sdk_uikit(app, params.clientId, BROKER, null, null, true);
        pump(() -> events.contains("connected"));
        manager.subscribe$location_sdk_uikit(params.topic, 1);
        // About half a second, 25 rounds of 20 ms, for the subscription to settle before
        // publishing.
        pump(() -> false, 25);
        subscriber.publish(params.topic, "one".getBytes(), 1, false);
        subscriber.publish(params.topic, "two".getBytes(), 1, false);
        // One connected event plus the two messages.
        pump(() -> events.size() == 3);
        manager.disconnect$location_sdk_uikit();
        pump(() -> events.size() == 4);
        // The order shows the listener stayed set through the subscribe and that a requested
        // disconnect reports failure as false.
        assertEquals(Arrays.asList("connected", "one", "two", "disconnected false"), events);
        assertEquals(MqttManager.MqttConnectionStatus.DISCONNECTED, manager.getClientStatus());
    }

    /**
     * Initialises, starts collection and runs the services it asked for; the frequency decides the
     * sync mode.
     */
    private void start(long frequency) {
        params.frequency = frequency;
        tracker.initialise(app, params, true);
        tracker.startCollection(app);
        runServices();
    }

    /** Runs the periodic work the way SystemJobService would when its job is due; true if it asked to retry. */
    private boolean runPeriodicWork() throws Exception {
        // Only one work carries the tag; its id is the key the execution listener stores under.
        String id = periodicWork().getId().toString();
        // Runs the work now through WorkManager's processor, without waiting for its period.
        WorkManagerImpl.getInstance().startWork(id);
        pump(() -> rescheduled.containsKey(id));
        return rescheduled.get(id);
    }

    private WorkInfo periodicWork() throws Exception {
        // The tag is the worker's class name, and get(0) takes the single periodic work.
        return WorkManagerImpl.getInstance().getWorkInfosByTag("LocationDataSyncWorker").get().get(0);
    }

    private void fixes(int count) {
        for (int i = 1; i <= count; i++) {
            Location location = new Location(GPS_PROVIDER);
            // i starts at 1, so the latitudes are 59.91, 59.92, …, each with 5 m accuracy.
            location.setLatitude(59.9 + i / 100.0);
            location.setLongitude(10.75);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager()).simulateLocation(location);
            // Advances the main looper 5 s per fix, so the listener runs and each later fix comes
            // later in looper time.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    private int cached() {
        // At most 100, more than any test caches, so the size is the whole cache.
        return cache.getFirstNEventsOnce(100).blockingGet().size();
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Robolectric records service starts and stops; this creates, starts and destroys them as the system would. */
    @SuppressWarnings("unchecked")
    private void runServices() {
        Intent intent;
        // Drains the recorded starts; a repeated start of a running service reuses its controller
        // and calls onStartCommand again.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = serviceClass(intent);
            // MqttService was created in setUp and is bound directly, so starts for it are
            // skipped.
            if (type == MqttService.class) {
                continue;
            }
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                services.put(type, controller = Robolectric.buildService(type, intent).create());
            }
            controller.withIntent(intent).startCommand(0, 1);
        }
        // A stop destroys the service and forgets it; a stop for a service that was never started
        // is ignored.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(serviceClass(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            // Loads the class the intent's component names; a missing class fails the test with an
            // AssertionError.
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void pump(BooleanSupplier done) throws InterruptedException {
        // 2000 rounds of at least 20 ms, so about 40 s at most.
        pump(done, 2000);
    }

    /** Runs the main looper (Paho's and Rx's callbacks, service starts) until done, 20 ms a round. */
    private void pump(BooleanSupplier done, int rounds) throws InterruptedException {
        // The condition is checked before each round, so the method returns at once if it already
        // holds; on timeout it returns quietly and the assertion after it fails.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            runServices();
            Thread.sleep(20);
        }
    }

    /**
     * Tracker settings: tests set host, topic, frequency, canSync and canCollect, and started and
     * stopped count the callbacks.
     */
    private static class Params implements InitialisationParams {
        String host = BROKER;
        String topic;
        /**
         * A unique client id per Params, which the first test looks for in the payload.
         */
        String clientId = "tracker-" + UUID.randomUUID();
        long frequency;
        boolean canSync = true;
        boolean canCollect = true;
        int started;
        int stopped;

        @Override public String getAppSource() { return "test"; }
        @Override public String getClientId() { return clientId; }
        @Override public String getUserPhoneNumber() { return "+4700000000"; }
        @Override public String getMqttHost() { return host; }
        @Override public String getMqttUserName() { return null; }
        @Override public String getMqttPassword() { return null; }
        @Override public boolean isCleanSession() { return true; }
        @Override public String getMqttTopic() { return topic; }
        @Override public MqttQos getMqttQos() { return MqttQos.ATLEAST_ONCE; }
        @Override public Object getAdditionalClientData() { return null; }
        @Override public Long getSendingFrequencyInMilliseconds() { return frequency; }
        /**
         * Batch size 2 gives the 2-then-1 split in the periodic test.
         */
        @Override public Integer getSyncBatchSize() { return 2; }
        @Override public boolean canStartCollectionService() { return canCollect; }
        @Override public boolean canSyncPackets() { return canSync; }
        @Override public long getFastestUpdateIntervalInMillis() { return 1000; }
        @Override public long getDesiredUpdateIntervalInMillis() { return 1000; }
        @Override public Integer getPriority() { return LocationTracker.Priority.PRIORITY_HIGH_ACCURACY; }
        @Override public Integer getSmallestDisplacement() { return 0; }
        @Override public long getMaxWaitTimeInMillis() { return 5000; }
        @Override public int getNotificationIcon() { return android.R.drawable.ic_dialog_info; }
        @Override public String getNotificationTitle() { return "Tracker"; }
        @Override public String getNotificationMessage() { return "Tracking"; }
        @Override public PendingIntent getNotificationClickPendingIntent() { return null; }
        @Override public void onLocationCollectionServiceStarted() { started++; }
        @Override public void onLocationCollectionStopped() { stopped++; }
    }
}
