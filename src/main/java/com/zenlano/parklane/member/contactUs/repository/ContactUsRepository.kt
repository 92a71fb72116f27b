/*
 * Thin repository for the contact page. getPlaceList suspends on PlaceService.getPlaces and
 * returns its ApiResult unchanged, with no caching or mapping.
 */
package com.zenlano.parklane.member.contactUs.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.service.PlaceService

class ContactUsRepository(val service: PlaceService) {
    suspend fun getPlaceList(): ApiResult<ArrayList<PlaceListItem>> = service.getPlaces()
}
