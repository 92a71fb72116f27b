/*
 * Shows the point description as the expanded content of a basic bottom sheet.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.Composable
import com.zenlano.parklane.member.point.ui.PointDescription

@Composable
fun BasicBottomSheetExpandContent() {
    PointDescription()
}
