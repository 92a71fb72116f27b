/*
 * Lays out the toast as one shadowed, rounded white row centered in a ConstraintLayout, with the
 * type's icon and a tappable message. Each pass compares the scope's helper hash before and after
 * rebuilding the references, and fires onHelpersChanged only when the hash changed.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

// Content of the toast's ConstraintLayout: marks the content as recomposed and
// reports helper changes once the row has been laid out.
@Composable
internal fun CustomToastRowContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    type: ToastType,
    title: Int,
    onTextClicked: (() -> Unit)?
) {
    // Writing the tracker state records that this content ran in the current composition; the
    // value itself carries nothing.
    contentTracker.value = Unit
    // Captured before reset and createRef so that the check at the end compares this pass's
    // helpers against the previous pass.
    val helpersHashCode = scope.helpersHashCode
    // Reset before any reference is created so that every recomposition starts its references from
    // a fresh scope.
    scope.reset()
    val refTextMessage = scope.createRef()
    with(scope) {
        // The stacked shadows (16dp at black_40, 32dp at black_10) come before background so they
        // draw beneath it, and padding comes last so it sits inside the white shape.
        Row(
            modifier = Modifier
                .shadow(elevation = 16.dp, ambientColor = colorResource(R.color.black_40), spotColor = colorResource(R.color.black_40))
                .shadow(elevation = 32.dp, ambientColor = colorResource(R.color.black_10), spotColor = colorResource(R.color.black_10))
                .constrainAs(refTextMessage, CustomToastCenterConstraint)
                .background(color = colorResource(R.color.white), shape = RoundedCornerShape(4.dp))
                .padding(start = 8.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Image(
                painter = painterResource(id = type.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Only the message text reacts to taps; because the key is Unit, the gesture block
            // starts once and is kept across recompositions.
            Text(
                text = stringResource(id = title),
                modifier = Modifier.pointerInput(Unit) { detectCustomToastTaps(onTextClicked) },
                color = colorResource(R.color.neutral),
                textAlign = TextAlign.Center,
                style = Extension.h9(NotoSans)
            )
        }
    }
    if (scope.helpersHashCode != helpersHashCode) {
        // SideEffect defers the callback until this composition is applied, so it never runs for a
        // discarded pass.
        SideEffect(onHelpersChanged)
    }
}
