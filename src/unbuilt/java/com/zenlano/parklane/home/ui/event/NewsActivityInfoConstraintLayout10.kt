/*
 * Builds the content of an address row in a constraint layout: a 1.dp divider, a map pin icon, the
 * address text and, when googleMapUrl is not empty, a navigation icon that calls navAction. The
 * scope's helpers hash code is captured before reset and compared again after the children are
 * constrained. A difference schedules onHelpersChanged to run once the composition succeeds.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

internal class NewsActivityInfoConstraintLayout10(
    private val contentTracker: MutableState<Unit>,
    private val scope:ConstraintLayoutScope,
    private val onHelpersChanged : () -> Unit,
    private val address : String,
    private val googleMapUrl : String,
    private val navAction : () -> Unit,
){
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Captured before reset, so that the comparison below can tell whether this composition
        // changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (defaultLocationVerticalUnderline, defaultLocationIcPin,defaultLocationTextAddress,defaultLocationIcAction) = scope.createRefs()
            Spacer(modifier = Modifier.height(1.dp).constrainAs(defaultLocationVerticalUnderline, NewsActivityInfoView3_2_12)
                .background(colorResource(R.color.neutral_10)))
            Image(painter = painterResource(id = R.drawable.icon_24_mappin_b),contentDescription = null, modifier = Modifier.padding(vertical = 16.dp).constrainAs(defaultLocationIcPin, NewsActivityInfoView3_2_12_2(defaultLocationVerticalUnderline)))
            Text(text = address, modifier = Modifier.constrainAs(defaultLocationTextAddress, NewsActivityInfoView3_2_12_3(defaultLocationVerticalUnderline,defaultLocationIcPin,defaultLocationIcAction)), color = colorResource(R.color.neutral), style = with(Extension) { notoSans.h9() })
            // With an empty googleMapUrl the icon is not composed, yet its reference still exists
            // and the address text is still constrained against it.
            if (googleMapUrl.isNotEmpty()){
                Image(painter = painterResource(id = R.drawable.icon_40_navigation),contentDescription = null,modifier = Modifier.constrainAs(defaultLocationIcAction, NewsActivityInfoView3_2_12_4).padding(6.dp)
                    .clickable(onClick = navAction))
            }
        }
        // SideEffect is called only in compositions where the hash moved; for example, unchanged
        // helpers give equal codes and no callback.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(effect = onHelpersChanged)
        }
    }
}
