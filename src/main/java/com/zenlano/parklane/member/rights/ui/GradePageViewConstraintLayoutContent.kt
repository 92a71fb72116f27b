/*
 * Declares and constrains a grade-picker page inside a ConstraintLayout scope, then snapshots the
 * resulting constraints once composition has been applied. Each time `invoke` composes, it marks
 * its composition source, clears the scope, and rebuilds the layout. The layout has a row of grade
 * chips, a level card, and an optional note. The `SideEffect` then clones the scope's container
 * into a `RawConstraintSet`. On the first pass that set is stored in both `start` and `end`. After
 * that, each new set goes to `channel`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class GradePageViewConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val selectedGrade: CustomerGrade,
    val grades: ArrayList<CustomerGrade>,
    val onSelectedChange: (CustomerGrade) -> Unit,
    val showReward: Boolean,
    val levelCardBackground: Int
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The source changes only while it is still `Unknown`, so any other value set before this
        // point is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints from the previous pass, so `createRefs` and
        // `constrainAs` below start from an empty scope instead of adding to old constraints.
        scope.reset()
        with(scope) {
            // `noteRef` and `noteTextRef` are only used when the selected grade has a non-blank
            // note, so they may stay unconstrained.
            val (gradeListRef, levelCardRef, noteRef, noteTextRef) = createRefs()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(gradeListRef) {
                        // The chip row starts 24dp below the parent's top, and its width stretches
                        // between the parent's horizontal edges.
                        top.linkTo(parent.top, 24.dp)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Highlighting uses `==`, so every entry equal to `selectedGrade` gets the
                // selected text and background colours. A tap reports that chip's own grade, and
                // the caller is expected to pass back a new `selectedGrade`.
                for (grade in grades) {
                    Text(
                        text = grade.gradeName,
                        style = Extension.h9(NotoSans),
                        color = colorResource(
                            if (grade == selectedGrade) R.color.neutral else R.color.neutral_60
                        ),
                        modifier = Modifier
                            .width(Extension.convertWidthWithRatio(75, 375f).dp)
                            .background(
                                colorResource(
                                    if (grade == selectedGrade) R.color.neutral_10 else R.color.transparent
                                ),
                                RoundedCornerShape(16.dp)
                            )
                            .border(1.dp, colorResource(R.color.neutral_20), RoundedCornerShape(16.dp))
                            .padding(vertical = 4.dp)
                            .pointerInput(grade, onSelectedChange) {
                                // Keyed on the grade and callback, the detector restarts when
                                // either changes.
                                detectTapGestures { onSelectedChange(grade) }
                            },
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The level card is a nested ConstraintLayout, so the refs it creates belong to its
            // own scope, not the outer one. It is attached directly under the chip row.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(levelCardRef) {
                        top.linkTo(gradeListRef.bottom)
                    }
                    .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
            ) {
                val (cardBackgroundRef, gradeNameRef) = createRefs()
                Image(
                    painter = painterResource(levelCardBackground),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(cardBackgroundRef) {
                        // The background image is centred in the card and stretched to the card's
                        // width.
                        centerTo(parent)
                        width = Dimension.fillToConstraints
                    }
                )
                // When `showReward` is false, only the background image is drawn and
                // `gradeNameRef` stays unused.
                if (showReward) {
                    Text(
                        text = selectedGrade.gradeName,
                        modifier = Modifier.constrainAs(gradeNameRef) {
                            centerTo(parent)
                        }
                    )
                }
            }
            // A local copy lets the blank check run once. A null, empty, or whitespace-only note
            // removes the whole note block.
            val note = selectedGrade.note
            if (!note.isNullOrBlank()) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(noteRef) {
                            top.linkTo(levelCardRef.bottom)
                        }
                ) {
                    Text(
                        text = selectedGrade.note.orEmpty(),
                        modifier = Modifier.constrainAs(noteTextRef) {
                            top.linkTo(parent.top)
                        }
                    )
                }
            }
        }
        // The first pass stores the constraint set; later passes send it through the channel.
        SideEffect {
            // The constraints are cloned, so the stored set does not change when the next pass
            // calls `scope.reset()` and rebuilds the container.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // `trySend` does not suspend. If the channel cannot take the set right away, that
            // pass's constraints are not delivered.
            if (start.value != null && end.value != null) {
                channel.trySend(constraintSet)
            } else {
                // On the first pass, `start` and `end` both hold the same set, so any transition
                // between them begins with no difference.
                start.value = constraintSet
                end.value = start.value
            }
        }
    }
}
