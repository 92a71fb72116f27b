/*
 * Composes the content of a ConstraintLayout: a background image, a 64 dp success icon, a success
 * text, a nested constraint layout of details and a hint text. After those comes one of two
 * endings: when result.isExchangeUTKCoupon is true, a gift image and a second nested constraint
 * layout; otherwise a primary button. Each child gets its constraints through scope.constrainAs
 * and one of eight references. The constraint objects are cached and keyed on the reference they
 * are built from. Once composition succeeds, a SideEffect runs a cached object built from scope,
 * start, end and channel.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state this content shares with its layout. It writes contentTracker, may set
 * compositionSource, and passes result, activity and showExchangeErrorDelegate down to the nested
 * layouts. It passes start, end and channel only to the final side effect.
 */
class EventSignUpResultActivityViewLambda31ConstraintLayout1(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<*>,
    val start: MutableState<*>,
    val end: MutableState<*>,
    val result: ActivitySignUpResult,
    val activity: EventSignUpResultActivity,
    val showExchangeErrorDelegate: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
    @Composable
    public override fun invoke(composer: Composer, changedInstance: Int) {
        // Assigning the tracker on every run lets a measure policy that reads it, such as the one
        // in the file above, remeasure after this content recomposes.
        contentTracker.value = Unit
        // Only an Unknown source becomes Content; any source already set is left as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs keeps references from piling up across
        // recompositions.
        scope.reset()
        composer.startReplaceGroup(-504939090)
        // Eight references are made on every run. createRef6 is used only in the button branch,
        // and createRef7 and createRef8 only in the coupon branch.
        val (createRef, createRef2, createRef3, createRef4, createRef5, createRef6, createRef7, createRef8) = scope.createRefs()
        val backgroundPainter = painterResource(R.drawable.img_bg_shadow_street, composer, 0)
        composer.startReplaceGroup(-1263217529)
        // The cache key is false, so the constraint object is built on first composition and
        // reused afterwards.
        val backgroundConstraints = composer.cache(false) { EventSignUpResultActivityView1111 }
        composer.endReplaceGroup()
        val backgroundModifier = scope.constrainAs(Modifier.Companion, createRef, backgroundConstraints)
        Image(
            backgroundPainter,
            null as String?,
            backgroundModifier,
            null as Alignment?,
            ContentScale.Companion.Crop,
            0.0f,
            null as ColorFilter?,
            composer,
            24624,
            104
        )
        val successPainter = painterResource(R.drawable.icon_64_success, composer, 0)
        composer.startReplaceGroup(-1263201226)
        val successIconConstraints = composer.cache(false) { EventSignUpResultActivityView1121 }
        composer.endReplaceGroup()
        val successIconConstrained = scope.constrainAs(Modifier.Companion, createRef2, successIconConstraints)
        val iconSize = Modifier.size(64.dp)
        // The constraint modifier comes first, then the fixed 64 dp size, so the icon is 64 dp
        // square wherever it is constrained.
        val successIconModifier = successIconConstrained.then(iconSize)
        Image(
            successPainter,
            null as String?,
            successIconModifier,
            null as Alignment?,
            ContentScale.Companion.Crop,
            0.0f,
            null as ColorFilter?,
            composer,
            24624,
            104
        )
        val successText = stringResource(R.string.signup_success, composer, 0)
        val successStyle = Extension.h8(NotoSans)
        val successColor = colorResource(R.color.brand_brown, composer, 0)
        composer.startReplaceGroup(-1263184240)
        // The text's constraints are built from createRef2, the icon. The object is rebuilt only
        // when that reference changes.
        val successTextConstraints = composer.cache(composer.changed(createRef2)) {
            EventSignUpResultActivityView1131(createRef2)
        }
        composer.endReplaceGroup()
        val successTextModifier = scope.constrainAs(Modifier.Companion, createRef3, successTextConstraints)
        Text(
            successText,
            successTextModifier,
            successColor,
            0L,
            null as FontStyle?,
            null as FontWeight?,
            null as FontFamily?,
            0L,
            null as TextDecoration?,
            null as TextAlign?,
            0L,
            0,
            false,
            0,
            0,
            null as Function1<TextLayoutResult?, Unit?>?,
            successStyle,
            composer,
            0,
            0,
            65528
        )
        composer.startReplaceGroup(-1263174373)
        // The details block is constrained from createRef3, the success text, and is recreated
        // only when that reference changes.
        val detailConstraints = composer.cache(composer.changed(createRef3)) {
            EventSignUpResultActivityView1141(createRef3)
        }
        composer.endReplaceGroup()
        val detailConstrained = scope.constrainAs(Modifier.Companion, createRef4, detailConstraints)
        val horizontalPadding = Modifier.padding(horizontal = 20.dp)
        val detailPadded = detailConstrained.then(horizontalPadding)
        // The order is constraints, then 20 dp of horizontal padding, then fillMaxWidth.
        val detailModifier = detailPadded.fillMaxWidth()
        // Nested constraint layout holding the sign-up details
        composer.startReplaceGroup(-1003410150)
        composer.startReplaceGroup(212064437)
        val detailDensity = composer.consume(LocalDensity)
        composer.endReplaceGroup()
        // These five objects are cached once for the nested layout's life: a measurer created with
        // the density read on first composition, a scope, a remeasure flag, a constraint set over
        // that scope, and a content tracker.
        val detailMeasurer = composer.cache(false) { Measurer2(detailDensity) }
        val detailScope = composer.cache(false) { ConstraintLayoutScope() }
        val detailRemeasureRequester = composer.cache(false) { mutableStateOf(false) }
        val detailConstraintSet = composer.cache(false) { ConstraintSetForInlineDsl(detailScope) }
        val detailContentTracker = composer.cache(false) { mutableStateOf(Unit) }
        // The policy shares the tracker and the remeasure flag with the content lambda below. It
        // is rebuilt only if the measurer instance or the optimization level, passed as 257,
        // changes.
        val detailMeasurePolicy = composer.cache(composer.changedInstance(detailMeasurer) or composer.changed(257)) {
            EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout2(
                detailContentTracker,
                detailMeasurer,
                detailConstraintSet,
                257,
                detailRemeasureRequester
            )
        }
        // This object gets the same remeasure flag and constraint set as the policy, and is handed
        // to the content lambda.
        val detailRemeasure = composer.cache(false) {
            EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout3(detailRemeasureRequester, detailConstraintSet)
        }
        // The semantics object depends only on the measurer. It is applied with mergeDescendants
        // set to false.
        val detailSemantics = composer.cache(composer.changedInstance(detailMeasurer)) {
            EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout4(detailMeasurer)
        }
        // MultiMeasureLayout runs detailMeasurePolicy over whatever the remembered lambda emits.
        // That lambda receives result and activity.
        MultiMeasureLayout(
            detailModifier.semantics(false, detailSemantics),
            rememberComposableLambda(
                1200550679,
                true,
                EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout5(
                    detailContentTracker,
                    detailScope,
                    detailRemeasure,
                    result,
                    activity
                ),
                composer,
                54
            ),
            detailMeasurePolicy,
            composer,
            48,
            0
        )
        composer.endReplaceGroup()
        val hintText = stringResource(R.string.signup_check_hint, composer, 0)
        val hintStyle = Extension.h9(NotoSans)
        val hintColor = colorResource(R.color.neutral_80, composer, 0)
        composer.startReplaceGroup(-1262873098)
        // The hint is constrained from createRef4, the details block, and is keyed on it.
        val hintConstraints = composer.cache(composer.changed(createRef4)) {
            EventSignUpResultActivityView1161(createRef4)
        }
        composer.endReplaceGroup()
        val hintModifier = scope.constrainAs(Modifier.Companion, createRef5, hintConstraints)
        Text(
            hintText,
            hintModifier,
            hintColor,
            0L,
            null as FontStyle?,
            null as FontWeight?,
            null as FontFamily?,
            0L,
            null as TextDecoration?,
            null as TextAlign?,
            0L,
            0,
            false,
            0,
            0,
            null as Function1<TextLayoutResult?, Unit?>?,
            hintStyle,
            composer,
            0,
            0,
            65528
        )
        // Each branch opens its own replace group, so switching between coupon and button replaces
        // the whole branch.
        if (result.isExchangeUTKCoupon) {
            composer.startReplaceGroup(-494053875)
            val giftPainter = painterResource(R.drawable.img_gift_head_gold, composer, 0)
            composer.startReplaceGroup(-1262857399)
            // The gift image uses createRef7, but its constraints are built from createRef8, the
            // exchange section that is declared after it.
            val giftConstraints = composer.cache(composer.changed(createRef8)) {
                EventSignUpResultActivityView1171(createRef8)
            }
            composer.endReplaceGroup()
            // Because the Image call passes a null ContentScale, the library default applies here,
            // unlike the Crop used for the other images.
            val giftModifier = scope.constrainAs(Modifier.Companion, createRef7, giftConstraints)
            Image(
                giftPainter,
                null as String?,
                giftModifier,
                null as Alignment?,
                null as ContentScale?,
                0.0f,
                null as ColorFilter?,
                composer,
                48,
                120
            )
            composer.startReplaceGroup(-1262848963)
            val exchangeConstraints = composer.cache(false) { EventSignUpResultActivityView1181 }
            composer.endReplaceGroup()
            val exchangeConstrained = scope.constrainAs(Modifier.Companion, createRef8, exchangeConstraints)
            val exchangeColor = colorResource(R.color.secondary_light_brown_40, composer, 0)
            val exchangeShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            val exchangeBackground = exchangeConstrained.background(exchangeColor, exchangeShape)
            val exchangePadded = exchangeBackground.padding(horizontal = 20.dp)
            // The background and its 24 dp top-rounded shape fill the constrained bounds. The 20
            // dp side padding and 40 dp top padding come after it, so they sit inside the coloured
            // area.
            val exchangeModifier = exchangePadded.padding(top = 40.dp)
            // Nested constraint layout holding the coupon exchange section
            composer.startReplaceGroup(-1003410150)
            composer.startReplaceGroup(212064437)
            val exchangeDensity = composer.consume(LocalDensity)
            composer.endReplaceGroup()
            val exchangeMeasurer = composer.cache(false) { Measurer2(exchangeDensity) }
            val exchangeScope = composer.cache(false) { ConstraintLayoutScope() }
            val exchangeRemeasureRequester = composer.cache(false) { mutableStateOf(false) }
            val exchangeConstraintSet = composer.cache(false) { ConstraintSetForInlineDsl(exchangeScope) }
            val exchangeContentTracker = composer.cache(false) { mutableStateOf(Unit) }
            val exchangeMeasurePolicy = composer.cache(composer.changedInstance(exchangeMeasurer) or composer.changed(257)) {
                EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout7(
                    exchangeContentTracker,
                    exchangeMeasurer,
                    exchangeConstraintSet,
                    257,
                    exchangeRemeasureRequester
                )
            }
            val exchangeRemeasure = composer.cache(false) {
                EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout8(exchangeRemeasureRequester, exchangeConstraintSet)
            }
            val exchangeSemantics = composer.cache(composer.changedInstance(exchangeMeasurer)) {
                EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout9(exchangeMeasurer)
            }
            // The exchange content lambda also receives showExchangeErrorDelegate; the details
            // content lambda does not.
            MultiMeasureLayout(
                exchangeModifier.semantics(false, exchangeSemantics),
                rememberComposableLambda(
                    1200550679,
                    true,
                    EventSignUpResultActivityViewLambda31Lambda30ConstraintLayout10(
                        exchangeContentTracker,
                        exchangeScope,
                        exchangeRemeasure,
                        result,
                        activity,
                        showExchangeErrorDelegate
                    ),
                    composer,
                    54
                ),
                exchangeMeasurePolicy,
                composer,
                48,
                0
            )
            // The first end closes the nested layout group and the second closes the coupon branch
            // group.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-491455300)
            val completeText = stringResource(R.string.signup_complete, composer, 0)
            composer.startReplaceGroup(-1262772804)
            // The button's constraints depend on no reference, so they are built once.
            val completeConstraints = composer.cache(false) { EventSignUpResultActivityView11101 }
            composer.endReplaceGroup()
            val completeConstrained = scope.constrainAs(Modifier.Companion, createRef6, completeConstraints)
            val completePadding = Modifier.padding(horizontal = 20.dp)
            val completeModifier = completeConstrained.then(completePadding)
            composer.startReplaceGroup(-1262763005)
            // This object is built from activity, rebuilt only when a different activity instance
            // arrives, and passed to ParklanePrimaryBtn.
            val onComplete = composer.cache(composer.changedInstance(activity)) {
                EventSignUpResultActivityView11111(activity)
            }
            composer.endReplaceGroup()
            ParklanePrimaryBtn(
                completeText,
                completeModifier,
                null,
                null,
                true,
                null,
                null,
                null,
                false,
                onComplete,
                composer,
                24576,
                492
            )
            composer.endReplaceGroup()
        }
        // Closes the group opened just after scope.reset(), after both branches have ended their
        // own groups.
        composer.endReplaceGroup()
        // Only a new scope or channel instance rebuilds this object. New start or end states alone
        // keep the cached one.
        val applyConstraints = composer.cache(composer.changedInstance(scope) or composer.changedInstance(channel)) {
            EventSignUpResultActivityViewLambda31ConstraintLayout11(
                scope,
                start,
                end,
                channel
            )
        }
        // SideEffect runs after each successful composition, so this object sees the constraints
        // every child declared in this run.
        SideEffect(applyConstraints, composer, 0)
    }
}
