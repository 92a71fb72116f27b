/*
 * Composes the same back-arrow and title header as ViewLayoutContent. It also checks whether the
 * scope's helpers changed by comparing helpersHashCode before and after building the constraints.
 * Only when the hash differs does it register onHelpersChanged as a side effect, which runs after
 * the composition is applied.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

internal class ViewLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged:  () -> Unit,
    private val backAction:  () -> Unit) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The flag is assigned inside the with block and read after it, so it has no initial
        // value.
        var helpersChanged: Boolean
        with(scope) {
            // The hash is captured before reset, because reset and the constrainAs calls below can
            // change it.
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val (imageBackRef, titleRef) = scope.createRefs()
            Image(
                painterResource(R.drawable.icon_24_arrow_left_grey),
                modifier = Modifier
                    .constrainAs(imageBackRef, remember(titleRef) {
                        BackArrowConstraint(titleRef)
                    })
                    .clip(RoundedCornerShape(size = 8.dp))
                    .border(
                        BorderStroke(1.dp, Color(0xFFDADADA)),
                        RoundedCornerShape(size = 8.dp)).clickable(onClick = remember(backAction){ BackArrowClick(backAction) }),
                contentDescription = null
            )

            Text(
                stringResource(R.string.my_voucher),
                style = Extension.h8(notoSans),
                color = colorResource(R.color.neutral),
                modifier = Modifier.constrainAs(titleRef,  remember { TitleConstraint })
            )
            // The comparison comes after both constrainAs calls, so it reflects this composition.
            // For example, a previous hash of 17 followed by 17 again gives false, and no side
            // effect is registered.
            helpersChanged = scope.helpersHashCode != previousHelpersHashCode
        }
        if (helpersChanged) {
           // SideEffect is called conditionally, so it is scheduled only on compositions where the
           // hash changed.
           SideEffect(onHelpersChanged)
        }
    }
}
