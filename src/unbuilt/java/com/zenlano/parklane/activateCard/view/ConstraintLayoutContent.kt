/*
 * Composes a card activation screen inside a constraint layout: a full-size background, a close
 * icon, a title, a serial number field with a scan icon, and an activate button. Each composition
 * writes contentTracker, resets the scope, then rebuilds five refs and their constraints in a
 * fixed order. A SideEffect then hands a copy of those constraints either to the start and end
 * states or to the channel. The serialNum state is shared: the field writes it, the button is
 * enabled only when it has text, and activating clears it.
 */
package com.zenlano.parklane.activateCard.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.BuildConfig
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private var contentTracker: MutableState<Unit>,
    private var compositionSource: Ref<CompositionSource>,
    private var scope: ConstraintLayoutScope,
    private var channel: Channel<ConstraintSet>,
    private var start: MutableState<ConstraintSet?>,
    private var end: MutableState<ConstraintSet?>,
    private val focusManager: FocusManager,
    private val activity: ActivateCardActivity,
    private val focusRequester: FocusRequester,
    private val scan: ManagedActivityResultLauncher<ScanOptions, ScanIntentResult>,
    private val serialNum: MutableState<String>,
): @Composable () -> Unit{
    @Composable
    override fun invoke(){
        // The measure policy reads this state, so writing it on every content pass lets
        // measurement observe that the content ran again.
        contentTracker.value = Unit
        // The source is set to Content only while still Unknown, so any value set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints from the previous pass, so this pass does not add to old
        // constraints.
        scope.reset()

        with(scope) {
            // Refs are handed out in creation order, so the order of names here must stay the same
            // on every pass.
            val (bg, close, title, tf, activate) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_store),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .constrainAs(bg){
                        // With all four sides linked to the parent, fillToConstraints stretches
                        // the background over the whole layout.
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            )

            Image(
                painter = painterResource(id = R.drawable.icon_24_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = Extension.statusBarHeight + 8.dp,
                        end = 8.dp
                    )
                    .constrainAs(close){
                        top.linkTo(parent.top, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                    }
                    .padding(8.dp)
                    .clickable {
                        // Clearing focus first closes the keyboard before the activity finishes.
                        focusManager.clearFocus()
                        activity.finish()
                    }
            )

            Text(
                text = stringResource(R.string.fill_activation_serial_num),
                modifier = Modifier.constrainAs(title){
                    // The close ref's bottom includes all of its padding, so the title moves down
                    // whenever the status bar height grows.
                    top.linkTo(close.bottom, 24.dp)
                    start.linkTo(parent.start, 24.dp)
                },
                color = colorResource(R.color.neutral),
                style = Extension.h6(notoSansMedium)
            )

            ParklaneInputTextField(
                modifier = Modifier.padding(horizontal = 20.dp).constrainAs(tf) {
                    top.linkTo(title.bottom, 10.dp)
                    // The field's box starts 24dp past the title's start, so 48dp from the parent,
                    // and its 20dp horizontal padding puts the field itself 68dp in. The width is
                    // left at its default, so the box sits between the two anchors.
                    start.linkTo(title.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                }.focusRequester(focusRequester = focusRequester),
                value = serialNum.value,
                trailingIcon = R.drawable.icon_24_scan,
                hint = stringResource(R.string.has_additional_serial_num_hint),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                trailingClicked = {
                    focusManager.clearFocus()
                    scan.launch(Extension.getScanOption())
                },
                onValueChanged = { serialNum.value = it },
            )

            ParklanePrimaryBtn(
                text = stringResource(R.string.activate_now),
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = Extension.navigationBarHeight)
                    .constrainAs(activate){
                        // The box fills the width between the 20dp margins, and the 20dp padding
                        // inside it leaves the button 40dp from each edge. The bottom sits 20dp
                        // plus the navigation bar height above the parent.
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start, 20.dp)
                        end.linkTo(parent.end, 20.dp)
                        bottom.linkTo(parent.bottom, 20.dp)
                    },
                enabled = !serialNum.value.isBlank(),
                btnClicked = {
                    if (BuildConfig.DEBUG) {
                        // The build type picks the next screen: debug builds open
                        // SetSecurityCoderActivity and other builds open
                        // NewDebitCardCongratulationActivity.
                        val intent = Intent(activity, SetSecurityCoderActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, NewDebitCardCongratulationActivity::class.java)
                        activity.startActivity(intent)
                    }
                    serialNum.value = ""
                    activity.finish()
                }
            )
        }

        // Hands the constraints built in this pass over to the layout animation
        SideEffect {
            // The container is cloned so that the next pass's reset and rebuild of the scope
            // cannot change the set that is handed off.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first pass both ends get the same set, so there is nothing to animate. Later
            // passes send the new set through the channel instead.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = constraintSet
            } else {
                // trySend does not suspend, which SideEffect needs, and its result is not checked.
                channel.trySend(constraintSet)
            }
        }
    }
}
