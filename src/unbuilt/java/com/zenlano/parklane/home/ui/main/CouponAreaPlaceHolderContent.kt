/*
 * Builds the coupon area's placeholder as the content of a Compose ConstraintLayout. Each run
 * resets the shared layout scope and creates five references. It then places two shimmer bars, an
 * optional point badge or shimmer pill, and a column of six item placeholders, each tied to a
 * remembered constraint block keyed on the reference it anchors to. The login flag and point value
 * choose the badge: logged in with a point of zero or more shows an icon and count, logged in with
 * a negative point shows a shimmer pill, and logged out shows neither. After the children, a
 * remembered side effect hands the scope's resulting constraints to the start and end states or to
 * the channel. The scope, those states and the channel are therefore shared with whatever measures
 * the layout.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

// Content of the coupon area placeholder's ConstraintLayout: shimmer lines, the point badge and placeholder items
class CouponAreaPlaceHolderContent(
    @JvmField
    val `$contentTracker`: MutableState<Unit>,
    @JvmField
    val `$compositionSource`: Ref<CompositionSource>,
    @JvmField
    val `$scope`: ConstraintLayoutScope,
    @JvmField
    val `$channel`: Channel<RawConstraintSet>,
    @JvmField
    val `$start`: MutableState<RawConstraintSet?>,
    @JvmField
    val `$end`: MutableState<RawConstraintSet?>,
    @JvmField
    val `$isLogin`: Boolean,
    @JvmField
    val `$point`: Int,
    @JvmField
    val `$gotoPoint`: () -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * ConstraintLayout calls this for its content, and changed carries the change bits for this
     * call. Every startReplaceGroup and startReusableNode below is paired with its end call in the
     * same order on each branch, which keeps the composer's group structure consistent between
     * runs.
     */
    @Composable
    @UiComposable
    override fun invoke(composer: Composer, changed: Int) {
        // When the change bits show nothing new and the composer permits skipping, the previous
        // output is kept and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace events are emitted only while a trace is recording; the matching traceEventEnd
        // sits at the very end of invoke.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        this.`$contentTracker`.value = Unit
        // Only an Unknown source is upgraded to Content, so a source already recorded is left
        // unchanged.
        if (this.`$compositionSource`.value == CompositionSource.Unknown) {
            this.`$compositionSource`.value = CompositionSource.Content
        }
        // Resetting first means the references created next start over on every run instead of
        // adding to the previous run's set.
        this.`$scope`.reset()
        composer.startReplaceGroup(2115436459)
        // Five references: 1 and 2 are the shimmer bars, 3 the negative-point shimmer pill, 4 the
        // point badge, 5 the item column. 3 and 4 are never both constrained in the same run.
        val createRefs = this.`$scope`.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        val component5 = createRefs.component5()
        // First shimmer bar, 90 dp wide and 16 dp tall.
        val modifierWidth = Modifier.width(90.0.dp)
        val modifierWithHeightAndGroup = modifierWidth.height(16.0.dp)
        // This constraint block captures nothing, so it is remembered once with no key and never
        // replaced.
        composer.startReplaceGroup(-1732871361)
        var objRememberedValue = composer.rememberedValue()
        if (objRememberedValue === Composer.Empty) {
            objRememberedValue = CouponAreaPlaceHolderFirstLineConstraint
            composer.updateRememberedValue(objRememberedValue)
        }
        composer.endReplaceGroup()
        val modifierConstrainAs =
            with(this.`$scope`) {
                modifierWithHeightAndGroup.constrainAs(
                    component1,
                    objRememberedValue as ConstrainScope.() -> Unit
                )
            }.background(
                ShimmerBrush(
                    composer,
                    0
                )
            )
        // The Spacer has no drawing of its own; the shimmer comes only from the background
        // modifier.
        Spacer(
            modifierConstrainAs,
            composer, 0
        )
        // Second shimmer bar, 162 by 26 dp, positioned relative to the first bar's reference.
        val modifierWithHeightAndGroup2 = Modifier.width(162.0.dp).height(26.0.dp)
        composer.startReplaceGroup(-1732858920)
        // The constraint block is rebuilt only when component1 differs from the previous
        // composition; otherwise the remembered block is reused.
        val dirty2 = composer.changed(component1)
        var objRememberedValue2 = composer.rememberedValue()
        if (dirty2 || objRememberedValue2 === Composer.Empty) {
            val obj = CouponAreaPlaceHolderSecondLineConstraint(component1)
            objRememberedValue2 = obj
            composer.updateRememberedValue(obj)
        }
        composer.endReplaceGroup()
        val modifierConstrainAs2 =
            with(this.`$scope`) {
                modifierWithHeightAndGroup2.constrainAs(
                    component2,
                    objRememberedValue2 as ConstrainScope.() -> Unit
                )
            }
                .background(ShimmerBrush(composer, 0))
        Spacer(
            modifierConstrainAs2,
            composer, 0
        )
        // The outer group is opened even when not logged in. This keeps the group layout identical
        // on every run, and each inner branch opens its own group so switching branches replaces
        // slots rather than reusing them.
        composer.startReplaceGroup(-1732848986)
        if (this.`$isLogin`) {
            if (this.`$point` >= 0) {
                composer.startReplaceGroup(2116298599)
                composer.startReplaceGroup(-1732844235)
                val dirty3 = composer.changed(component2)
                var objRememberedValue3 = composer.rememberedValue()
                if (dirty3 || objRememberedValue3 === Composer.Empty) {
                    val obj2 = CouponAreaPlaceHolderPointConstraint(component2)
                    objRememberedValue3 = obj2
                    composer.updateRememberedValue(obj2)
                }
                composer.endReplaceGroup()
                // The badge is a semi-transparent white pill with 40 dp corners, anchored to the
                // second bar.
                val modifierBackgroundWithRoundedCorners =
                    with(this.`$scope`) {
                        Modifier.constrainAs(
                            component4,
                            objRememberedValue3 as ConstrainScope.() -> Unit
                        )
                    }.background(
                        colorResource(
                            R.color.white_60,
                            composer, 0
                        ),
                        RoundedCornerShape(40.0.dp)
                    )
                // Padding follows the background, so the white fill extends under the padding: 4
                // dp on start, top and bottom, and 8 dp on end.
                val modifierPadding = modifierBackgroundWithRoundedCorners.padding(
                    4.0.dp,
                    4.0.dp, 8.0.dp, 4.0.dp
                )
                // The pointer input block is rebuilt whenever a different gotoPoint instance
                // arrives.
                composer.startReplaceGroup(-1732827638)
                val dirty4 = composer.changed(this.`$gotoPoint`)
                var objRememberedValue4 = composer.rememberedValue()
                if (dirty4 || objRememberedValue4 === Composer.Empty) {
                    val obj3 = CouponAreaPlaceHolderPointInput(this.`$gotoPoint`, null)
                    objRememberedValue4 = obj3
                    composer.updateRememberedValue(obj3)
                }
                composer.endReplaceGroup()
                val modifierPointerInput =
                    modifierPadding.pointerInput(
                        Unit,
                        objRememberedValue4 as suspend PointerInputScope.() -> Unit
                    )
                val alignmentCenterVertically = Alignment.CenterVertically
                // The badge row holds the icon, a 4 dp gap and then the point text, all vertically
                // centred.
                val rowMeasurePolicy =
                    rowMeasurePolicy(
                        Arrangement.Start,
                        alignmentCenterVertically,
                        composer,
                        48
                    )
                // The row's layout node is emitted by hand: created when inserting, otherwise
                // reused, then given its measure policy, locals, key hash and modifier.
                val currentCompositeKeyHash = composer.compoundKeyHash
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val modifierMaterializeModifier =
                    composer.materializeModifier(modifierPointerInput)
                val constructor = ComposeUiNode.Constructor
                // A composer without an applier cannot build UI nodes, so invalidApplier reports
                // it as an error.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(
                    currentCompositionLocalMap,
                    ComposeUiNode.SetResolvedCompositionLocals
                )
                val function2 = ComposeUiNode.SetCompositeKeyHash
                // The key hash is pushed only on insert or when it differs from the remembered
                // value, which avoids a redundant node update.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    composer.updateRememberedValue(currentCompositeKeyHash)
                    composer.apply(currentCompositeKeyHash, function2)
                }
                updater.set(
                    modifierMaterializeModifier,
                    ComposeUiNode.SetModifier
                )
                // The point icon is drawn at its intrinsic size with no content description, so
                // accessibility services do not announce it.
                Image(
                    painterResource(
                        R.drawable.icon_20_point,
                        composer, 0
                    ), null, Modifier, Alignment.Center, ContentScale.Fit, DefaultAlpha, null,
                    composer, 48, 124
                )
                Spacer(Modifier.width(4.0.dp), composer, 6)
                val pointValue = this.`$point`
                composer.startReplaceGroup(534110842)
                // Inside this branch the point is never negative, so values under 1000 print as
                // plain digits and 1000 or more go through Extension.thousands. For example, 999
                // shows as "999", while 1500 is formatted by that helper. The surrounding group
                // exists because only the helper path is composable.
                var thousands =
                    if (pointValue >= 0 && pointValue < 1000) {
                        this.`$point`.toString()
                    } else {
                        Extension.thousands(this.`$point`, composer, 48)
                    }
                composer.endReplaceGroup()
                // The point text is brand brown, clipped on overflow, and uses the NotoSans-based
                // h9 style.
                Text(
                    thousands,
                    Modifier,
                    colorResource(
                        R.color.brand_brown,
                        composer, 0
                    ),
                    TextUnit.Unspecified,
                    null,
                    null,
                    null,
                    TextUnit.Unspecified,
                    null,
                    null,
                    TextUnit.Unspecified,
                    TextOverflow.Clip,
                    false,
                    0,
                    0,
                    null,
                    Extension.h9(NotoSans),
                    composer,
                    0,
                    0,
                    65530
                )
                // These closing calls mirror startReusableNode and the branch's startReplaceGroup
                // above.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2117919031)
                // For a negative point while logged in, an 83 by 28 dp shimmer pill replaces the
                // badge. clip precedes the background, so the shimmer is cut to the 40 dp corners.
                val modifierClip = Modifier.width(83.0.dp).height(28.0.dp)
                val roundedCornerShape = RoundedCornerShape(40.0.dp)
                composer.startReplaceGroup(-1732785835)
                val dirty5 = composer.changed(component2)
                var objRememberedValue5 = composer.rememberedValue()
                if (dirty5 || objRememberedValue5 === Composer.Empty) {
                    val obj5 = CouponAreaPlaceHolderPointShimmerConstraint(component2)
                    objRememberedValue5 = obj5
                    composer.updateRememberedValue(obj5)
                }
                composer.endReplaceGroup()
                val modifierConstrainAs3 =
                    with(this.`$scope`) {
                        modifierClip.clip(
                            roundedCornerShape
                        ).constrainAs(
                            component3,
                            objRememberedValue5 as ConstrainScope.() -> Unit
                        )
                    }
                        .background(ShimmerBrush(composer, 0))
                Spacer(
                    modifierConstrainAs3,
                    composer, 0
                )
                composer.endReplaceGroup()
            }
        }
        // Closes the badge group, which was opened even when not logged in.
        composer.endReplaceGroup()
        // The item column is constrained relative to the second bar, and its block is rebuilt when
        // component2 changes.
        composer.startReplaceGroup(-1732772467)
        val dirty6 = composer.changed(component2)
        var objRememberedValue6 = composer.rememberedValue()
        if (dirty6 || objRememberedValue6 === Composer.Empty) {
            val obj6 = CouponAreaPlaceHolderListConstraint(component2)
            objRememberedValue6 = obj6
            composer.updateRememberedValue(obj6)
        }
        composer.endReplaceGroup()
        val modifierConstrainAs4 =
            with(this.`$scope`) {
                Modifier.constrainAs(
                    component5,
                    objRememberedValue6 as ConstrainScope.() -> Unit
                )
            }
        val alignmentCenterHorizontally = Alignment.CenterHorizontally
        // Children are centred horizontally with 20 dp between them.
        val columnMeasurePolicy =
            columnMeasurePolicy(
                Arrangement.spacedBy(20.0.dp),
                alignmentCenterHorizontally,
                composer,
                54
            )
        val currentCompositeKeyHash2 = composer.compoundKeyHash
        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
        val modifierMaterializeModifier2 =
            composer.materializeModifier(modifierConstrainAs4)
        val constructor2 = ComposeUiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor2)
        } else {
            composer.useNode()
        }
        val updater2 = Updater<ComposeUiNode>(composer)
        updater2.set(
            columnMeasurePolicy,
            ComposeUiNode.SetMeasurePolicy
        )
        updater2.set(
            currentCompositionLocalMap2,
            ComposeUiNode.SetResolvedCompositionLocals
        )
        val function22 = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
            composer.updateRememberedValue(currentCompositeKeyHash2)
            composer.apply(currentCompositeKeyHash2, function22)
        }
        updater2.set(
            modifierMaterializeModifier2,
            ComposeUiNode.SetModifier
        )
        // Exactly six item placeholders are drawn, each filling the column width. Six items give
        // five 20 dp gaps, which is 100 dp of spacing in total.
        composer.startReplaceGroup(534157440)
        val fromIndex = 0
        val toIndex = 6
        for (index in fromIndex until toIndex) {
            CouponAreaItemPlaceHolder(Modifier.fillMaxWidth(), composer, 6)
        }
        composer.endReplaceGroup()
        composer.endNode()
        composer.endReplaceGroup()
        // The side effect is keyed only on the scope and channel instances; start and end are
        // captured when it is created.
        val invalid = composer.changedInstance(this.`$scope`) or composer.changedInstance(this.`$channel`)
        val scope = this.`$scope`
        val start = this.`$start`
        val end = this.`$end`
        val channel = this.`$channel`
        var sideEffect = composer.rememberedValue()
        if (invalid || sideEffect === Composer.Empty) {
            sideEffect = CouponAreaPlaceHolderSideEffect(scope, start, end, channel)
            composer.updateRememberedValue(sideEffect)
        }
        // SideEffect runs after this composition is applied, which is after every constrainAs call
        // above has executed.
        SideEffect(sideEffect as () -> Unit, composer, 0)
        // Closes the trace event opened at the start of invoke.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
