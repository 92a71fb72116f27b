/*
 * Draws a settings header inside a ConstraintLayout scope: a back arrow at the start edge,
 * vertically aligned with a title centered in the parent. An instance is itself a composable
 * lambda, so the layout can call it as content. Each call writes contentTracker, reads the scope's
 * helper hash, resets the scope and creates two fresh refs before placing the children, then
 * compares the hash again. When it differs, onHelpersChanged runs after the composition is
 * applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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

class SettingContent(
    private val contentTracker: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: SettingActivity
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Captured before reset so it can be compared with the value after the children have
        // declared their constraints.
        val helpersHashCode = constraintScope.helpersHashCode
        // Clearing the scope first lets each recomposition recreate the same two refs instead of
        // adding to old ones.
        constraintScope.reset()
        val (back, title) = constraintScope.createRefs()
        with(constraintScope) {
            Image(
                painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(back) {
                        start.linkTo(parent.start)
                        // Centers the arrow on the title rather than on the parent, so both stay
                        // on one row even if their heights differ.
                        centerVerticallyTo(title)
                    }
                    .padding(8.dp)
                    .clickable { activity.onBackPressed() },
            )
            Text(
                text = stringResource(id = R.string.account_setting),
                style = Extension.h8(NotoSans),
                color = colorResource(id = R.color.neutral),
                modifier = Modifier.constrainAs(title) {
                    // Centered on the parent on both axes, without reference to the arrow.
                    centerTo(parent)
                }
            )
        }
        // Notify the layout when helper constraints changed during this composition
        if (constraintScope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition has been applied.
            SideEffect(onHelpersChanged)
        }
    }
}
