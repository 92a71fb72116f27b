/*
 * Declares the shop lookups as suspend Retrofit calls: business types and theme categories come
 * back as lists, and these lists supply the id filters passed to getShops.
 */
package com.zenlano.parklane.api.service;

import com.zenlano.parklane.api.ApiResult;
import com.zenlano.parklane.api.model.result.BusinessType;
import com.zenlano.parklane.api.model.result.ShopCategory;
import com.zenlano.parklane.api.model.result.ShopInfo;
import com.zenlano.parklane.api.model.result.Shops;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShopService {

    @GET("/api/Shop/GetBusinessTypes")
    Object getBusinessTypes(@NotNull Continuation<? super ApiResult<? extends ArrayList<BusinessType>>> continuation);

    /**
     * The int shopId is primitive, so the parameter is present on every request.
     */
    @GET("/api/Shop/GetShopInfo")
    Object getShopInfo(@Query("shopId") int shopId, @NotNull Continuation<? super ApiResult<ShopInfo>> continuation);

    @GET("/api/Shop/GetShopThemeCategories")
    Object getShopThemeCategories(
            @NotNull Continuation<? super ApiResult<? extends ArrayList<ShopCategory>>> continuation);

    @GET("/api/Shop/GetShops")
    Object getShops(@Query("ShopSortType") int ShopSortType,
            @Query("ShopThemeCatgoryIds") @Nullable ArrayList<Integer> ShopThemeCatgoryIds,
            @Query("BusinessTypeIds") @Nullable ArrayList<Integer> BusinessTypeIds,
            @Query("Search") @Nullable String Search,
            @Query("UserLatitudeAndLongitude") @Nullable String UserLatitudeAndLongitude,
            @Query("Page") @Nullable Integer Page, @Query("PageSize") @Nullable Integer PageSize,
            @NotNull Continuation<? super ApiResult<Shops>> continuation);
}
