/*
 * Declares the perk endpoints as Retrofit suspending calls, each resuming its Continuation with an
 * ApiResult. GET methods build their query from the arguments, and the two POST methods serialize
 * a body object.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.body.PerkExchangeBody;
import com.zenlano.parklane.api.model.result.CouponInfo;
import com.zenlano.parklane.api.model.result.CouponList;
import com.zenlano.parklane.api.model.result.PerkTag;
import com.zenlano.parklane.api.model.result.QrCodeBody;
import com.zenlano.parklane.api.model.result.ScanCodeResult;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponService {
   /**
    * All four filters are optional and are omitted when null. Each list element becomes a repeated
    * parameter, so tagCodes ["a", "b"] yields TagCodes=a&TagCodes=b.
    */
   @GET("/api/Perk/GetPerks")
   Object getPerks(@Query("PlaceIds") @Nullable ArrayList<Integer> placeIds, @Query("TagCodes") @Nullable ArrayList<String> tagCodes, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<CouponList>> continuation);

   @GET("/api/Perk/GetPerkInfo")
   Object getPerkInfo(@Query("perkId") @NotNull String perkId, @NotNull Continuation<? super ApiResult<CouponInfo>> continuation);

   @GET("/api/Perk/GetPerkTags")
   Object getPerksTags(@NotNull Continuation<? super ApiResult<? extends ArrayList<PerkTag>>> continuation);

   @POST("/api/Perk/ScanCode")
   Object scanCode(@Body @NotNull QrCodeBody body, @NotNull Continuation<? super ApiResult<ScanCodeResult>> continuation);

   /**
    * The payload type is left open as Object, so no typed result is defined and only the reported
    * outcome is usable without casting.
    */
   @POST("/api/Perk/PerkExchange")
   Object perkExchange(@Body @NotNull PerkExchangeBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);
}
