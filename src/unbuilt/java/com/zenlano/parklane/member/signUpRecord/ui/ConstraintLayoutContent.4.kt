/*
 * Builds sign-up status content inside a ConstraintLayout: a title always, an info icon only when
 * isSignedUp, and a tooltip balloon tied to the icon only when lastCheckInAt has text. Each pass
 * resets the scope, creates three refs and attaches remembered constraint blocks to them. After
 * composition a SideEffect snapshots the constraints through ConstraintSetCapture into start, end
 * or channel.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon
import kotlinx.coroutines.channels.Channel

class SignUpInfoTicketCheckedInContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val isSignedUp: Boolean,
    private val lastCheckInAt: String?,
    private val checkedInTooltipsBuilder: Balloon.Builder,
    private val showCheckedInTooltips: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // An early return skips emission, the scope reset and the constraint snapshot, so the
        // previous output and constraints stay as they were.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // ConstraintMeasurePolicy reads contentTracker while measuring, so this write links a
        // content recomposition to a new measure, provided the state treats writes of Unit as
        // changes.
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content; any other value is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first means createRefs hands out fresh refs and earlier constraints
        // don't carry into this pass's snapshot.
        scope.reset()
        composer.startReplaceGroup(209787076)
        val refs = scope.createRefs()
        val titleRef = refs.component1()
        val iconRef = refs.component2()
        val tooltipRef = refs.component3()
        val signedUpText = stringResource(R.string.signed_up, composer, 0)
        val style: TextStyle = Extension.h9(notoSans)
        val color = colorResource(R.color.neutral, composer, 0)
        composer.startReplaceGroup(-2071434933)
        var titleConstraint = composer.rememberedValue()
        // TitleConstraint depends on no input, so it is stored once and reused.
        if (titleConstraint === Composer.Empty) {
            titleConstraint = TitleConstraint
            composer.updateRememberedValue(titleConstraint)
        }
        composer.endReplaceGroup()
        Text(
            text = signedUpText,
            modifier = with(scope) {
                Modifier.constrainAs(titleRef, titleConstraint as ConstrainScope.() -> Unit)
            },
            color = color,
            style = style,
            composer = composer,
            changed = 0,
            changed1 = 0
        )
        composer.startReplaceGroup(-2071427188)
        // The branch sits in a replace group, so flipping isSignedUp to false drops its remembered
        // values; iconRef and tooltipRef are still created but left unconstrained.
        if (isSignedUp) {
            val painter = painterResource(R.drawable.icon_24_info, composer, 0)
            composer.startReplaceGroup(-2071420623)
            val titleRefChanged = composer.changed(titleRef)
            var iconConstraint = composer.rememberedValue()
            // Rebuilt only when titleRef differs from the last composition, so the icon follows
            // the current title ref.
            if (titleRefChanged || iconConstraint === Composer.Empty) {
                iconConstraint = IconConstraint(titleRef)
                composer.updateRememberedValue(iconConstraint)
            }
            composer.endReplaceGroup()
            val iconModifier = with(scope) {
                Modifier.constrainAs(iconRef, iconConstraint as ConstrainScope.() -> Unit)
            }
            composer.startReplaceGroup(-2071414782)
            val lastCheckInAtChanged = composer.changed(lastCheckInAt)
            var onIconClick = composer.rememberedValue()
            if (lastCheckInAtChanged || onIconClick === Composer.Empty) {
                onIconClick = TooltipClickAction(lastCheckInAt, showCheckedInTooltips)
                composer.updateRememberedValue(onIconClick)
            }
            composer.endReplaceGroup()
            Image(
                painter = painter,
                contentDescription = null,
                modifier = iconModifier.clickable(onClick = onIconClick as () -> Unit),
                composer = composer,
                changed = 48
            )
            // A null, empty or whitespace-only lastCheckInAt, such as "  ", skips the tooltip even
            // when signed up.
            if (!lastCheckInAt.isNullOrBlank()) {
                composer.startReplaceGroup(-2071400093)
                val iconRefChanged = composer.changed(iconRef)
                var tooltipConstraint = composer.rememberedValue()
                if (iconRefChanged || tooltipConstraint === Composer.Empty) {
                    tooltipConstraint = TooltipConstraint(iconRef)
                    composer.updateRememberedValue(tooltipConstraint)
                }
                composer.endReplaceGroup()
                // balloonContent is built from lastCheckInAt and content from
                // showCheckedInTooltips, each wrapped with rememberComposableLambda so one lambda
                // instance is kept across recompositions.
                Balloon(
                    modifier = with(scope) {
                        Modifier.constrainAs(tooltipRef, tooltipConstraint as ConstrainScope.() -> Unit)
                    },
                    builder = checkedInTooltipsBuilder,
                    balloonContent = rememberComposableLambda(
                        23460355,
                        true,
                        TooltipContent(lastCheckInAt),
                        composer,
                        54
                    ),
                    content = rememberComposableLambda(
                        1692876331,
                        true,
                        TooltipArrow(showCheckedInTooltips),
                        composer,
                        54
                    ),
                    composer = composer,
                    changed = 1769472
                )
            }
        }
        // Closes the group opened before the isSignedUp check, then the one opened after
        // scope.reset; ends must match starts in reverse order.
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        // Using or instead of || calls changedInstance for both scope and channel every time, so a
        // new capture is built if either instance differs.
        val changedInstance = composer.changedInstance(scope) or composer.changedInstance(channel)
        var rememberedValue = composer.rememberedValue()
        if (changedInstance || rememberedValue === Composer.Empty) {
            rememberedValue = ConstraintSetCapture(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
            composer.updateRememberedValue(rememberedValue)
        }
        // SideEffect runs after this composition is applied, so the snapshot sees every
        // constrainAs call made above.
        SideEffect(
            effect = rememberedValue as () -> Unit,
            composer = composer,
            changed = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
