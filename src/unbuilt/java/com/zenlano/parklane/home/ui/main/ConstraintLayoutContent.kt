/*
 * Composes the body of a constraint layout holding an image and a no-coupon message, each bound to
 * a reference created from the scope. Each run writes contentTracker first, which ties it to the
 * measure policy that reads that state. It then resets the scope and recreates the references. The
 * image constraint is remembered once, while the text constraint is remembered keyed on the image
 * reference. If the scope's helpers hash differs after composing, onHelpersChanged is scheduled to
 * run after the composition applies.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        contentTracker.value = Unit
        // Captured before reset so that a change to the helpers during this run can be detected at
        // the end.
        val helpersHashCode = scope.helpersHashCode
        // Reset precedes createRefs so the references are created afresh on each run rather than
        // added to the previous ones.
        scope.reset()
        composer.startReplaceGroup(-383583758)
        val (imageRef, textRef) = scope.createRefs()
        composer.startReplaceGroup(-1397839049)
        var imageConstraint = composer.rememberedValue()
        // Composer.Empty marks a slot that has stored nothing yet, so the image constraint is
        // stored on the first composition and reused on later runs.
        if (imageConstraint === Composer.Empty) {
            imageConstraint = emptyImageConstraint
            composer.updateRememberedValue(imageConstraint)
        }
        composer.endReplaceGroup()
        Image(
            painter = painterResource(R.drawable.img_empty),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(imageRef, imageConstraint as ConstrainScope.() -> Unit) }
        )
        // The text constraint depends on the image reference, so it is rebuilt when that changes.
        composer.startReplaceGroup(-1397823786)
        // changed is called on every run so the composer keeps imageRef for comparison on the next
        // run. For example, on the first run the slot is Empty and the constraint is built; later
        // runs with an equal imageRef reuse it.
        val imageRefChanged = composer.changed(imageRef)
        var textConstraint = composer.rememberedValue()
        if (imageRefChanged || textConstraint === Composer.Empty) {
            textConstraint = noCouponTextConstraint(imageRef)
            composer.updateRememberedValue(textConstraint)
        }
        composer.endReplaceGroup()
        Text(
            text = stringResource(R.string.no_coupon),
            modifier = with(scope) {
                Modifier.constrainAs(
                    textRef,
                    textConstraint as ConstrainScope.() -> Unit
                )
            },
            style = with(Extension) { notoSans.h9() },
            color = colorResource(R.color.neutral_60),
            textAlign = TextAlign.Center
        )
        // Closes the outer group opened before createRefs; each start needs its matching end.
        composer.endReplaceGroup()
        // A changed hash fires the callback through SideEffect, which runs it after composition
        // rather than during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
