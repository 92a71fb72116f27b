package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Content of the activate-success screen: close icon, title, badge line, expiry line, the card
 * image with a framed copy under it, and the button that looks up the badge.
 */
@Composable
fun ConstraintLayoutScope.ActivateCardConstraintContent(
    activity: ActivateCardActivity,
    additionalCardDelegate: State<AdditionalCard?>
) {
    // Seven refs, one per child, in order: close icon, title, badge line, expiry line, image,
    // image frame and button.
    val (component1, component2, component3, component4, component5, component6, component7) = createRefs()
    // The top padding is 8dp plus the status bar height, so the close icon sits below the status
    // bar. For example, a 24dp bar gives 32dp.
    Image(
        painter = painterResource(R.drawable.icon_24_close),
        modifier = Modifier
            .padding(top = 8.dp + Extension.statusBarHeight)
            .constrainAs(component1, TopEndToParentConstraint)
            .padding(8.dp)
            .clickable(onClick = remember(activity) { SlideOutBottomAction(activity) }),
        contentDescription = null
    )
    // Each block below is anchored to the ref placed just before it: title to close icon, badge
    // to title, expiry to badge, image to expiry, frame to image.
    Text(
        text = stringResource(R.string.activate_success),
        modifier = Modifier.constrainAs(component2, remember(component1) { BelowCloseConstraint(component1) }),
        color = colorResource(R.color.brand_brown),
        style = Extension.h6(NotoSansMedium)
    )
    // A null card or name is formatted as an empty string, so the text still renders with an
    // empty slot.
    Text(
        text = stringResource(R.string.badge_with_name, additionalCardDelegate.value?.additionalName ?: ""),
        modifier = Modifier.constrainAs(component3, remember(component2) { BelowTitleConstraint(component2) }),
        color = colorResource(R.color.neutral),
        style = Extension.h7(NotoSans)
    )
    Text(
        text = stringResource(R.string.expired_date, additionalCardDelegate.value?.endAt ?: ""),
        modifier = Modifier.constrainAs(component4, remember(component3) { BelowBadgeConstraint(component3) }),
        color = colorResource(R.color.neutral_80),
        style = Extension.h10(NotoSansLight)
    )
    AsyncImage(
        model = additionalCardDelegate.value?.additionalImageUrl ?: "",
        modifier = Modifier.size(120.dp).constrainAs(component5, remember(component4) { BelowDateConstraint(component4) }),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
    ConstraintLayout(modifier = Modifier.constrainAs(component6, remember(component5) { BelowIconConstraint(component5) })) {
        // The library's own content wrapper already tracks content and helpers, so this one's tracker
        // is read by nothing and its helpers callback is a no-op (it creates no helpers).
        ConstraintLayoutHelpersContent(remember { mutableStateOf(Unit, neverEqualPolicy()) }, this, {}, additionalCardDelegate)()
    }
    // GetCustomerAdditionalAction receives the State object, not its current value.
    ParklanePrimaryBtn(
        btnText = stringResource(R.string.look_for_rights),
        modifier = Modifier
            .padding(20.dp, 0.dp, 20.dp, Extension.navigationBarHeight)
            .constrainAs(component7, BottomToParentConstraint),
        enable = true,
        onClickAction = remember(additionalCardDelegate, activity) { GetCustomerAdditionalAction(additionalCardDelegate, activity) }
    )
}
