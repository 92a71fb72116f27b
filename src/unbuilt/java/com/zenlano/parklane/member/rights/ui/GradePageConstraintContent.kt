/*
 * Composes the constraint-layout content for a grade's notice block: a heading text, the selected
 * grade's note below it, and a 24 dp spacer below the note, each linked top to bottom through
 * constraint references. It first writes the shared content tracker so the measure policy measures
 * again, then resets the layout scope before creating references. It also compares the scope's
 * helpers hash before and after composing to decide whether onHelpersChanged must run.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.Spacer

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension.h9

private class GradePageConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val selectedGrade: CustomerGrade,
    private val sp: ConstrainedLayoutReference
): @Composable() () -> Unit {
    @Composable()
    override fun invoke() {
        // Writing the tracker makes the measure policy run again after this content changes
        contentTracker.value = Unit
        // Captured before the reset so that any change to the helpers made during this composition
        // can be detected at the end.
        val previousHelpersHashCode: Int = scope.helpersHashCode
        // Clears the scope's state from the previous composition before new references are
        // created.
        scope.reset()
        val layoutScope: androidx.constraintlayout.compose.ConstraintLayoutScope =
        scope
        // Only two references are created here; the spacer's reference sp comes from the
        // constructor instead.
        val refs: ConstraintLayoutScope.ConstrainedLayoutReferences =
        layoutScope.createRefs()
        val notice: androidx.constraintlayout.compose.ConstrainedLayoutReference =
        refs.component1()
        val note: androidx.constraintlayout.compose.ConstrainedLayoutReference =
        refs.component2()
        with(layoutScope) {
            // The heading is pinned to the parent's top-start corner; its constrain block has no
            // keys, so it is remembered once and reused on recomposition.
            Text(
                text = stringResource(R.string.notice),
                modifier = Modifier.constrainAs(
                    ref = notice,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(
                        calculation = {
                            {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            }
                        }
                    )
                ),
                color = colorResource(R.color.neutral_80),
                style = NotoSans.h9()
            )
            // The note spans the full width and sits under the heading; its block is keyed on
            // notice, so a new heading reference produces a new block.
            Text(
                text = selectedGrade.note,
                modifier = Modifier.fillMaxWidth().constrainAs(
                    ref = note,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(
                        notice,
                        calculation = {
                            {
                                top.linkTo(notice.bottom)
                            }
                        }
                    )
                ),
                color = colorResource(R.color.neutral_60),
                textAlign = TextAlign.Start,
                style = NotoSansLight.h9()
            )
            // The spacer is constrained through the externally supplied sp reference, directly
            // under the note.
            Spacer(
                modifier = Modifier.height(24.dp).constrainAs(
                    ref = sp,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(
                        note,
                        calculation = {
                            {
                                top.linkTo(note.bottom)
                            }
                        }
                    )
                )
            )
        }
        // The callback is scheduled only when composing changed the helpers hash; SideEffect
        // defers it until the composition is applied, so a discarded composition never triggers
        // it.
        if (previousHelpersHashCode != scope.helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
