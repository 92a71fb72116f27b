/*
 * Composable content for a toast, laid out inside a caller's ConstraintLayout scope: a white,
 * rounded, double-shadowed row holding the toast type's icon and a clickable title. Each
 * composition writes the shared tracker state, resets the scope and creates a fresh reference to
 * constrain the row. The scope's helper hash is read before the reset and compared afterwards; if
 * it differs, onHelpersChanged is scheduled to run once composition has been applied.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

internal class CustomToastContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val type: ToastType,
    private val onTextClicked: () -> Unit,
    private val title: AnnotatedString,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Captured before reset so the check at the end compares the helpers from before and after
        // this run.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's references and helpers so each recomposition creates its reference
        // from a clean scope instead of adding to the previous one.
        scope.reset()
        val column = scope.createRef()
        val shadow1 = Modifier.shadow(
            elevation = 16.dp,
            ambientColor = colorResource(id = R.color.black_40),
            spotColor = colorResource(id = R.color.black_40)
        )
        // Two shadows are stacked: a 16dp one in black_40 and a wider 32dp one in black_10.
        val shadow = shadow1.shadow(
            elevation = 32.dp,
            ambientColor = colorResource(id = R.color.black_10),
            spotColor = colorResource(id = R.color.black_10)
        )
        // constrainAs is a member extension of the scope, hence with(scope); the background and
        // padding are chained after it, so they apply inside the constrained box.
        val constraintLayoutRef = with(scope) { shadow.constrainAs(column, ToastConstraintBlock) }
        val roundedCorners = constraintLayoutRef.background(
            color = colorResource(id = R.color.white),
            shape = RoundedCornerShape(4.dp)
        )
        // Padding comes after the background, so the white fill also covers the padded area.
        val padding = roundedCorners.padding(
            start = 8.dp, top = 6.dp, end = 12.dp, bottom = 6.dp
        )
        Row(
            modifier = padding,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(type.icon),
                null,
                Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = title,
                Modifier.pointerInput(Unit, remember(onTextClicked) { ToastTextClickHandler(onTextClicked) }),
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Center,
                style = Extension.h9(notoSans)
            )
        }
        // SideEffect defers the callback until this composition is applied rather than calling it
        // while composing.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
