/*
 * Composes the alert toast card inside the outer constraint scope and hosts a nested constraint
 * layout for the card's children. The nested measurer, scope, flag and constraint set are
 * remembered and shared. ConstraintMeasurePolicy measures with them, RemeasureRequest flips the
 * flag and dirties the set, and the children receive the tracker and scope. After composition,
 * ConstraintSetSync snapshots the outer scope into the start and end states or the channel.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import kotlinx.coroutines.channels.Channel

/**
 * Content of the AlertToast constraint layout: the toast card with its own nested constraint layout.
 */
class AlertToastConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val type: AlertType,
    private val title: Int,
    private val onTextClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker marks the content as recomposed, so any measure pass that reads it
        // reruns.
        contentTracker.value = Unit
        // A source is claimed as Content only while it is Unknown; any other value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears refs from the previous composition so that createRef starts fresh instead of
            // accumulating.
            reset()
            val ref = createRef()

            // withHeightAndGroup drops its empty receiver and returns its argument with a height
            // of 134 dp. The card is therefore 134 by 134 dp, shadowed twice, with a white rounded
            // background, placed by AlertToastLayoutBlock and then padded 20 dp vertically.
            val modifier = Modifier
                .withHeightAndGroup(134.toFloat(), Modifier
                    .backgroundWithRoundedCorners(8f, Modifier
                        .shadow(
                            elevation = 16.dp,
                            ambientColor = colorResource(id = R.color.black_40),
                            spotColor = colorResource(id = R.color.black_40)
                        )
                        .shadow(
                            elevation = 32.dp,
                            ambientColor = colorResource(id = R.color.black_10),
                            spotColor = colorResource(id = R.color.black_10)
                        ), colorResource(id = R.color.white))
                    .width(134.toFloat().dp))
                .constrainAs(ref, AlertToastLayoutBlock())
                .padding(vertical = 20.dp)

            // State of the nested constraint layout
            val density = LocalDensity.current
            // Remembered without keys, so the same measurer and nested scope last as long as this
            // content stays in composition.
            val measurer = remember { Measurer2(density) }
            val childScope = remember { ConstraintLayoutScope() }
            val remeasureRequesterState = remember { mutableStateOf(false) }
            val dsl = remember { ConstraintSetForInlineDsl(childScope) }
            // neverEqualPolicy makes every write of Unit count as a change, which the measure
            // policy needs in order to rerun.
            val childContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            // 257 is the optimization level
            val measurePolicy = remember(measurer, 257) {
                ConstraintMeasurePolicy(
                    childContentTracker,
                    measurer,
                    dsl,
                    257,
                    remeasureRequesterState
                )
            }
            val onHelpersChanged = remember { RemeasureRequest(remeasureRequesterState, dsl) }

            // MultiMeasureLayout lets the solver measure a child more than once per pass.
            @Suppress("DEPRECATION")
            MultiMeasureLayout(
                modifier = modifier
                    .semantics(properties = remember(measurer) { DesignInfoProvider(measurer) }),
                content = {
                    AlertToastConstraintChildren(childContentTracker, childScope, onHelpersChanged, type, title, onTextClicked)
                },
                measurePolicy = measurePolicy
            )
        }

        // SideEffect runs after each successful composition, so the constraints declared above are
        // complete when ConstraintSetSync clones them.
        SideEffect(remember(scope, channel) { ConstraintSetSync(scope, start, end, channel) })
    }
}
