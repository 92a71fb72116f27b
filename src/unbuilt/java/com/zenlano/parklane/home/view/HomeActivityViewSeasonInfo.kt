/*
 * Turns on the explore tooltips when getSeasonInfo returns season info marked as in season. A null
 * result or an off-season value leaves the tooltips unchanged.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.SeasonInfo

fun handleSeasonInfo(seasonInfo: State<SeasonInfo?>, showExploreToolTips: MutableState<Boolean>) {
    getSeasonInfo(seasonInfo)?.let {
        if (it.isInSeason) {
            setShowExploreToolTips(showExploreToolTips, true)
        }
    }
}
