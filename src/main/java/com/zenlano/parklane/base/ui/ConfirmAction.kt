/*
 * Function object that, when invoked, passes the city and district at the current wheel indices to
 * the confirm callback.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableIntState
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.District

class ConfirmAction(
    private val confirmAction: (CityDistrict, District) -> Unit,
    private val cityDataList: List<CityDistrict>,
    private val districtDataList: List<District>,
    private val currentCityIndex: MutableIntState,
    private val currentDistrictIndex: MutableIntState
): () -> Unit {
    override fun invoke(){
        // Both indices are read at call time and must lie within their lists, otherwise the lookup
        // throws.
        confirmAction(
            cityDataList[currentCityIndex.intValue],
            districtDataList[currentDistrictIndex.intValue]
        )
    }
}
