/*
 * Shows the coupon filter sheet by passing the place and theme lists and the selected place ids
 * and tag codes to CouponFilter. It reads all of them from Compose state, so a change to any of
 * them recomposes the sheet; applying the filter goes to a FilterApplyHandler built from the
 * activity and showFilter.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zenlano.parklane.api.model.result.PerkTag
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.coupon.ui.CouponFilter

class CouponFilterContent(
    private val activity: CouponListActivity,
    private val places: State<ArrayList<PlaceListItem>>,
    private val placeIdAry: State<ArrayList<Int>>,
    private val themeTags: State<ArrayList<PerkTag>>,
    private val tagCodeAry: State<ArrayList<String>>,
    private val showFilter: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // Because of remember(activity), the same handler object is reused across recompositions
        // until the activity instance changes.
        CouponFilter(
            places = places.value,
            selectedPlacesId = placeIdAry.value,
            themes = themeTags.value,
            selectedThemesId = tagCodeAry.value,
            setFilterAction = remember(activity) { FilterApplyHandler(activity, showFilter) }
        )
    }
}
