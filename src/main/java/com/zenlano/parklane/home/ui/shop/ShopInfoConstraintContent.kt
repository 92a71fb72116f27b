/*
 * Builds the shop info overlay inside a ConstraintLayoutScope that the caller supplies: a back
 * arrow pinned top-start and a 40dp favourite icon pinned bottom-end, each running its action on
 * tap. The scope is reset and refilled on every composition. Its helpers hash is read before and
 * after that refill, so onHelpersChanged is scheduled only when the helpers changed. The
 * file-level suppression lets the code reach library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R

@Composable
fun ShopInfoConstraintContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    backAction: () -> Unit,
    favoriteIcon: Painter,
    likeAction: () -> Unit,
) {
    // Written on every composition; this is the tracker state that a measure policy such as
    // ConstraintMeasurePolicy reads while measuring.
    contentTracker.value = Unit
    val helpersHashCode = scope.helpersHashCode
    // Resetting first makes createRefs start over on each composition instead of adding to the
    // references from the previous one.
    scope.reset()
    with(scope) {
        val refs = createRefs()
        val backRef = refs.component1()
        // The middle reference is created but not placed here
        refs.component2()
        val likeRef = refs.component3()
        Image(
            painter = painterResource(id = R.drawable.icon_40_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .pointerInput(backAction) {
                    detectTapGestures(
                        onTap = { backAction() },
                    )
                }
        )
        Image(
            painter = favoriteIcon,
            contentDescription = "collect icon",
            modifier = Modifier
                .size(40.dp)
                .constrainAs(likeRef) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .pointerInput(likeAction) {
                    detectTapGestures(onTap = { likeAction() })
                }
        )
    }
    // A changed hash means the helpers differ from the last pass; SideEffect runs the callback
    // only after this composition is applied.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
