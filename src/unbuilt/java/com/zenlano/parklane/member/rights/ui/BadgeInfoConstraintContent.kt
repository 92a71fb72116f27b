/*
 * Composable content of a constraint layout that shows a back-arrow image and a description text
 * constrained to each other. Each composition writes the content tracker, records the composition
 * source, rebuilds the scope's references from scratch and attaches constraint blocks through
 * constrainAs. After the composition commits, BadgeInfoSideEffect snapshots the resulting
 * constraints into the start and end states or onto the channel.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class BadgeInfoConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<androidx.constraintlayout.compose.CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val backAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    operator override fun invoke() {
        // Writes the tracker that BadgeMeasurePolicy reads during measure, which ties measurement
        // to this composition.
        contentTracker.value = Unit
        // Only an unknown source is replaced, so a source recorded earlier is kept.
        if (compositionSource.value == androidx.constraintlayout.compose.CompositionSource.Unknown) {
            compositionSource.value = androidx.constraintlayout.compose.CompositionSource.Content
        }
        // Clears the scope's previous state so the refs and constraints below are built anew on
        // every composition.
        scope.reset()
        val (icTopBarBack, tvTopBarDesc) = scope.createRefs()
        // Because remember is keyed on tvTopBarDesc, the same constraint block is kept until that
        // ref changes. The click handler is likewise kept until backAction changes.
        Image(
            painter = painterResource(R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = with(scope) {
                Modifier
                    .constrainAs(
                        ref = icTopBarBack,
                        constrainBlock = remember(tvTopBarDesc) { BadgeInfoTopBarConstraint(tvTopBarDesc) }
                    )
            }
                .padding(8.dp)
                .clickable(
                    onClick = remember(backAction) { BadgeInfoBackAction(backAction) }
                )
        )

        Text(
            text = stringResource(R.string.member_rights_description),
            style = Extension.h8(NotoSans),
            color = colorResource(R.color.neutral),
            modifier = with(scope) {
                // The description's block is remembered with no key, so one instance serves every
                // recomposition.
                Modifier
                    .constrainAs(
                        ref = tvTopBarDesc,
                        constrainBlock = remember { BadgeInfoDescriptionConstraint }
                    )
            },
        )

        // SideEffect runs after each successful composition, so the snapshot sees the constraints
        // declared above.
        SideEffect(
            effect = remember(scope, channel){BadgeInfoSideEffect(scope, start, end, channel)}
        )
    }
}
