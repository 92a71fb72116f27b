/*
 * Supplies the content of a constraint layout that holds a clickable back-arrow image and a title.
 * Each run writes the content tracker, resets the scope, creates two references and constrains the
 * children to each other and to the parent. It then compares the scope's helper hash with its
 * value before the reset, and a change schedules onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

private class VoucherListPlaceHolderConstraintLayout5(
    private val contentTracker: MutableState<kotlin.Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> kotlin.Unit,
    private val backAction: () -> Unit
) : @Composable () -> kotlin.Unit {
    @Composable
    public override operator fun invoke() {
        // Assigning Unit on every run marks the tracker as written each time this content
        // composes.
        contentTracker.value = kotlin.Unit
        // Captured before the reset so that helper changes made during this pass can be detected
        // at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val tmpRefs = createRefs()
            val `img` = tmpRefs.component1()
            val `txtTitle` = tmpRefs.component2()
            Image(
              painter = painterResource(R.drawable.icon_24_arrow_left_grey),
              contentDescription = null,
              modifier = Modifier.constrainAs(`img`) {
                // Linking the top and bottom to the title's edges centres the arrow vertically on
                // the title, wherever the title sits.
                top.linkTo(`txtTitle`.top)
                bottom.linkTo(`txtTitle`.bottom)
                start.linkTo(parent.start, 20.dp)
              }.padding(8.dp).clickable(onClick=backAction)
            )
            Text(
              text = stringResource(R.string.my_voucher),
              modifier = Modifier.constrainAs(`txtTitle`) {
                linkTo(
                  top = parent.top,
                  bottom = parent.bottom
                )
                linkTo(
                  start = parent.start,
                  end = parent.end,
                  startMargin = 20.dp
                )
              },
              color = colorResource(R.color.neutral),
              style = Extension.h8(NotoSans)
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // Runs inside a SideEffect, so the callback fires after this composition is applied
            // rather than during it.
            SideEffect(onHelpersChanged::invoke)
        }
    }
}
