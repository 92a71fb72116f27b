/*
 * Draws a red canceled label, an info icon constrained against the label, and a tooltip
 * constrained against the icon, all inside an enclosing ConstraintLayout whose scope is passed in.
 * Each constraint block is kept in the composer's slots and rebuilt only when the reference it
 * depends on changes. The icon's click action and the tooltip content both work on the shared
 * showCanceledTooltips state. Writing contentTracker, and comparing the scope's helpers hash
 * before and after building, let the enclosing layout remeasure or react to new helpers.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon

class ConstraintLayoutCanceledContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val canceledTooltipsBuilder: Balloon.Builder,
    private val showCanceledTooltips: MutableState<Boolean>
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the caller's change flags report no change and the composer may
        // skip; in that case the whole group is skipped.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)");
            }
            // Writing the tracker lets a measure policy that reads it, such as
            // ConstraintLayoutMeasurePolicy, be invalidated when this content recomposes.
            contentTracker.value = Unit;
            // The hash is read before reset, so the check at the end compares against the state
            // before this pass built anything.
            val oldHc = scope.helpersHashCode;
            scope.reset();
            composer.startReplaceGroup(-65093693);
            // Destructuring takes the first three references, in order: label, icon, tooltip
            // anchor.
            val deconstructedRefs = scope.createRefs();
            val textRef = deconstructedRefs.component1();
            val imageRef = deconstructedRefs.component2();
            val tooltipLayoutRef = deconstructedRefs.component3();
            val canceledText = stringResource(R.string.canceled, composer, 0);
            val style = Extension.h9(notoSans);
            val textColor = colorResource(R.color.red, composer, 0);
            composer.startReplaceGroup(690645496);
            // The label's block depends on no reference, so it is stored on first composition and
            // reused after that.
            var textConstraints = composer.rememberedValue();
            if (textConstraints === Composer.Empty) {
                textConstraints = TextConstraintTarget;
                composer.updateRememberedValue(textConstraints);
            }
            val textConstrainBlock = textConstraints as ConstrainScope.() -> Unit;
            composer.endReplaceGroup();
            Text(
                canceledText,
                with(scope) { Modifier.constrainAs(textRef, textConstrainBlock) },
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65528
            );
            val painter = painterResource(R.drawable.icon_24_info_r, composer, 0);
            composer.startReplaceGroup(690659297);
            // changed runs before the Empty check, so its slot is consumed on every pass and the
            // slot order never shifts.
            val changedTextRef = composer.changed(textRef);
            var imageConstraints = composer.rememberedValue();
            // Example: if textRef compares unequal to last pass's value, a new
            // ImageConstraintTarget is built and stored even though a remembered value exists.
            if (changedTextRef || imageConstraints === Composer.Empty) {
                imageConstraints = ImageConstraintTarget(textRef);
                composer.updateRememberedValue(imageConstraints);
            }
            val imageConstrainBlock = imageConstraints as ConstrainScope.() -> Unit;
            composer.endReplaceGroup();
            val imageModifier = with(scope) { Modifier.constrainAs(imageRef, imageConstrainBlock) }.padding(vertical = 2.dp);
            composer.startReplaceGroup(690667294);
            var imageClick = composer.rememberedValue();
            // Remembered with no keys, so it keeps the showCanceledTooltips state passed on first
            // composition.
            if (imageClick === Composer.Empty) {
                imageClick = ImageClickAction(showCanceledTooltips);
                composer.updateRememberedValue(imageClick);
            }
            val onImageClick = imageClick as () -> Unit;
            composer.endReplaceGroup();
            Image(
                painter,
                null,
                imageModifier.clickable(onClick = onImageClick),
                null,
                null,
                0f,
                null,
                composer,
                48,
                120
            );
            composer.startReplaceGroup(690678399);
            val changedImageRef = composer.changed(imageRef);
            var tooltipConstraints = composer.rememberedValue();
            // The tooltip's block is rebuilt only when imageRef changes, which keeps the tooltip
            // tied to the icon's current reference.
            if (changedImageRef || tooltipConstraints === Composer.Empty) {
                tooltipConstraints = TooltipConstraintTarget(imageRef);
                composer.updateRememberedValue(tooltipConstraints);
            }
            val tooltipConstrainBlock = tooltipConstraints as ConstrainScope.() -> Unit;
            composer.endReplaceGroup();
            // The Balloon gets its own constrained reference, the caller's builder, a shared
            // singleton composable and a remembered lambda wrapping TooltipContent over the same
            // tooltip flag.
            com.skydoves.balloon.compose.Balloon(
                with(scope) { Modifier.constrainAs(tooltipLayoutRef, tooltipConstrainBlock) },
                canceledTooltipsBuilder,
                null,
                null,
                null,
                SignUpInfoTicketComposableSingletons.canceledBalloonContent,
                rememberComposableLambda(-1517563265, true, TooltipContent(showCanceledTooltips), composer, 54),
                composer,
                1769472,
                28
            );
            // Closes the group opened before createRefs, so all reference-based content sits in
            // one replaceable group.
            composer.endReplaceGroup();
            // When building changed the helpers hash, onHelpersChanged is scheduled for after this
            // composition is applied, not run during it.
            if (scope.helpersHashCode != oldHc) {
                SideEffect(onHelpersChanged, composer, 6);
            }
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
