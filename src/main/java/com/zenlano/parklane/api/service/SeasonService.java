/*
 * Declares one suspend Retrofit call that fetches SeasonInfo, optionally filtered by place.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.result.SeasonInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SeasonService {

    @GET("/api/Season/GetSeasonInfo")
    Object getSeasonInfo(@Query("PlaceId") @Nullable Integer placeId,
            @NotNull Continuation<? super ApiResult<SeasonInfo>> continuation);

}
