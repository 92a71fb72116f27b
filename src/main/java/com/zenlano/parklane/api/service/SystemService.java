/*
 * Declares the system-level suspend Retrofit calls: app version check, about-app text, the city
 * and district list, and static frontend content.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.result.AboutApp;
import com.zenlano.parklane.api.model.result.CheckVersion;
import com.zenlano.parklane.api.model.result.CityDistrict;
import com.zenlano.parklane.api.model.result.PrivacyPolicy;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SystemService {

    /**
     * Both query values are sent on each request: system as an int and version as a string, whose
     * format the server defines.
     */
    @GET("/api/System/CheckAppVersion")
    Object checkAppVersion(@Query("System") int system, @Query("Version") @NotNull String version,
            @NotNull Continuation<? super ApiResult<CheckVersion>> continuation);

    @GET("/api/System/GetAboutApp")
    Object getAboutApp(@Query("deviceKey") @NotNull String deviceKey,
            @NotNull Continuation<? super ApiResult<AboutApp>> continuation);

    @GET("/api/System/GetCitiesDistricts")
    Object getCitiesDistricts(@NotNull Continuation<? super ApiResult<? extends ArrayList<CityDistrict>>> continuation);

    /**
     * The content kind is chosen by the int parameter, yet the result is always parsed as
     * PrivacyPolicy.
     */
    @GET("/api/System/GetFrontendStaticContent")
    Object getFrontedStaticContent(@Query("frontendStaticContentType") int frontendStaticContentType,
            @NotNull Continuation<? super ApiResult<PrivacyPolicy>> continuation);
}
