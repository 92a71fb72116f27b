/*
 * Builds the constraint-layout content of the member rights header: a back arrow vertically
 * centred on a title at the top. Each composition writes contentTracker, which the measure policy
 * reads, so changed content is measured again. The references are rebuilt from a reset scope.
 * After the composition is applied, the scope's constraints are snapshotted into start and end on
 * the first pass, or sent through channel on later passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class MemberRightsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val activity: MemberRightsActivity,

) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already set stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        with(scope) {
            val (arrow, title) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(arrow) {
                        // Linking both edges to the title's edges centres the arrow on the title
                        // row.
                        top.linkTo(title.top)
                        bottom.linkTo(title.bottom)
                    }
                    .padding(8.dp)
                    .clickable {
                        // Back goes through the dispatcher, so registered back callbacks run
                        // first.
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
            )

            Text(
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
                text = stringResource(id = R.string.member_rights_description),
                style = Extension.h8(NotoSans),
                color = colorResource(
                    id = R.color.neutral
                ),
            )
        }

        // SideEffect runs once this composition is applied, so the scope holds this pass's
        // constraints. Cloning keeps a later reset from changing the snapshot. On the first pass,
        // start and end hold the same set. After that, trySend hands over sets without suspending.
        SideEffect {
            val raw = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = raw
                end.value = start.value
            } else {
                channel.trySend(raw)
            }
        }
    }
}
