/*
 * Wraps the badge list in an invokable Composable object; invoking it renders BadgeCounts with
 * that list.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.AdditionalBadge

internal class BadgeCountsContent(
    val obtainBadges: ArrayList<AdditionalBadge>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BadgeCounts(obtainBadges)
    }
}
