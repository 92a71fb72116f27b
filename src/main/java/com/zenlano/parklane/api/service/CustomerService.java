/*
 * Declares the customer account endpoints as Retrofit suspending calls, each resuming its
 * Continuation with an ApiResult. Profile, assets, grades, coupons, vouchers, points and
 * notifications are read with GET. Changes such as collections, notification read state, profile
 * updates, exchanges and point transfers are POSTed as serialized bodies, and the account is
 * removed with DELETE. One call takes a caller-supplied URL instead of a fixed path, and every
 * other path starts with a slash so it resolves from the base URL's host root.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.body.CouponExchangeBody;
import com.zenlano.parklane.api.model.body.CustomerCollectionBody;
import com.zenlano.parklane.api.model.body.ExchangeVoucherBody;
import com.zenlano.parklane.api.model.body.PointTransferBody;
import com.zenlano.parklane.api.model.body.ReadNotifyBody;
import com.zenlano.parklane.api.model.body.UpdateCustomerInfoBody;
import com.zenlano.parklane.api.model.result.AdditionalBagdes;
import com.zenlano.parklane.api.model.result.CustomerActivityCollections;
import com.zenlano.parklane.api.model.result.CustomerAssets;
import com.zenlano.parklane.api.model.result.CustomerBarcode;
import com.zenlano.parklane.api.model.result.CustomerCouponInfo;
import com.zenlano.parklane.api.model.result.CustomerCoupons;
import com.zenlano.parklane.api.model.result.CustomerGradeProgress;
import com.zenlano.parklane.api.model.result.CustomerGrades;
import com.zenlano.parklane.api.model.result.CustomerInfo;
import com.zenlano.parklane.api.model.result.CustomerNotifies;
import com.zenlano.parklane.api.model.result.CustomerShopCollections;
import com.zenlano.parklane.api.model.result.CustomerVouchers;
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo;
import com.zenlano.parklane.api.model.result.NotifyContent;
import com.zenlano.parklane.api.model.result.PointInfo;
import com.zenlano.parklane.api.model.result.PointRecords;
import com.zenlano.parklane.api.model.result.PointTransferInfo;
import com.zenlano.parklane.api.model.result.QrCodeBody;
import com.zenlano.parklane.api.model.result.ToastContent;
import com.zenlano.parklane.api.model.result.TransactionRecords;
import com.zenlano.parklane.api.model.result.UnReadNotify;
import com.zenlano.parklane.api.model.result.VoucherRecords;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CustomerService {
   @GET
   Object callCDP(@Url @NotNull String url, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   @GET("/api/Customer/GetHomePageCustomerInfo")
   Object getHomePageCustomerInfo(@NotNull Continuation<? super ApiResult<HomePageCustomerInfo>> continuation);

   @GET("/api/Customer/GetCustomerInfo")
   Object getCustomerInfo(@NotNull Continuation<? super ApiResult<CustomerInfo>> continuation);

   @GET("/api/Customer/GetCustomerAssets")
   Object getCustomerAssets(@NotNull Continuation<? super ApiResult<CustomerAssets>> continuation);

   @GET("/api/Customer/GetCustomerGradeProgress")
   Object getCustomerGradeProgress(@NotNull Continuation<? super ApiResult<CustomerGradeProgress>> continuation);

   @GET("/api/Customer/GetCustomerGrade")
   Object getCustomerGrade(@NotNull Continuation<? super ApiResult<CustomerGrades>> continuation);

   /**
    * Any null argument is dropped from the query, so passing null for the location sends only the
    * paging parameters that are set.
    */
   @GET("/api/Customer/GetCustomerShopCollections")
   Object getCustomerShopCollections(@Query("UserLatitudeAndLongitude") @Nullable String userLatitudeAndLongitude, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<CustomerShopCollections>> continuation);

   @GET("/api/Customer/GetCustomerActivityCollections")
   Object getCustomerActivityCollections(@Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<CustomerActivityCollections>> continuation);

   /**
    * couponListStatus is a primitive and is always sent, while paging stays optional.
    */
   @GET("/api/Customer/GetCustomerCoupons")
   Object getCustomerCoupons(@Query("CouponListStatus") int couponListStatus, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<CustomerCoupons>> continuation);

   /**
    * Both ids are required strings, and Retrofit URL-encodes them into the query.
    */
   @GET("/api/Customer/GetCustomerCouponInfo")
   Object getCustomerCouponInfo(@Query("couponId") @NotNull String couponId, @Query("barcodeIndex") @NotNull String barcodeIndex, @NotNull Continuation<? super ApiResult<CustomerCouponInfo>> continuation);

   @GET("/api/Customer/GetCustomerVouchers")
   Object getCustomerVouchers(@Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<CustomerVouchers>> continuation);

   @GET("/api/Customer/GetCustomerPointInfo")
   Object getCustomerPointInfo(@NotNull Continuation<? super ApiResult<PointInfo>> continuation);

   @GET("/api/Customer/GetCustomerVoucherRecords")
   Object getCustomerVoucherRecords(@Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<VoucherRecords>> continuation);

   /**
    * Unlike GetActivities, the date bounds here must be non-null, so StartAt and EndAt always
    * appear. Page and PageSize are omitted when null.
    */
   @GET("/api/Customer/GetCustomerTransactionRecords")
   Object getCustomerTransactionRecords(@Query("StartAt") @NotNull String startAt, @Query("EndAt") @NotNull String endAt, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<TransactionRecords>> continuation);

   @GET("/api/Customer/GetCustomerNotifies")
   Object getCustomerNotifies(@Query("NotifyType") int notifyType, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<CustomerNotifies>> continuation);

   @GET("/api/Customer/GetCustomerUnReadNotifyCount")
   Object getCustomerUnReadNotifyCount(@NotNull Continuation<? super ApiResult<UnReadNotify>> continuation);

   @GET("/api/Customer/GetCustomerBarcode")
   Object getCustomerBarcode(@NotNull Continuation<? super ApiResult<CustomerBarcode>> continuation);

   /**
    * Both ints are primitives, so every request carries NotifyId and NotifySourceType.
    */
   @GET("/api/Customer/GetNotifyContent")
   Object getNotifyContent(@Query("NotifyId") int notifyId, @Query("NotifySourceType") int notifySourceType, @NotNull Continuation<? super ApiResult<NotifyContent>> continuation);

   /**
    * PointRecordType and both date bounds are always sent, and only the paging values can be left
    * out.
    */
   @GET("/api/Customer/GetCustomerPointRecords")
   Object getCustomerPointRecords(@Query("PointRecordType") int pointRecordType, @Query("StartAt") @NotNull String startAt, @Query("EndAt") @NotNull String endAt, @Query("Page") @Nullable Integer page, @Query("PageSize") @Nullable Integer pageSize, @NotNull Continuation<? super ApiResult<PointRecords>> continuation);

   /**
    * Posts the same QrCodeBody type that CouponService.scanCode sends.
    */
   @POST("/api/Customer/BackfillInvoice")
   Object backFillInvoice(@Body @NotNull QrCodeBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   /**
    * acceptMobile goes out as a URL-encoded query value rather than in a body.
    */
   @GET("/api/Customer/GetPointTransferInfo")
   Object getPointTransferInfo(@Query("acceptMobile") @NotNull String acceptMobile, @NotNull Continuation<? super ApiResult<PointTransferInfo>> continuation);

   @GET("/api/Customer/GetToastContent")
   Object getToastContent(@NotNull Continuation<? super ApiResult<ToastContent>> continuation);

   /**
    * Like the other POST and DELETE calls below that declare Object as their payload type, this
    * gives callers no typed result to read.
    */
   @POST("/api/Customer/UpdateCustomerCollection")
   Object updateCustomerCollection(@Body @NotNull CustomerCollectionBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   /**
    * A null additionalId leaves the query empty.
    */
   @GET("/api/Customer/GetCustomerAdditionals")
   Object getCustomerAdditionals(@Query("additionalId") @Nullable String additionalId, @NotNull Continuation<? super ApiResult<AdditionalBagdes>> continuation);

   @POST("/api/Customer/ReadNotify")
   Object readNotify(@Body @NotNull ReadNotifyBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   @POST("/api/Customer/ReadAllNotifies")
   Object readAllNotifies(@NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   /**
    * DELETE with no arguments, so nothing in the request this interface builds names the account.
    */
   @DELETE("/api/Customer/AccountDelete")
   Object accountDelete(@NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   @POST("/api/Customer/UpdateCustomerInfo")
   Object updateCustomerInfo(@Body @NotNull UpdateCustomerInfoBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   @POST("/api/Customer/CouponExchange")
   Object couponExchange(@Body @NotNull CouponExchangeBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   @POST("/api/Customer/PointExchangeVoucher")
   Object pointExchangeVoucher(@Body @NotNull ExchangeVoucherBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);

   @POST("/api/Customer/PointTransfer")
   Object pointTransfer(@Body @NotNull PointTransferBody body, @NotNull Continuation<? super ApiResult<? extends Object>> continuation);
}
