/*
 * Declares two suspending GET calls that send a requested field list and an access token as query
 * parameters and return ApiResult-wrapped user data. getUserInfo uses a fixed versioned path,
 * while getUserMedia puts a user id into its path.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.result.IGUserInfo;
import com.zenlano.parklane.api.model.result.IGUserMedia;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IGService {
   @GET("/v19.0/me")
   Object getUserInfo(@Query("fields") @NotNull String fields, @Query("access_token") @NotNull String accessToken, @NotNull Continuation<? super ApiResult<IGUserInfo>> continuation);

   /**
    * userId is URL-encoded into a single path segment, so a slash in it is escaped. Unlike
    * getUserInfo, this path has no version prefix.
    */
   @GET("/{userId}/media")
   Object getUserMedia(@Path("userId") @NotNull String userId, @Query("fields") @NotNull String fields, @Query("access_token") @NotNull String accessToken, @NotNull Continuation<? super ApiResult<IGUserMedia>> continuation);
}
