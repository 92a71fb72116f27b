/*
 * Composes the toast body inside a ConstraintLayoutScope: a shadowed, rounded white row centred in
 * its parent, holding the icon for the toast type and a tappable title. Before building the layout
 * it writes contentTracker and, if the composition source is still Unknown, records it as Content.
 * It then resets the scope so refs and constraints are created anew on each recomposition. After
 * every composition, a SideEffect snapshots the scope's container constraints. The first time, it
 * seeds start and end with that snapshot; on later compositions it sends the snapshot on the
 * channel.
 */
package com.zenlano.parklane.base.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

@Composable
fun CustomToastContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    type: ToastType,
    @StringRes title: Int,
    onTextClicked: (() -> Unit)?
) {
    contentTracker.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears refs and constraints left from the previous composition so that createRef and
    // constrainAs below start from an empty scope.
    scope.reset()
    val toast = scope.createRef()
    Row(
        modifier = Modifier
            .shadow(
                elevation = 16.dp,
                ambientColor = colorResource(id = R.color.black_40),
                spotColor = colorResource(id = R.color.black_40)
            )
            .shadow(
                elevation = 32.dp,
                ambientColor = colorResource(id = R.color.black_10),
                spotColor = colorResource(id = R.color.black_10)
            )
            .let { modifier ->
                with(scope) {
                    modifier.constrainAs(toast) {
                        // Links all four edges to the parent, centring the row both horizontally
                        // and vertically.
                        centerTo(parent)
                    }
                }
            }
            .background(
                color = colorResource(id = R.color.white),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 8.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // type.icon supplies the drawable; the icon is decorative, so it has no content
        // description.
        Image(
            painter = painterResource(id = type.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            modifier = Modifier.pointerInput(Unit) {
                // Only taps on the text are detected; when onTextClicked is null, a tap does
                // nothing.
                detectTapGestures(onTap = {
                    onTextClicked?.let { it() }
                })
            },
            text = stringResource(id = title),
            color = colorResource(id = R.color.neutral),
            textAlign = TextAlign.Center,
            style = Extension.h9(notoSans)
        )
    }
    // Sends updated constraints once start/end exist; otherwise seeds both with the current set.
    remember(scope, channel) {
        {
            // Cloning keeps the snapshot independent of the container, which the next scope.reset
            // and constrainAs calls rebuild.
            val light = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend; if the channel cannot accept the set, this update is
                // dropped.
                channel.trySend(light)
            } else {
                start.value = light
                // Both hold the same snapshot, so start equals end until a later composition sends
                // a new set.
                end.value = start.value
            }
        }
    }.let { SideEffect(it) }
}
