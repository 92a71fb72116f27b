/*
 * Composes the same title, search icon and filter icon as the shop top bar, with every modifier
 * built inside the scope's receiver. It records the scope's helpersHashCode before resetting and
 * compares it with the value after composing. If the two differ, onHelpersChanged is scheduled as
 * a SideEffect. Writing contentTracker happens first, on every composition.
 */
package com.zenlano.parklane.home.ui.shop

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

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

private class ShopConstraintLayoutHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset, so it reflects the helpers declared by the previous
        // composition.
        val helperHash = scope.helpersHashCode
        scope.reset()
        scope.apply {
            val (
                topBar,
                selectPark,
                filter) = createRefs()
            Text(
                text = stringResource(R.string.navigation_stores),
                style = with(Extension) { NotoSansMedium.h4_5() },
                color = colorResource(R.color.neutral),
                modifier = with(scope) {
                    Modifier
                        .padding(top = Extension.statusBarHeight)
                        .constrainAs(topBar, TitleConstraints)
                })
            Image(
                painter = painterResource(R.drawable.icon_24_search),
                contentDescription = null,
                modifier = Modifier.constrainAs(selectPark) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(filter.start, 8.dp)
                }.padding(4.dp),

                )
            Image(
                painter = painterResource(R.drawable.icon_32_filter),
                contentDescription = null,
                modifier = Modifier.constrainAs(filter) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                })
            // If this composition declared the same helpers as the last one, the hashes match and
            // the callback is skipped. Any change schedules onHelpersChanged to run after the
            // composition is applied.
            if (scope.helpersHashCode != helperHash) {
                SideEffect(onHelpersChanged)
            }
        }
    }

}
