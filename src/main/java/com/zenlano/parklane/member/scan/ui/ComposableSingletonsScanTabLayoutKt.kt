package com.zenlano.parklane.member.scan.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the scan tab layout that capture no state.
 */
internal object ComposableSingletonsScanTabLayoutKt {
    /** Empty content taking the tab positions. */
    val lambda1: @Composable (List<TabPosition>) -> Unit = {}

    /** Empty content. */
    val lambda2: @Composable () -> Unit = {}
}
