/*
 * Lazily builds one Retrofit RestApi and caches it in a static field, so the HTTP client is
 * configured on the first getInstance call only. An interceptor rebuilds the token headers from
 * LocationSyncer's current initialisation params on every request, so token changes apply without
 * a rebuild. The base URL only satisfies Retrofit's builder, because RestApi passes an absolute
 * URL through @Url, and that URL replaces it.
 */
package com.telrenor.android.locationcacher.lambdaAddon.network;

import android.text.TextUtils;

import com.telrenor.android.locationcacher.lambdaAddon.init.InitialisationParams;
import com.telrenor.android.locationcacher.lambdaAddon.init.LocationSyncer;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LambdaRetrofitService {

    /**
     * Once set, later getInstance calls return this instance, so an OkHttp builder supplied after
     * the first call is never used.
     */
    public static RestApi mRestAPI;

    // -- ------ SETUP REST CLIENT --------

    public static RestApi getInstance() {

        if (mRestAPI != null) {
            return mRestAPI;
        }

        OkHttpClient.Builder builder;

        // Reuses the caller's builder so that its settings apply, and the interceptor below is
        // added to that same builder object.
        if (LocationSyncer.getInitialisationParams().getOkHttPClient() != null) {
            builder = LocationSyncer.getInitialisationParams().getOkHttPClient();
        } else {
            builder = new OkHttpClient.Builder();
        }

        builder.addInterceptor(chain -> {

            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();

            for (Map.Entry<String, String> e : lambdaheaders(LocationSyncer.getInitialisationParams()).entrySet()) {
                // TextUtils.isEmpty covers both null and "", so a missing token or key is left out
                // instead of being sent empty; header() replaces any existing header of the same
                // name.
                if (!TextUtils.isEmpty(e.getValue()))
                    requestBuilder.header(e.getKey(), e.getValue());
            }

            return chain.proceed(requestBuilder.build());
        });

        // Calls made through the returned Singles are subscribed on the computation scheduler.
        RxJava2CallAdapterFactory adapterFactory = RxJava2CallAdapterFactory
                .createWithScheduler(Schedulers.computation());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(adapterFactory)
                .client(builder.build())
                .build();

        mRestAPI = retrofit.create(RestApi.class);

        return mRestAPI;
    }

    /**
     * Values may be null here; the interceptor drops null and empty ones.
     */
    public static Map<String, String> lambdaheaders(InitialisationParams initialisationParams) {
        Map<String, String> params = new HashMap<>();
        params.put("token", initialisationParams.getLambdaToken());
        params.put("token-key",initialisationParams.getLambdaTokenKey());
        return params;
    }
}
