/*
 * Composes a notification detail screen inside a constraint layout. A cropped shadow image and a
 * header bar sit at the top. When notification content is present, a title, a push time cut to 16
 * characters, a scrollable body and an optional button follow. Each element is placed with
 * scope.constrainAs on one of six refs, and the title, time and body constraint lambdas each
 * receive the ref of the element before them. Constraint and click lambdas are cached in
 * remembered slots and rebuilt only when their keys change. A change in the scope's helpers hash
 * during composition triggers onHelpersChanged afterwards.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.animation.`AnimatedContentKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.`CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`
import androidx.compose.foundation.background
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline0`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline1`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline2`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline3`
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.R
import com.zenlano.parklane.activateCard.view.`ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
import com.zenlano.parklane.api.model.result.NotifyContent
import com.zenlano.parklane.base.style.TypeKt
import com.zenlano.parklane.base.ui.ParklanePrimaryBtnKt
import com.zenlano.parklane.util.Extension

/**
 * Content lambda for a constraint layout. scope supplies the refs and constrainAs for every
 * element here. contentTracker is written at the start of each run. notificationContentDelegate is
 * the source of the content shown. The grade and birthday MutableState fields go only to the
 * button's click handler, while activity also reaches the header bar's children.
 */
class `NotificationActivity$View$$inlined$ConstraintLayout$5`(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: NotificationActivity,
    private val notificationContentDelegate: State<NotifyContent?>,
    private val mPageContentGradeDelegate: MutableState<Any?>,
    private val showGradeDelegate: MutableState<Any?>,
    private val mPageContentBirthdayDelegate: MutableState<Any?>,
    private val showBirthdayDelegate: MutableState<Any?>,
) : (Composer, Int) -> Unit {

    @Composable
    @ComposableTarget(
        applier = "androidx.compose.ui.UiComposable"
    )
    /**
     * The low bits of $changed report whether the caller's inputs changed, and the composer says
     * whether skipping is allowed; together they decide between composing and reusing the previous
     * output.
     */
    override fun invoke(
        composer: Composer,
        `$changed`: Int
    ) {
        // The body is skipped only when the low two bits of $changed equal 2 and the composer is
        // skipping. For example, $changed 2 with skipping true goes to skipToGroupEnd, while
        // $changed 0 or 1 always composes, and so does 6 when skipping is false.
        if ((`$changed` and 0x3) != 0x2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace start is matched by traceEventEnd at the bottom, and both calls check
                // isTraceInProgress first.
                ComposerKt.traceEventStart(
                    1200550679,
                    `$changed`,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }

            // Writes the tracker passed in from the enclosing layout before any child is emitted.
            contentTracker.value = Unit
            // The hash is saved before reset so the check after composing can tell whether this
            // content changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(360692739)
            // There are six refs, in order: shadow image, header bar, title, push time, scrollable
            // body and button. Refs three to five are used only when content is non-null, and ref
            // six only when the button is shown as well.
            val (constraintId, constraintId2, constraintId3, constraintId4, constraintId5, constraintId6) =
                scope.createRefs()

            // Shadow background image at the top
            val painterResource = painterResource(R.drawable.img_bg_shadow_b, composer, 0)
            // On first composition the slot holds Composer.Empty, so the singleton constraint is
            // stored and then reused. With no key, the cached lambda is never replaced.
            composer.startReplaceGroup(-1650930481)
            var shadowConstraint: Any? = composer.rememberedValue()
            if (shadowConstraint === Composer.Empty) {
                shadowConstraint = `NotificationActivity$View$1$1$1`
                composer.updateRememberedValue(shadowConstraint)
            }
            composer.endReplaceGroup()
            // With a null content description the image has no accessibility label.
            // ContentScale.Crop fills the full-width box its constraint produces and cuts off
            // whatever overflows.
            ImageKt.Image(
                painterResource,
                null,
                scope.constrainAs(Modifier, constraintId, shadowConstraint as (ConstrainScope) -> Unit),
                null,
                ContentScale.Crop,
                0.0f,
                null,
                composer,
                24624,
                104,
            )

            // Header bar below the status bar
            composer.startReplaceGroup(-1650918593)
            // This uses the same keyless caching as the shadow constraint, with the header's own
            // singleton lambda.
            var bgConstraint: Any? = composer.rememberedValue()
            if (bgConstraint === Composer.Empty) {
                bgConstraint = `NotificationActivity$View$1$2$1`
                composer.updateRememberedValue(bgConstraint)
            }
            composer.endReplaceGroup()
            // Modifier order matters here: the constraint and the transparent background cover the
            // whole box, and the status bar padding is added inside it afterwards. The box
            // therefore starts at the parent top, but its content begins below the status bar.
            val modifier3: Modifier = scope.constrainAs(Modifier, constraintId2, bgConstraint as (ConstrainScope) -> Unit)
                .background(colorResource(R.color.transparent, composer, 0))
            // The status bar height is read during composition and used as the top padding.
            val statusBarHeight = Extension.getStatusBarHeight_chRvn1I(composer, 6)
            val modifier4: Modifier = modifier3.padding(top = statusBarHeight)

            // The result is cast to Density and used only to build the header's measurer when the
            // slot has none yet.
            val density = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(
                composer,
                -1003410150,
                212064437
            ) as Density
            // The nested layout's measurer, scope, remeasure flag, constraint set and content
            // tracker are read from consecutive remembered slots. Slots are positional, so
            // reordering these reads or making one of them conditional would hand later reads the
            // wrong objects.
            var element: Any? = composer.rememberedValue()
            val measurer = (if (element === Composer.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
            } else {
                element
            }) as Measurer2
            element = composer.rememberedValue()
            val scope1 = (if (element === Composer.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
            } else {
                element
            }) as ConstraintLayoutScope
            element = composer.rememberedValue()
            if (element === Composer.Empty) {
                // The remeasure flag starts as false and is handed to both the measure policy and
                // the remeasure action.
                element = mutableStateOf(false)
                composer.updateRememberedValue(element)
            }
            val remeasureRequesterState = element as MutableState<Boolean>
            element = composer.rememberedValue()
            val constraintSet = (if (element === Composer.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(scope1, composer)
            } else {
                element
            }) as ConstraintSetForInlineDsl
            element = composer.rememberedValue()
            val innerContentTracker = (if (element === Composer.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
            } else {
                element
            }) as MutableState<Unit>

            // The measure policy is rebuilt on first composition, when a different measurer
            // instance arrives, or when composer.changed(257) returns true. Otherwise the
            // remembered policy is reused.
            val desiredUpdateKey = composer.changedInstance(measurer) or composer.changed(257)
            element = composer.rememberedValue()
            if (desiredUpdateKey || element === Composer.Empty) {
                element = `NotificationActivity$View$lambda$27$$inlined$ConstraintLayout$2`(
                    innerContentTracker,
                    measurer,
                    constraintSet,
                    257,
                    remeasureRequesterState
                )
                composer.updateRememberedValue(element)
            }
            // Despite its name, this value is the MeasurePolicy that the header's
            // MultiMeasureLayout measures with.
            val placeholderComposable = element as MeasurePolicy
            element = composer.rememberedValue()
            // The remeasure action is created once and never rebuilt, so it keeps the remeasure
            // flag and constraint set that it captured on first composition.
            if (element === Composer.Empty) {
                element = `NotificationActivity$View$lambda$27$$inlined$ConstraintLayout$3`(
                    remeasureRequesterState,
                    constraintSet
                )
                composer.updateRememberedValue(element)
            }
            val remeasureAction = element as () -> Unit
            // The semantics block depends only on the measurer, so it is rebuilt only when the
            // measurer instance changes.
            val measurer22 = composer.changedInstance(measurer)
            element = composer.rememberedValue()
            if (measurer22 || element === Composer.Empty) {
                element = `NotificationActivity$View$lambda$27$$inlined$ConstraintLayout$4`(measurer)
                composer.updateRememberedValue(element)
            }
            // The header bar is a MultiMeasureLayout built from three parts: modifier4 plus the
            // semantics block, a remembered composable lambda that composes its children from the
            // inner tracker, inner scope, remeasure action and activity, and the remembered
            // measure policy.
            LayoutKt.MultiMeasureLayout(
                modifier4.semantics(properties = element as SemanticsPropertyReceiver.() -> Unit),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679,
                    true,
                    `NotificationActivity$View$lambda$27$$inlined$ConstraintLayout$5`(
                        innerContentTracker,
                        scope1,
                        remeasureAction,
                        activity
                    ),
                    composer,
                    54
                ) as (Composer, Int) -> Unit,
                placeholderComposable,
                composer,
                48,
                0
            )
            composer.endReplaceGroup()

            // The value is nullable. When it is null, only the shadow image and the header bar are
            // drawn.
            val notificationContent = NotificationActivity.`_access$View$lambda$2`(notificationContentDelegate)

            // This group is opened and closed whether or not content exists, so starts and ends
            // stay balanced in both branches.
            composer.startReplaceGroup(-1650880067)
            if (notificationContent != null) {
                // Title
                val title = notificationContent.notifyTitle
                // The title uses h6 with NotoSans medium, the neutral color and start alignment.
                val title2 = Extension.h6(TypeKt.getNotoSansMedium())
                val title3 = colorResource(R.color.neutral, composer, 0)
                val title4 = TextAlign.Start
                composer.startReplaceGroup(-1058023037)
                // The title's constraint receives the header ref and is rebuilt whenever
                // composer.changed reports a different constraintId2. The time and body
                // constraints below follow the same pattern with the title and time refs.
                val changed2 = composer.changed(constraintId2)
                var element2: Any? = composer.rememberedValue()
                if (changed2 || element2 === Composer.Empty) {
                    element2 = `NotificationActivity$View$1$4$1$1`(constraintId2)
                    composer.updateRememberedValue(element2)
                }
                composer.endReplaceGroup()
                val constrainedModifier = scope.constrainAs(
                    Modifier,
                    constraintId3,
                    element2 as (ConstrainScope) -> Unit
                )
                // The same 20 dp horizontal padding is used for the title, the time, the body
                // column and the button.
                val horizontalPadding = Dp(20f)
                TextKt.Text__4IGK_g(
                    title,
                    constrainedModifier.padding(horizontal = horizontalPadding),
                    title3,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    title4,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    title2,
                    composer,
                    0,
                    0,
                    65016
                )

                // Push time, shown up to the minute
                val timeSubstring = notificationContent.pushAt
                // Only the first 16 characters of pushAt are kept, so pushAt must be at least 16
                // characters long or substring throws StringIndexOutOfBoundsException. A
                // 19-character value, for example, loses its last three characters.
                val endIndexExclusive = 16
                val substring = timeSubstring.substring(0, endIndexExclusive)
                val lF = Extension.h10(TypeKt.NotoSansLight)
                val lF2 = colorResource(R.color.neutral_60, composer, 0)
                val lF3 = TextAlign.Start
                composer.startReplaceGroup(-1058001855)
                val changed3 = composer.changed(constraintId3)
                var element3: Any? = composer.rememberedValue()
                if (changed3 || element3 === Composer.Empty) {
                    element3 = `NotificationActivity$View$1$4$2$1`(constraintId3)
                    composer.updateRememberedValue(element3)
                }
                composer.endReplaceGroup()
                val constrainedModifier3 = scope.constrainAs(
                    Modifier,
                    constraintId4,
                    element3 as (ConstrainScope) -> Unit
                )
                    .padding(horizontal = horizontalPadding)
                TextKt.Text__4IGK_g(
                    substring,
                    constrainedModifier3,
                    lF2,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    lF3,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    lF,
                    composer,
                    0,
                    0,
                    65016
                )

                // Scrollable body text
                val rememberedValue = rememberScrollState(0, composer, 0, 1)
                composer.startReplaceGroup(-1057985915)
                val changed4 = composer.changed(constraintId4)
                var rememberedValue2: Any? = composer.rememberedValue()
                if (changed4 || rememberedValue2 === Composer.Empty) {
                    rememberedValue2 = `NotificationActivity$View$1$4$3$1`(constraintId4)
                    composer.updateRememberedValue(rememberedValue2)
                }
                composer.endReplaceGroup()
                // The scroll state starts at 0 and is remembered, so the scroll position survives
                // recomposition. Scrolling is applied after the constraint and padding, so it
                // scrolls only the body column.
                val verticalScrollModifier = scope.constrainAs(
                    Modifier,
                    constraintId5,
                    rememberedValue2 as (ConstrainScope) -> Unit
                )
                    .padding(horizontal = horizontalPadding)
                    .verticalScroll(rememberedValue)
                // The body column is emitted by hand. First it gathers a top-arranged,
                // start-aligned measure policy, the composite key hash (held in bodyText), the
                // current composition locals and the materialized modifier. It then applies them
                // to one layout node built from lineBreaking.
                val mediaOverflow = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val bodyText = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val contentModifier2 = composer.currentCompositionLocalMap
                val breakStrategy = ComposedModifierKt.materializeModifier(composer, verticalScrollModifier)
                val lineBreakStrategy = ComposeUiNode.Companion
                val lineBreaking = lineBreakStrategy.Constructor
                // Emitting a node needs an applier, and invalidApplier is called when there is
                // none.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created while inserting; on recomposition the existing node is
                // reused instead.
                if (composer.inserting) {
                    composer.createNode(lineBreaking)
                } else {
                    composer.useNode()
                }
                val hyphenation = Updater.constructor_impl(composer)
                val setCompositeKeyHash = `CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`.m(
                    lineBreakStrategy,
                    hyphenation,
                    mediaOverflow,
                    hyphenation,
                    contentModifier2
                )
                // The key hash is written when the node is new or when the stored value no longer
                // equals bodyText.
                if (hyphenation.inserting || hyphenation.rememberedValue() != bodyText) {
                    `AnimatedContentKt$$ExternalSyntheticOutline0`.m(bodyText, hyphenation, bodyText, setCompositeKeyHash)
                }
                // This applies the materialized modifier, which carries the constraint, padding
                // and vertical scroll, to the column node.
                Updater.set_impl_2(hyphenation, breakStrategy, lineBreakStrategy.SetModifier)
                // The body text fills the column's width, uses neutral_80 with h9 NotoSans and
                // passes no alignment. It is the only child before endNode closes the column.
                TextKt.Text__4IGK_g(
                    notificationContent.content,
                    Modifier.fillMaxWidth(),
                    colorResource(R.color.neutral_80, composer, 0),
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
                    Extension.h9(TypeKt.NotoSans),
                    composer,
                    48,
                    0,
                    65528
                )
                composer.endNode()

                // "Know more" button, shown only when the notification leads somewhere
                composer.startReplaceGroup(-1650812346)
                // The button appears when any one target is set: a non-empty link URL, a non-empty
                // page data index, or a non-null app page id. An empty URL, a null index and a
                // null id hide it, while a null URL with any app page id shows it.
                val notifyInsidePageId = notificationContent.notifyInsideLinkUrl
                if (!notifyInsidePageId.isNullOrEmpty() ||
                    !notificationContent.notifyInsidePageDataIndex.isNullOrEmpty() ||
                    notificationContent.notifyInsideAppPageId != null
                ) {
                    // The button label comes from the notification_know_more string resource.
                    val btnMod = stringResource(R.string.notification_know_more, composer, 0)
                    composer.startReplaceGroup(-1057953042)
                    var lineBreaking2: Any? = composer.rememberedValue()
                    // The button's constraint takes no ref and no key, so it is cached once.
                    if (lineBreaking2 === Composer.Empty) {
                        lineBreaking2 = `NotificationActivity$View$1$4$5$1`.INSTANCE
                        composer.updateRememberedValue(lineBreaking2)
                    }
                    composer.endReplaceGroup()
                    val constrainedModifier2 = scope.constrainAs(
                        Modifier,
                        constraintId6,
                        lineBreaking2 as (ConstrainScope) -> Unit
                    )
                        .padding(horizontal = horizontalPadding)
                    composer.startReplaceGroup(-1057941833)
                    // The click handler is rebuilt when composer.changed reports different
                    // notification content or a different activity instance. It also receives the
                    // grade and birthday content and show states.
                    val changed5 = composer.changed(notificationContent) or composer.changedInstance(activity)
                    var rememberedValue3: Any? = composer.rememberedValue()
                    if (changed5 || rememberedValue3 === Composer.Empty) {
                        rememberedValue3 = `NotificationActivity$View$1$4$6$1`(
                            notificationContent,
                            activity,
                            mPageContentGradeDelegate,
                            showGradeDelegate,
                            mPageContentBirthdayDelegate,
                            showBirthdayDelegate
                        )
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    composer.endReplaceGroup()
                    // The button, its constraint slot and its click handler slot exist only while
                    // the condition above holds.
                    ParklanePrimaryBtnKt.ParklanePrimaryBtn_m_hvAck(
                        btnMod,
                        constrainedModifier2,
                        null,
                        null,
                        true,
                        null,
                        null,
                        null,
                        false,
                        rememberedValue3 as () -> Unit,
                        composer,
                        0x6000,
                        0x1EC
                    )
                }
                // This closes the button group, which is opened before the condition so that the
                // shown and hidden cases pair up the same way.
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()

            // This closes the group opened right after scope.reset, before the helpers hash is
            // compared.
            composer.endReplaceGroup()

            // SideEffect runs onHelpersChanged after this composition is applied, and only when
            // composing this content changed the scope's helpers hash.
            if (scope.helpersHashCode != helpersHashCode) {
                EffectsKt.SideEffect(
                    onHelpersChanged,
                    composer,
                    6
                )
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }

        } else {
            // The inputs are unchanged and skipping is allowed, so this group's previous output is
            // kept.
            composer.skipToGroupEnd()
        }
    }
}
