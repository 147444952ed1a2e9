/*
 * Declares the one POST call. It sends a LambdaInputBaseModel as a Gson JSON body to a URL the
 * caller supplies and emits the parsed BaseResponseDto once through a Single.
 */
package com.telrenor.android.locationcacher.lambdaAddon.network;

import com.telrenor.android.locationcacher.lambdaAddon.models.BaseResponseDto;
import com.telrenor.android.locationcacher.lambdaAddon.models.LambdaInputBaseModel;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RestApi {


    //update location API
    @POST
    Single<BaseResponseDto> sendLocationEvents(@Url String url, @Body LambdaInputBaseModel locationDto);

}
