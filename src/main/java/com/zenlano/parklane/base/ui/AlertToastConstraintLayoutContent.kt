/*
 * Builds the content of an alert toast inside a ConstraintLayout scope: the alert type's icon,
 * centred at the top, and a full-width centred title below it that reports taps through
 * onTextClicked. Each invoke writes contentTracker, saves the scope's helper hash, resets the
 * scope and declares both references and their constraints again. If the hash differs after
 * composing, onHelpersChanged runs as a side effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlin.jvm.internal.Lambda

class AlertToastConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val type: AlertType,
    val title: Int,
    val onTextClicked: () -> Unit
) : Lambda<Unit>(2) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset so it can be compared with the one produced by the
        // constraints declared below.
        val helpersHash = scope.helpersHashCode
        scope.reset()
        with(scope) {
            // Two references, one for the icon and one for the text.
            val (alertIcon, alertText) = createRefs()
            val alertIconPainter = painterResource(type.icon)
            Image(
                painter = alertIconPainter,
                contentDescription = null,
                modifier = Modifier.constrainAs(alertIcon) {
                    top.linkTo(parent.top)
                    // Linking both start and end to the parent centres the icon horizontally.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            val text = stringResource(title)
            val style = Extension.h8(NotoSans)
            val color = colorResource(R.color.neutral)
            // The text sits 20 dp below the icon and is also linked to the parent bottom, so it
            // lies between them; with Unit as key, the tap detector is not restarted on
            // recomposition.
            val toastModifier = Modifier.fillMaxWidth()
                .constrainAs(alertText) { linkTo(top = alertIcon.bottom, bottom = parent.bottom, topMargin = 20.dp) }
                .pointerInput(Unit) { detectTapGestures { onTextClicked() } }
            Text(
                text = text,
                modifier = toastModifier,
                color = color,
                textAlign = TextAlign.Center,
                style = style
            )
        }
        // Notify the layout when helper definitions changed during this composition
        if (scope.helpersHashCode != helpersHash) {
            // SideEffect defers the callback until the composition has been applied.
            SideEffect(onHelpersChanged)
        }
    }
}
