/*
 * Declares the activity endpoints as a Retrofit interface whose methods are Kotlin suspending
 * calls. Each takes a Continuation last and resumes it with an ApiResult wrapping the typed
 * response, while Retrofit generates the implementation from the annotations. POST methods
 * serialize a body object, and GET methods build the query string from their @Query arguments.
 * Every path starts with a slash, so it resolves from the host root of the base URL the Retrofit
 * instance is given, replacing any path that URL carries.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.body.CancelActivitySessionSignUpBody;
import com.zenlano.parklane.api.model.body.SessionCheckInBody;
import com.zenlano.parklane.api.model.body.SignUpActivitySessionBody;
import com.zenlano.parklane.api.model.result.ActivityExchangeUTKCoupon;
import com.zenlano.parklane.api.model.result.ActivityInfo;
import com.zenlano.parklane.api.model.result.ActivityList;
import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo;
import com.zenlano.parklane.api.model.result.ActivitySignUpResult;
import com.zenlano.parklane.api.model.result.ActivityThemeCategory;
import com.zenlano.parklane.api.model.result.CancelActivitySessionSignUpResult;
import com.zenlano.parklane.api.model.result.MySessionToday;
import com.zenlano.parklane.api.model.result.SessionCheckInResult;
import com.zenlano.parklane.api.model.result.SignUpRecordInfo;
import com.zenlano.parklane.api.model.result.SignUpRecordList;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ActivityService {
   @POST("/api/Activity/ActivitySessionSignUp")
   Object signUpActivitySession(@Body @NotNull SignUpActivitySessionBody body, @NotNull Continuation<? super ApiResult<ActivitySignUpResult>> continuation);

   @POST("/api/Activity/ActivitySessionCheckIn")
   Object activitySessionCheckIn(@Body @NotNull SessionCheckInBody body, @NotNull Continuation<? super ApiResult<SessionCheckInResult>> continuation);

   @POST("/api/Activity/CancelActivitySessionSignUp")
   Object cancelActivitySessionSignUp(@Body @NotNull CancelActivitySessionSignUpBody body, @NotNull Continuation<? super ApiResult<CancelActivitySessionSignUpResult>> continuation);

   /**
    * The list result is wrapped in ApiResult, and the wildcard lets any ArrayList subtype the
    * converter yields satisfy the declared type.
    */
   @GET("/api/Activity/GetActivityThemeCategories")
   Object getActivityThemeCategories(@NotNull Continuation<? super ApiResult<? extends ArrayList<ActivityThemeCategory>>> continuation);

   /**
    * A nullable argument passed as null is left out of the query entirely. Each list element
    * becomes its own repeated parameter, so placeIds [3, 7] yields PlaceIds=3&PlaceIds=7, and an
    * empty list adds nothing. activityPageType is a primitive and is therefore always sent.
    */
   @GET("/api/Activity/GetActivities")
   Object getActivities(@Query("ActivityPageType") int activityPageType, @Query("PlaceIds") @Nullable ArrayList<Integer> placeIds, @Query("ThemeCategoryIds") @Nullable ArrayList<Integer> themeCategoryIds, @Query("StartAt") @Nullable String startAt, @Query("EndAt") @Nullable String endAt, @Query("ActivityIds") @Nullable ArrayList<Integer> activityIds, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<ActivityList>> continuation);

   /**
    * Query names are sent exactly as written, so this uses lowercase activityId, unlike the
    * capitalised names in GetActivities.
    */
   @GET("/api/Activity/GetActivityInfo")
   Object getActivityInfo(@Query("activityId") int activityId, @NotNull Continuation<? super ApiResult<ActivityInfo>> continuation);

   @GET("/api/Activity/GetActivitySessionSignUpInfo")
   Object getActivitySessionSignUpInfo(@Query("signUpId") int signUpId, @NotNull Continuation<? super ApiResult<SignUpRecordInfo>> continuation);

   /**
    * signUpStatuses must be non-null but may be empty, in which case no
    * CustomerSessionSignUpStatuses parameter appears. Page and PageSize are dropped when null.
    */
   @GET("/api/Activity/GetCustomerActivitySignUps")
   Object getCustomerActivitySignUps(@Query("CustomerSessionSignUpStatuses") @NotNull ArrayList<Integer> signUpStatuses, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<SignUpRecordList>> continuation);

   @GET("/api/Activity/GetCustomerSessionSignUpInProgress")
   Object getCustomerSessionSignUpInProgress(@NotNull Continuation<? super ApiResult<? extends ArrayList<MySessionToday>>> continuation);

   /**
    * The payload type is Unit, so the response carries nothing for the caller beyond the outcome
    * that ApiResult reports.
    */
   @GET("/api/Activity/CheckWriteOffCode")
   Object checkWriteOffCode(@Query("writeOffCode") @NotNull String writeOffCode, @NotNull Continuation<? super ApiResult<Unit>> continuation);

   /**
    * perkId is a String here, matching the perk calls in CouponService rather than the int ids
    * used by the other activity queries.
    */
   @GET("/api/Activity/GetActivityExchangeUTKCoupon")
   Object getActivityExchangeUTKCoupon(@Query("perkId") @NotNull String perkId, @NotNull Continuation<? super ApiResult<ActivityExchangeUTKCoupon>> continuation);

   @GET("/api/Activity/GetActivitySignUpFormInfo")
   Object getActivitySignUpFormInfo(@Query("activityId") int activityId, @NotNull Continuation<? super ApiResult<ActivitySignUpFormInfo>> continuation);
}
