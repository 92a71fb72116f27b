/*
 * Composes a screen inside a ConstraintLayout scope with seven children: a close icon, three
 * texts, a 120.dp image, a nested constraint layout and a primary button. Each child is placed by
 * passing a constraint lambda to scope.constrainAs. Those lambdas and the click handlers are kept
 * in the composer's remembered slots and rebuilt only when their key changes. The nested layout
 * links a remembered Measurer2, ConstraintLayoutMeasurePolicy, ConstraintLayoutRemeasure and
 * ConstraintLayoutSemantics, and MeasureContentLambda supplies its children. After each
 * composition a SideEffect passes the scope, the start and end states and the channel to
 * ConstraintSideEffect.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Body lambda that the composer calls with a change mask. Most fields are state shared with the
 * enclosing layout. additionalCardDelegate.value is read during composition, so a new card value
 * recomposes this body and refreshes the texts, the image model and the button handler.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val activity: ActivateCardActivity,
    private val additionalCardDelegate: State<AdditionalCard?>
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the flags report no change and the composer is allowed to skip. In
        // that case skipToGroupEnd at the bottom keeps the earlier output unchanged.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Writing the tracker marks the content as recomposed. Any measure policy that reads
            // this state then measures again, so new content never lays out against stale
            // constraints.
            contentTracker.value = Unit
            // The source is only moved from Unknown to Content. A value already set by another
            // path is left alone.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resetting before createRefs makes each composition hand out the same set of
            // references, rather than adding new ones on top of the previous pass.
            scope.reset()
            composer.startReplaceGroup(-122983959)
            // Seven references in use: 1 close icon, 2 title text, 3 badge text, 4 expiry text, 5
            // image, 6 nested layout frame, 7 button.
            val createRefs = scope.createRefs()
            val component1 = createRefs.component1()
            val component2 = createRefs.component2()
            val component3 = createRefs.component3()
            val component4 = createRefs.component4()
            val component5 = createRefs.component5()
            val component6 = createRefs.component6()
            val component7 = createRefs.component7()
            val painter = painterResource(R.drawable.icon_24_close, composer, 0)
            // The top inset is 8.dp plus the status bar height. For example, a 24.dp bar gives
            // 32.dp of top padding before the icon is constrained.
            val paddingTop = Modifier.padding(
                top = 8.dp + Extension.getStatusBarHeight(composer, 6),
                start = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            // Remembered slots are matched by position. The order of the rememberedValue calls and
            // of the start/end group pairs must stay the same on every pass, or a slot would
            // return a value stored by a different call. ConstrainCloseIconConstraint has no key,
            // so it is stored once and reused.
            composer.startReplaceGroup(-1527979790)
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Empty) {
                rememberedValue = ConstrainCloseIconConstraint
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceGroup()
            // The status bar padding wraps the constrained box, and padding(8.dp) is applied
            // inside it. Because clickable comes after that padding in the chain, the 8.dp ring
            // lies outside the clickable area.
            val closeModifier = with(scope) {
                paddingTop.constrainAs(component1, rememberedValue as ConstrainScope.() -> Unit)
            }.padding(8.dp)
            composer.startReplaceGroup(-1527972214)
            // CloseClick is rebuilt only when a different activity instance arrives, so the
            // handler always closes over the current activity.
            val changed1 = composer.changedInstance(activity)
            var rememberedValue1 = composer.rememberedValue()
            if (changed1 || rememberedValue1 === Composer.Empty) {
                rememberedValue1 = CloseClick(activity)
                composer.updateRememberedValue(rememberedValue1)
            }
            composer.endReplaceGroup()
            Image(
                painter = painter,
                modifier = closeModifier.clickable(onClick = rememberedValue1 as () -> Unit),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center,
                alpha = 1.0f,
                colorFilter = null,
                composer = composer,
                changed = 48,
                mc = 120
            )
            val stringResource = stringResource(R.string.activate_success, composer, 0)
            val h6 = Extension.h6(notoSansMedium)
            val colorResource = colorResource(R.color.brand_brown, composer, 0)
            composer.startReplaceGroup(-1527955907)
            // TitleConstraint is built from component1 and is recreated whenever that reference
            // stops comparing equal. The blocks that follow use the same pattern, each built from
            // the previous reference.
            val changed2 = composer.changed(component1)
            var rememberedValue2 = composer.rememberedValue()
            if (changed2 || rememberedValue2 === Composer.Empty) {
                rememberedValue2 = TitleConstraint(component1)
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceGroup()
            Text(
                text = stringResource,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        component2,
                        rememberedValue2 as ConstrainScope.() -> Unit)
                },
                color = colorResource,
                style = h6,
                composer = composer,
                changed = 0,
                mc = 0,
                obj = 65528
            )
            // A null card or a null additionalName falls back to an empty string as the format
            // argument, so the string lookup still gets one argument.
            val stringResource2 = stringResource(
                R.string.badge_with_name,
                arrayOf<Any?>(additionalCardDelegate.value?.additionalName ?: ""),
                composer,
                0
            )
            val h7 = Extension.h7(NotoSans)
            val colorResource2 = colorResource(R.color.neutral, composer, 0)
            composer.startReplaceGroup(-1527933764)
            val changed3 = composer.changed(component2)
            var rememberedValue3 = composer.rememberedValue()
            if (changed3 || rememberedValue3 === Composer.Empty) {
                // BadgeConstraint depends on component2 (the title), and the badge itself is bound
                // to component3.
                rememberedValue3 = BadgeConstraint(component2)
                composer.updateRememberedValue(rememberedValue3)
            }
            composer.endReplaceGroup()
            Text(
                text = stringResource2,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        component3,
                        rememberedValue3 as ConstrainScope.() -> Unit)
                },
                color = colorResource2,
                style = h7,
                composer = composer,
                changed = 0,
                mc = 0,
                obj = 65528
            )
            // The expiry text is formatted from endAt with the same empty-string fallback when the
            // card or the field is null.
            val stringResource3 = stringResource(
                R.string.expired_date,
                arrayOf<Any?>(additionalCardDelegate.value?.endAt ?: ""),
                composer,
                0
            )
            val h10 = Extension.h10(NotoSansLight)
            val colorResource3 = colorResource(R.color.neutral_80, composer, 0)
            composer.startReplaceGroup(-1527911811)
            val changed4 = composer.changed(component3)
            var rememberedValue4 = composer.rememberedValue()
            if (changed4 || rememberedValue4 === Composer.Empty) {
                rememberedValue4 = ExpiredConstraint(component3)
                composer.updateRememberedValue(rememberedValue4)
            }
            composer.endReplaceGroup()
            Text(
                text = stringResource3,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        component4,
                        rememberedValue4 as ConstrainScope.() -> Unit
                    )
                },
                color = colorResource3,
                style = h10,
                composer = composer,
                changed = 0,
                mc = 0,
                obj = 65528
            )
            // The image is fixed at 120.dp square, and ContentScale.Crop fills that square.
            // Sources with a different aspect ratio are cropped, not letterboxed.
            val imageModifier = Modifier.size(120.dp)
            composer.startReplaceGroup(-1527894340)
            val changed5 = composer.changed(component4)
            var rememberedValue5 = composer.rememberedValue()
            if (changed5 || rememberedValue5 === Composer.Empty) {
                rememberedValue5 = ImageConstraint(component4)
                composer.updateRememberedValue(rememberedValue5)
            }
            composer.endReplaceGroup()
            // The model becomes an empty string when the card or its image URL is null. The image
            // reads the current card on each recomposition.
            AsyncImage(
                model = additionalCardDelegate.value?.additionalImageUrl ?: "",
                modifier = with(scope) {
                    imageModifier.constrainAs(
                        component5,
                        rememberedValue5 as ConstrainScope.() -> Unit
                    )
                },
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
                composer = composer,
                mc = 1572912,
                obj = 952
            )
            composer.startReplaceGroup(-1527879896)
            // The frame constraint depends on the image reference (component5) and is applied to
            // component6, which becomes the nested layout's modifier.
            val changed6 = composer.changed(component5)
            var rememberedValue6 = composer.rememberedValue()
            if (changed6 || rememberedValue6 === Composer.Empty) {
                rememberedValue6 = ImageFrameConstraint(component5)
                composer.updateRememberedValue(rememberedValue6)
            }
            composer.endReplaceGroup()
            val frameModifier = with(scope) {
                Modifier.constrainAs(component6, rememberedValue6 as ConstrainScope.() -> Unit)
            }
            // Inlined nested ConstraintLayout (optimization level 257)
            composer.startReplaceGroup(-1003410150)
            composer.startReplaceGroup(212064437)
            composer.endReplaceGroup()
            // Density is only used when the Measurer2 is first created. Later passes reuse the
            // remembered measurer.
            val density = composer.consume(LocalDensity)
            var rememberedMeasurer = composer.rememberedValue()
            if (rememberedMeasurer === Composer.Empty) {
                rememberedMeasurer = Measurer2(density)
                composer.updateRememberedValue(rememberedMeasurer)
            }
            val processRef = rememberedMeasurer as Measurer2
            // The nested layout's scope, its remeasure flag, its constraint set and its tracker
            // are each created on first composition and kept afterwards. The constraint set wraps
            // the remembered scope, so both always refer to the same instance.
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedScope)
            }
            val withParent = rememberedScope as ConstraintLayoutScope
            var rememberedState = composer.rememberedValue()
            if (rememberedState === Composer.Empty) {
                rememberedState = mutableStateOf(false)
                composer.updateRememberedValue(rememberedState)
            }
            val state = rememberedState as MutableState<Boolean>
            var rememberedConstraintSet = composer.rememberedValue()
            if (rememberedConstraintSet === Composer.Empty) {
                rememberedConstraintSet = ConstraintSetForInlineDsl(withParent)
                composer.updateRememberedValue(rememberedConstraintSet)
            }
            val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl
            var rememberedTracker = composer.rememberedValue()
            if (rememberedTracker === Composer.Empty) {
                // neverEqualPolicy makes every write count as a change, even when Unit is written
                // again. That is what lets a plain Unit write invalidate measurement.
                rememberedTracker = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(rememberedTracker)
            }
            val innerContentTracker = rememberedTracker as MutableState<Unit>
            // `or` evaluates both checks, which a short-circuit `||` would not. Every changed call
            // uses a slot, so skipping one would shift the slots after it. The constant never
            // compares as changed after the first pass, so only a new measurer rebuilds the
            // policy.
            val changed7 = composer.changedInstance(processRef) or composer.changed(257)
            var rememberedPolicy = composer.rememberedValue()
            if (changed7 || rememberedPolicy === Composer.Empty) {
                rememberedPolicy = ConstraintLayoutMeasurePolicy(
                    innerContentTracker,
                    processRef,
                    constraintSet,
                    257,
                    state
                )
                composer.updateRememberedValue(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as MeasurePolicy
            var resetChecks = composer.rememberedValue()
            // The remeasure callback has no key. It is created once and toggles the same state
            // that the policy reads.
            if (resetChecks === Composer.Empty) {
                resetChecks = ConstraintLayoutRemeasure(state, constraintSet)
                composer.updateRememberedValue(resetChecks)
            }
            // The semantics block is rebuilt only when a different measurer instance is
            // remembered.
            val changed8 = composer.changedInstance(processRef)
            var rememberedSemantics = composer.rememberedValue()
            if (changed8 || rememberedSemantics === Composer.Empty) {
                rememberedSemantics = ConstraintLayoutSemantics(processRef)
                composer.updateRememberedValue(rememberedSemantics)
            }
            // MultiMeasureLayout allows children to be measured more than once in a pass, which
            // the constraint solver may need. The content lambda receives the inner tracker, the
            // inner scope, the remeasure callback and the card state.
            MultiMeasureLayout(
                frameModifier.semantics(
                    properties = rememberedSemantics as SemanticsPropertyReceiver.() -> Unit
                ),
                rememberComposableLambda(
                    1200550679,
                    true,
                    MeasureContentLambda(
                        innerContentTracker,
                        withParent,
                        resetChecks as () -> Unit,
                        additionalCardDelegate
                    ),
                    composer,
                    54
                ) as Function2<Composer, Int, Unit>,
                measurePolicy,
                composer,
                48,
                0
            )
            // Closes the group opened for the nested layout. The next endReplaceGroup below closes
            // the outer group opened after scope.reset.
            composer.endReplaceGroup()
            val stringResource4 = stringResource(R.string.look_for_rights, composer, 0)
            // Positional arguments are start, top, end and bottom. This gives 20.dp on each side,
            // no top padding, and the navigation bar height at the bottom: for example 48.dp when
            // that bar is 48.dp tall.
            val paddingEnd = Modifier.padding(
                20.dp, 0.dp,
                20.dp, Extension.getNavigationBarHeight(composer, 6)
            )
            composer.startReplaceGroup(-1527818044)
            // ButtonConstraint has no key, so it is stored on first composition and reused.
            var rememberedValue7 = composer.rememberedValue()
            if (rememberedValue7 === Composer.Empty) {
                rememberedValue7 = ButtonConstraint
                composer.updateRememberedValue(rememberedValue7)
            }
            composer.endReplaceGroup()
            val constrainedModifier = with(scope) {
                paddingEnd.constrainAs(component7, rememberedValue7 as ConstrainScope.() -> Unit)
            }
            composer.startReplaceGroup(-1527808451)
            // The button handler is rebuilt when either the card state object or the activity
            // instance changes. Both checks run because `or` does not short-circuit.
            val changed9 = composer.changed(additionalCardDelegate) or composer.changedInstance(activity)
            var rememberedValue8 = composer.rememberedValue()
            if (changed9 || rememberedValue8 === Composer.Empty) {
                rememberedValue8 = ButtonClick(additionalCardDelegate, activity)
                composer.updateRememberedValue(rememberedValue8)
            }
            composer.endReplaceGroup()
            // The button is always enabled. Its handler is given the card state itself rather than
            // a snapshot, which leaves reading the current value until the click.
            ParklanePrimaryBtn(
                text = stringResource4,
                modifier = constrainedModifier,
                enabled = true,
                onClick = rememberedValue8 as () -> Unit,
                composer = composer,
                mc = 24576,
                obj = 492
            )
            composer.endReplaceGroup()
            // The side-effect object is rebuilt only when the scope or the channel instance
            // changes. The start and end states are not keys, so replacing them alone keeps the
            // old object.
            val changed10 = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedValue9 = composer.rememberedValue()
            if (changed10 || rememberedValue9 === Composer.Empty) {
                rememberedValue9 = ConstraintSideEffect(scope, start, end, channel)
                composer.updateRememberedValue(rememberedValue9)
            }
            // SideEffect runs its block after every composition that is successfully applied, not
            // only on the first one.
            SideEffect(rememberedValue9 as () -> Unit, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only on the skip path. It reuses everything composed in this group last time.
        composer.skipToGroupEnd()
    }
}
