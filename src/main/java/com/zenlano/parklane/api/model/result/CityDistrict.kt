/*
 * Groups a city's code and name with its list of districts.
 */
package com.zenlano.parklane.api.model.result

data class CityDistrict(
        val cityCode: String,
        val cityName: String,
        val districts: List<District>
)
