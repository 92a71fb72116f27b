/*
 * Draws the About screen header as the content lambda of a ConstraintLayout, built as a class so
 * it can drive the shared ConstraintLayoutScope directly. Each invocation marks the shared
 * tracker, resets the scope, creates fresh references and lays out the arrow and title against
 * them. It then compares the scope's helper hash to the value taken before the reset and reports a
 * change through onHelpersChanged. The file-level suppression lets the code reach scope members
 * such as helpersHashCode that the library does not make public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.aboutApp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

// Content of the About screen's header: a back arrow and the screen title.
private class AboutAppViewContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit {
        contentTracker.value = Unit
        // The hash is read before reset so it can be compared after this pass rebuilds the
        // constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope first means createRefs hands out references from zero on every
        // recomposition.
        scope.reset()
        with(scope) {
            val (ref_menu, ref_title) = createRefs()

            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier.constrainAs(ref_menu) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }.padding(8.dp).pointerInput(Unit) {
                    // Keying pointerInput on Unit keeps one tap detector across recompositions.
                    detectTapGestures { backAction() }
                },
            )
            Text(
                text = stringResource(id = R.string.about_app_title),
                modifier = Modifier.constrainAs(ref_title) {
                    // Linking both the top and the bottom to the arrow centres the title
                    // vertically beside it.
                    top.linkTo(ref_menu.top)
                    bottom.linkTo(ref_menu.bottom)
                    start.linkTo(ref_menu.end)
                },
                color = colorResource(R.color.neutral),
                style = Extension.h8(NotoSans)
            )
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so it never runs
            // mid-composition.
            SideEffect(effect = onHelpersChanged)
        }
    }
}
