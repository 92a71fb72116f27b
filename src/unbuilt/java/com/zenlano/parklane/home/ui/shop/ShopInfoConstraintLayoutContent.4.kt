/*
 * This composable builds a shop description block inside a constraint layout scope: a divider
 * shown when there are no badges, a platform view showing the description text, and a "more" row
 * that toggles whether the description is expanded. On each call it writes the tracker state,
 * resets the scope and recreates its references before placing the children. At the end it
 * compares the scope's helper hash with the value taken before the reset. The measured height, the
 * toggle's visibility and the expanded flag pass through the shared mutable states given to the
 * constructor.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

class ShopInfoDescriptionConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val badges: ArrayList<FACILITY>?,
    private val descriptionModifier: Modifier,
    private val description: String,
    private val descriptionHeight: MutableState<Dp>,
    private val descriptionShowMore: MutableState<Boolean>,
    private val descriptionExpanded: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The hash is read before the reset so it can be compared with the hash this pass's
        // constraints produce.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // The references are recreated after each reset. The badge reference is used only when
            // the divider is drawn.
            val (badge, descriptionRef, showMore) = scope.createRefs()
            // A thin divider takes the badges' place when there are none
            if (badges.isNullOrEmpty()) {
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .constrainAs(badge, ShopInfoSpacerConstraint)
                    .background(colorResource(R.color.neutral_10)))
            }

            // The update lambda is remembered per description string, so new text gives the view a
            // new update object. The height listener is remembered once and keeps writing into the
            // same descriptionHeight state.
            AndroidView(factory = ShopInfoDescriptionFactory,
                modifier = descriptionModifier
                    .constrainAs(descriptionRef, ShopInfoDescriptionConstraint)
                    .onGloballyPositioned(remember { ShopInfoDescriptionHeightListener(descriptionHeight) }),
                update = remember(description) { ShopInfoDescriptionUpdate(description) })

            // The "more" toggle stays in the layout but is hidden until the description overflows
            Row(modifier = Modifier
                .constrainAs(showMore, remember(descriptionRef) { ShopInfoShowMoreConstraint(descriptionRef) })
                .alpha(if (descriptionShowMore.value) 1f else 0f)
                .clickable(onClick = remember { ShopInfoDescriptionToggle(descriptionExpanded, descriptionShowMore) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = R.string.more),
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(id = R.color.neutral),
                    style = Extension.h9(notoSansMedium))
                Image(painter = painterResource(id = R.drawable.icon_24_arrow_down_grey),
                    contentDescription = null,
                    modifier = Modifier.padding(2.dp))
            }
        }

        // The callback fires only when the helper hash changed. SideEffect defers it until this
        // composition is applied, so a discarded composition never triggers it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
