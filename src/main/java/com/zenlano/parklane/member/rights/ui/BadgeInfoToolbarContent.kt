/*
 * Lays out a toolbar inside a ConstraintLayout: a back-arrow image whose top lines up with a
 * centered description text. Each call writes the shared tracker and saves the scope's helper
 * hash. It then resets the scope, rebuilds both references and their constraints, and compares the
 * hash again. If the hash differs, onHelpersChanged is run after composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Must be invoked inside the content of the ConstraintLayout that owns the scope, because it emits
 * children constrained against that scope's parent.
 */
class BadgeInfoToolbarContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backAction: () -> Unit
    ) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Read before reset so it can be compared with the value left once the new constraints are
        // built.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope first lets createRefs return matching references on every
        // composition.
        scope.reset()
        val (icHelp, tvHelp) = scope.createRefs()
        Image(
            painter = painterResource(com.zenlano.parklane.R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .then(
                    with(scope) {
                        Modifier.constrainAs(icHelp) {
                            top.linkTo(
                                tvHelp.top
                            )
                            // The 8.dp margin sits outside the 8.dp padding added below, which
                            // enlarges the clickable area around the arrow.
                            absoluteLeft.linkTo(
                                parent.absoluteLeft,
                                margin = 8.dp
                            )
                        }
                    }
                )
                .padding(8.dp)
                .clickable(onClick = {
                    backAction.invoke()
                })
        )
        Text(
            text = stringResource(R.string.member_rights_description),
            modifier = scope.run {
                Modifier.constrainAs(tvHelp) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
            },
            color = colorResource(R.color.neutral),
            style = Extension.h8(NotoSans)
        )
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied rather than running
            // it mid-composition.
            SideEffect(onHelpersChanged)
        }
    }
}
