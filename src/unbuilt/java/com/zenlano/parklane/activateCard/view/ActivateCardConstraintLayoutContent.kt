/*
 * Lays out the card-activation success screen inside a ConstraintLayout scope: a close icon, a
 * title, name and expiry lines, a 120 dp image, a nested layout holding the card name, and a
 * button pinned to the bottom. The elements above the button are chained top to bottom and linked
 * to both parent edges. The function writes contentTracker, resets the scope before creating
 * references, and compares the scope's helpers hash from before and after the rebuild, so
 * onHelpersChanged is scheduled only when that hash changed. Card fields are read from the
 * additionalCard state and fall back to empty strings while it is null.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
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

@Composable
fun ActivateCardConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    activity: ActivateCardActivity,
    additionalCard: State<AdditionalCard?>,
) {
    // Written on every run of this content; whether writing an equal Unit counts as a change
    // depends on the state's equality policy.
    contentTracker.value = Unit
    // The hash is read before reset so it can be compared at the end with the hash left by this
    // run's constraints.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
        // Seven references, one per element below in this order; imageURL is the image slot and
        // imageCover the nested layout.
        val (closeBtn, title, extraText, issueText, imageURL, imageCover, activateBtn) = createRefs()
        val painterClose = painterResource(id = R.drawable.icon_24_close)

        // The top padding keeps the icon below the status bar, and tapping it finishes the
        // activity.
        Image(
            painter = painterClose,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = Extension.getStatusBarHeight() + 8.dp
                )
                .constrainAs(closeBtn) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(8.dp)
                .clickable { activity.finish() },
        )

        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(closeBtn.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(id = R.string.activate_success),
            style = Extension.h6(NotoSansMedium),
            color = colorResource(id = R.color.brand_brown)
        )

        Text(
            modifier = Modifier
                .constrainAs(extraText) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(id = R.string.badge_with_name, additionalCard.value?.additionalName ?: ""),
            style = Extension.h7(NotoSans),
            color = colorResource(id = R.color.neutral)
        )

        // endAt is inserted into expired_date as given, with no date formatting here.
        Text(
            modifier = Modifier
                .constrainAs(issueText) {
                    top.linkTo(extraText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(id = R.string.expired_date, additionalCard.value?.endAt ?: ""),
            style = Extension.h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_80)
        )

        // Fixed at 120 dp and cropped to fill that size.
        AsyncImage(
            model = additionalCard.value?.additionalImageUrl ?: "",
            contentDescription = null,

            modifier = Modifier
                .size(120.dp)
                .constrainAs(imageURL) {
                    top.linkTo(issueText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentScale = ContentScale.Crop,
        )

        // Uses its own scope and references, so cardName is centered within this nested layout's
        // bounds, not the outer parent's.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(imageCover) {
                    top.linkTo(imageURL.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            val (cardName) = createRefs()
            Text(
                modifier = Modifier
                    .constrainAs(cardName) {
                        centerTo(parent)
                    },
                text = additionalCard.value?.additionalName ?: "",
            )
        }

        val buttonText = stringResource(R.string.look_for_rights)

        // The bottom padding equals the navigation bar height; the click passes the State object
        // itself, not its current value.
        ParklanePrimaryBtn(
            modifier = Modifier
                .padding(
                    start = 20.dp, top = 0.dp, end = 20.dp, bottom = Extension.getNavigationBarHeight()
                )
                .constrainAs(activateBtn) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = buttonText,
            enabled = true,
            onClick = { activity.onActivateClicked(additionalCard) }
        )
    }

    // SideEffect runs after this composition is applied, so the callback is never invoked
    // mid-composition, and no effect is registered when the hashes match.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
