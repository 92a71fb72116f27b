/*
 * Declares the authentication endpoints as a Retrofit interface. Each method is a Kotlin suspend
 * function seen from Java: it returns Object and takes a Continuation as its last parameter, which
 * resumes with an ApiResult wrapping the typed payload. Login and token refresh both yield a
 * DeviceToken, device registration yields a DeviceKey, and the serial-number calls yield an
 * AdditionalCard. Calls typed ApiResult<? extends Object> leave the payload untyped, so callers
 * can rely only on the wrapper itself.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.body.ChangePasswordBody;
import com.zenlano.parklane.api.model.body.CheckSMSBody;
import com.zenlano.parklane.api.model.body.DeviceSystemBody;
import com.zenlano.parklane.api.model.body.LoginBody;
import com.zenlano.parklane.api.model.body.MobileBody;
import com.zenlano.parklane.api.model.body.RefreshTokenBody;
import com.zenlano.parklane.api.model.body.RegisterBody;
import com.zenlano.parklane.api.model.body.RegisterDeviceBody;
import com.zenlano.parklane.api.model.body.SendSMSBody;
import com.zenlano.parklane.api.model.body.SerialNumBody;
import com.zenlano.parklane.api.model.body.UpdatePasswordBody;
import com.zenlano.parklane.api.model.result.AdditionalCard;
import com.zenlano.parklane.api.model.result.DeviceKey;
import com.zenlano.parklane.api.model.result.DeviceToken;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path, while
     * slash-prefixed paths resolve from the host root. The two forms reach different URLs whenever
     * the base URL has a path segment. The same holds for refreshToken, configureDeviceSystem and
     * registerDevice.
     */
    @POST("api/Auth/Login")
    Object login(@Body @NotNull LoginBody body, @NotNull Continuation<? super ApiResult<DeviceToken>> continuation);

    @POST("/api/Auth/Logout")
    Object logout(@NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    /**
     * Returns the same DeviceToken type as login, so both calls can feed one token-handling path
     * on the caller's side.
     */
    @POST("api/Auth/RefreshDeviceToken")
    Object refreshToken(@Body @NotNull RefreshTokenBody body,
            @NotNull Continuation<? super ApiResult<DeviceToken>> continuation);

    @POST("api/Auth/ConfigureDeviceSystem")
    Object configureDeviceSystem(@Body @NotNull DeviceSystemBody body,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    @POST("api/Auth/DeviceRegister")
    Object registerDevice(@Body @NotNull RegisterDeviceBody body,
            @NotNull Continuation<? super ApiResult<DeviceKey>> continuation);

    @POST("/api/Auth/SendSMSCaptcha")
    Object sendSMS(@Body @NotNull SendSMSBody body,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    @POST("/api/Auth/CheckSMSCaptcha")
    Object checkSMS(@Body @NotNull CheckSMSBody body,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    /**
     * Sent as a GET with mobile as a query parameter, which Retrofit URL-encodes; the result
     * payload is untyped.
     */
    @GET("/api/Auth/CheckMobileIsRegisted")
    Object checkMobileRegistered(@Query("mobile") @NotNull String mobile,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    @POST("/api/Auth/Register")
    Object register(@Body @NotNull RegisterBody body,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    /**
     * Looks a card up through the AdditionalSerialNum query parameter, while turnOnSerialNum posts
     * a SerialNumBody; both resume with an AdditionalCard.
     */
    @GET("/api/Auth/SearchSerialNum")
    Object searchSerialNum(@Query("AdditionalSerialNum") @NotNull String additionalSerialNum,
            @NotNull Continuation<? super ApiResult<AdditionalCard>> continuation);

    @POST("/api/Auth/TurnOnSerialNum")
    Object turnOnSerialNum(@Body @NotNull SerialNumBody body,
            @NotNull Continuation<? super ApiResult<AdditionalCard>> continuation);

    @POST("/api/Auth/SendSMSTempPassword")
    Object sendSMSTempPassword(@Body @NotNull MobileBody body,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    @POST("/api/Auth/ChangePassword")
    Object changePassword(@Body @NotNull ChangePasswordBody body,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    /**
     * This call and keepOldPassword take no request data beyond the Continuation.
     * forceUpdatePassword posts an UpdatePasswordBody. The outcome of all three is read only from
     * the ApiResult wrapper.
     */
    @GET("/api/Auth/CheckPasswordIsExpired")
    Object checkPasswordIsExpired(@NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    @POST("/api/Auth/KeepOldPassword")
    Object keepOldPassword(@NotNull Continuation<? super ApiResult<? extends Object>> continuation);

    @POST("/api/Auth/ForceUpdatePassword")
    Object forceUpdatePassword(@Body @NotNull UpdatePasswordBody body,
            @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

}
