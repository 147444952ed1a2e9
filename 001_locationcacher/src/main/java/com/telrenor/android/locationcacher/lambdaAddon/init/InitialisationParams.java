/*
 * Defines the contract the host app implements and registers with LocationSyncer.initialise. The
 * service, the sync worker and the lambda payload read every setting and fire every callback
 * through it.
 */
package com.telrenor.android.locationcacher.lambdaAddon.init;

import android.app.PendingIntent;
import android.support.annotation.Nullable;

import okhttp3.OkHttpClient;

public interface InitialisationParams {

    /* Lambda related functions */
    String getLambdaSendUrl(); // lambda url
    String getLambdaToken();
    String getLambdaTokenKey();
    String getServiceCode();
    String getTopicCode();
    String getAppSource();
    Object getAdditionalClientData();


    /* Location Syncer related functions */
    Integer getSendingFrequencyInMinutes();
    String getNotificationTitle();
    String getNotificationMessage();
    PendingIntent getNotificationClickPendingIntent(); // when service notification is clicked
    int getNotificationIcon();
    void onLocationCollectionserviceStarted();
    void onLocationCollectionStopped();
    /**
     * Sets the most locations read and sent in one request.
     */
    Integer getSyncBatchSize();
    long getFastestUpdateIntervalInMilliSeconds();
    long getdesiredUpdateIntervalInMilliSeconds();
    Integer getPriority();
    Integer getSmallestDisplacment();
    long getMaxWaitTime();
    /**
     * Each worker run checks this to turn the collection service on or off.
     */
    boolean canStartCollectionService();
    boolean canSyncPackets();
    /**
     * Called to refresh lambda credentials when the send URL is empty or a send returns 401.
     */
    boolean onLambdaRefreshRequired();

    @Nullable
    OkHttpClient.Builder getOkHttPClient();

}
