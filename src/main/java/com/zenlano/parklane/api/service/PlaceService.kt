/*
 * Declares Retrofit suspend GET endpoints for place data, each returning its payload wrapped in
 * ApiResult.
 */
package com.zenlano.parklane.api.service

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.PropertyInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface PlaceService {

    /**
     * Retrofit drops a null query parameter, so the default call sends no PlaceId filter.
     */
    @GET("/api/Place/GetPlaces")
    suspend fun getPlaces(@Query("PlaceId") placeId: Int? = null): ApiResult<ArrayList<PlaceListItem>>

    /**
     * Unlike getPlaces, placeId is required here.
     */
    @GET("/api/Place/GetPlaceInfo")
    suspend fun getPlaceInfo(@Query("placeId") placeId: Int): ApiResult<PropertyInfo>

}
