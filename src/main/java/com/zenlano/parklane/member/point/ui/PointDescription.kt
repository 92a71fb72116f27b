package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Point rules shown in the rules bottom sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PointDescription() {
    // Disables the overscroll effect for the content below
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        PointDescriptionList()
    }
}
