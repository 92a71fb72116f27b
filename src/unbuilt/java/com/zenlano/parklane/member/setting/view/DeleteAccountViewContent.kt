/*
 * Content lambda for a ConstraintLayout that builds the delete-account screen: a background image,
 * a close icon, a title, a description, a scrolling column of explanatory text with a numbered
 * list, and an agree button. Each pass resets the shared ConstraintLayoutScope, creates six
 * references and binds each child to one through constrainAs. Each constraint block is remembered
 * in the composition and rebuilt only when a reference it depends on changes. Close clicks go
 * through an action built from the activity, and agree clicks go through an action built from
 * showDeleteAccountAlert. If the scope's helpers hash changes during the pass, onHelpersChanged is
 * scheduled as a side effect.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.NumberWithText
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

class DeleteAccountViewContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: DeleteAccountActivity,
    private val scrollState: ScrollState,
    private val canClicked: MutableState<Boolean>,
    private val showDeleteAccountAlert: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body runs unless the low two bits of changedFlags equal 2 and the composer reports
        // skipping. For example, flags 2 while skipping jumps to skipToGroupEnd, and flags 3
        // always runs the body.
        if ((changedFlags and 3) != 2 || !composer.skipping) {
            // A trace section is opened only while tracing is active, and the matching
            // traceEventEnd below uses the same check.
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    changedFlags,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            // DeleteAccountViewMeasurePolicy reads this same state during measure, so this write
            // ties each content pass to that policy.
            contentTracker.value = Unit
            // The hash is captured before reset so that the comparison at the end detects helpers
            // that changed during this pass.
            val helpersHashCode = scope.helpersHashCode
            // The reset must come before createRefs so that this pass hands out references from a
            // cleared scope.
            scope.reset()
            val scope = this.scope
            // This group stays open for the whole body and is closed by the endReplaceGroup just
            // before the helpers check.
            composer.startReplaceGroup(-1826549681)
            // The six references are destructured in order: background, close, title, description,
            // content and agree.
            val createRefs = scope.createRefs()
            val backgroundRef = createRefs.component1()
            val closeRef = createRefs.component2()
            val titleRef = createRefs.component3()
            val descriptionRef = createRefs.component4()
            val contentRef = createRefs.component5()
            val agreeRef = createRefs.component6()
            val painter = painterResource(R.drawable.img_bg_shadow_b, composer, 0)
            val fillMaxWidth = Modifier.fillMaxWidth()
            composer.startReplaceGroup(1603651801)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks the first composition. The constraint object takes no inputs,
            // so it is stored once and reused on every later pass.
            if (rememberedValue == Composer.Empty) {
                rememberedValue = DeleteAccountViewBackgroundConstraints
                composer.updateRememberedValue(rememberedValue)
            }
            val function1 = rememberedValue as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The background image fills the width, is cropped to its bounds and has no content
            // description.
            Image(
                painter,
                null,
                with(scope) { fillMaxWidth.constrainAs(backgroundRef, function1) },
                null,
                ContentScale.Crop,
                0.0f,
                null,
                composer,
                24624,
                104
            )
            val painter2 = painterResource(R.drawable.icon_24_close_grey, composer, 0)
            // The top padding uses Extension.getStatusBarHeight and is applied before constrainAs,
            // so it is part of the modifier the layout constrains.
            val modifier = Modifier.padding(top = Extension.getStatusBarHeight(composer, 6))
            composer.startReplaceGroup(1603670213)
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 == Composer.Empty) {
                rememberedValue2 = DeleteAccountViewCloseConstraints
                composer.updateRememberedValue(rememberedValue2)
            }
            val function2 = rememberedValue2 as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The 8 dp padding is chained after constrainAs, so it applies inside the constrained
            // bounds, and the click handler is attached after that padding.
            val modifier2 = with(scope) { modifier.constrainAs(closeRef, function2) }
                .padding(8.dp)
            composer.startReplaceGroup(1603676568)
            // Keying on the activity instance rebuilds the close action whenever a different
            // activity is passed, so the click never calls a stale one.
            val changedInstance = composer.changedInstance(this@DeleteAccountViewContent.activity)
            var rememberedValue4 = composer.rememberedValue()
            if (changedInstance || rememberedValue4 == Composer.Empty) {
                rememberedValue4 = DeleteAccountViewCloseAction(activity)
                composer.updateRememberedValue(rememberedValue4)
            }
            val function3 = rememberedValue4 as () -> Unit
            composer.endReplaceGroup()
            Image(
                painter2,
                null,
                modifier2.clickable(onClick = function3),
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120
            )
            val stringResource = stringResource(R.string.delete_account_title, composer, 0)
            val medium = NotoSansMedium
            val h6 = Extension.h6(medium)
            val colorResource = colorResource(R.color.neutral, composer, 0)
            composer.startReplaceGroup(1603691422)
            // The title is placed relative to closeRef, so its constraint block is rebuilt only
            // when that reference changes.
            var changed = composer.changed(closeRef)
            var rememberedValue6 = composer.rememberedValue()
            if (changed || rememberedValue6 == Composer.Empty) {
                rememberedValue6 = DeleteAccountViewTitleConstraints(closeRef)
                composer.updateRememberedValue(rememberedValue6)
            }
            val function4 = rememberedValue6 as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The title uses the h6 style from Extension on NotoSansMedium, colored with the
            // neutral resource.
            Text(
                stringResource,
                with(scope) { Modifier.constrainAs(titleRef, function4) },
                colorResource,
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
                h6,
                composer,
                0,
                0,
                65528
            )
            val stringResource2 = stringResource(R.string.delete_account_description, composer, 0)
            val light = NotoSansLight
            val h8 = Extension.h8(light)
            val colorResource2 = colorResource(R.color.brand_brown_80, composer, 0)
            composer.startReplaceGroup(1603708029)
            // The description hangs off titleRef, so its block is keyed on that reference alone.
            val changed2 = composer.changed(titleRef)
            var rememberedValue8 = composer.rememberedValue()
            if (changed2 || rememberedValue8 == Composer.Empty) {
                rememberedValue8 = DeleteAccountViewDescriptionConstraints(titleRef)
                composer.updateRememberedValue(rememberedValue8)
            }
            val function4_2 = rememberedValue8 as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The description uses the h8 style on NotoSansLight with the brand_brown_80 color.
            Text(
                stringResource2,
                with(scope) { Modifier.constrainAs(descriptionRef, function4_2) },
                colorResource2,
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
                h8,
                composer,
                0,
                0,
                65528
            )

            // content
            val modifier3 = Modifier.padding(horizontal = 20.dp).fillMaxSize()
            composer.startReplaceGroup(1603721508)
            // Using or instead of || makes both changed calls run on every pass. Each call reads
            // and advances the composer's slots, so skipping one would misalign later remembered
            // values.
            changed = composer.changed(descriptionRef) or composer.changed(agreeRef)
            var rememberedValue9 = composer.rememberedValue()
            if (changed || rememberedValue9 == Composer.Empty) {
                // The content block spans from the description down to the agree button, so it
                // needs both references.
                rememberedValue9 = DeleteAccountViewContentConstraints(descriptionRef, agreeRef)
                composer.updateRememberedValue(rememberedValue9)
            }
            val function4_3 = rememberedValue9 as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The order is significant: the horizontal 20 dp padding and fillMaxSize come before
            // the constraint, the white_40 background is drawn inside that area, the 16 dp padding
            // sits inside the background, and only what lies within that padding scrolls.
            val modifier4 = with(scope) { modifier3.constrainAs(contentRef, function4_3) }
                .background(colorResource(R.color.white_40, composer, 0))
                .padding(16.dp)
                .verticalScroll(scrollState)
            // Children stack from the top and align to the start edge, the same as a default
            // Column.
            val columnMeasurePolicy = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0
            )
            // The key hash, composition locals and materialized modifier are captured before the
            // node starts, because they are applied to the node as it is opened.
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier = composer.materializeModifier(modifier4)

            /* -----Start Nested Column */

            val constructor = ComposeUiNode.Constructor
            // Emitting a layout node requires an applier, so composition fails here if none is
            // present.
            if (composer.applier == null) invalidApplier()
            // This reusable node is closed by endNode after the last text, and every child emitted
            // in between becomes a child of this column.
            composer.startReusableNode()

            // Create the node when inserting, otherwise reuse the existing one
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()

            // Updater.set applies a value only when inserting or when the value differs from the
            // one stored in the slot.
            val updater = Updater<ComposeUiNode>(composer)

            // Set the measure policy and composition locals on the node
            updater.set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

            // Update the node's composite key hash when it is new or has changed
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
            }

            // The modifier is applied after the measure policy, locals and key hash, completing
            // the node's setup before its children are emitted.
            updater.set(materializeModifier, ComposeUiNode.SetModifier)

            // Each paragraph in the column uses the h9 style on NotoSansLight with neutral_80 and
            // has no modifier of its own, so the column's start alignment places it.
            val stringResource3 = stringResource(R.string.delete_account_content_description, composer, 0)
            val h9 = Extension.h9(light)

            Text(
                stringResource3,
                null,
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
                h9,
                composer,
                0,
                0,
                65530
            )

            // A 20 dp spacer separates consecutive paragraphs. A 4 dp spacer is used only before
            // the numbered list.
            Spacer(Modifier.height(20.dp), composer, 6)

            val stringResource4 = stringResource(R.string.delete_account_content_subtitle, composer, 0)
            val h92 = Extension.h9(light)

            Text(
                stringResource4,
                null,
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
                h92,
                composer,
                0,
                0,
                65530
            )

            Spacer(Modifier.height(20.dp), composer, 6)

            val stringResource5 = stringResource(R.string.delete_account_content_1, composer, 0)
            val h93 = Extension.h9(light)

            Text(
                stringResource5,
                null,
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
                h93,
                composer,
                0,
                0,
                65530
            )

            Spacer(Modifier.height(20.dp), composer, 6)

            val stringResource6 = stringResource(R.string.delete_account_content_2, composer, 0)
            val h94 = Extension.h9(light)

            Text(
                stringResource6,
                null,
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
                h94,
                composer,
                0,
                0,
                65530
            )

            Spacer(Modifier.height(4.dp), composer, 6)

            // number_with_dot is formatted with the integers 1, 2 and 3 in turn, and each result
            // is paired with the matching delete_account_content_2 item text at full width.
            NumberWithText(
                stringResource(
                    R.string.number_with_dot,
                    arrayOf<Any>(1),
                    composer,
                    0
                ), stringResource(
                    R.string.delete_account_content_2_1,
                    composer,
                    0
                ), null, Modifier.fillMaxWidth(), composer, 3072, 4
            )

            NumberWithText(
                stringResource(
                    R.string.number_with_dot,
                    arrayOf<Any>(2),
                    composer,
                    0
                ), stringResource(
                    R.string.delete_account_content_2_2,
                    composer,
                    0
                ), null, Modifier.fillMaxWidth(), composer, 3072, 4
            )

            NumberWithText(
                stringResource(
                    R.string.number_with_dot,
                    arrayOf<Any>(3),
                    composer,
                    0
                ), stringResource(
                    R.string.delete_account_content_2_3,
                    composer,
                    0
                ), null, Modifier.fillMaxWidth(), composer, 3072, 4
            )

            Spacer(Modifier.height(20.dp), composer, 6)

            val stringResource7 = stringResource(R.string.delete_account_content_3, composer, 0)
            val h95 = Extension.h9(light)

            Text(
                stringResource7,
                null,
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
                h95,
                composer,
                0,
                0,
                65530
            )

            Spacer(Modifier.height(20.dp), composer, 6)

            val stringResource8 = stringResource(R.string.delete_account_content_4, composer, 0)
            val h96 = Extension.h9(light)

            Text(
                stringResource8,
                null,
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
                h96,
                composer,
                0,
                0,
                65530
            )

            Spacer(Modifier.height(20.dp), composer, 6)

            val stringResource9 = stringResource(R.string.delete_account_content_5, composer, 0)
            val h97 = Extension.h9(light)

            Text(
                stringResource9,
                null,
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
                h97,
                composer,
                0,
                0,
                65530
            )

            // This closes the column node opened by startReusableNode, after which children attach
            // to the ConstraintLayout again.
            composer.endNode()

            /* -----End Nested Column */

            // agree button
            val stringResource10 = stringResource(R.string.agree_account, composer, 0)
            // The bottom padding comes from Extension.getNavigationBarHeight, and the 20 dp side
            // margins match the content column's horizontal padding.
            val modifier5 = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = Extension.getNavigationBarHeight(composer, 6)
                )
                .fillMaxWidth()
            composer.startReplaceGroup(1603846831)
            val rememberedValue10 = composer.rememberedValue()
            // The agree constraints take no references, so they are remembered once with no key,
            // like the background and close blocks.
            val function4_4 = (if (rememberedValue10 == Composer.Empty) {
                val rememberedValue11 = DeleteAccountViewAgreeConstraints
                composer.updateRememberedValue(rememberedValue11)
                rememberedValue11
            } else rememberedValue10) as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val constrainAs = with(scope) { modifier5.constrainAs(agreeRef, function4_4) }

            // Reading canClicked during composition subscribes this content to it, so toggling the
            // state recomposes and passes the new flag to the button.
            val canClick = canClicked.value
            composer.startReplaceGroup(1603855558)
            val rememberedValue12 = composer.rememberedValue()
            // This action is remembered without a key, so it keeps the showDeleteAccountAlert
            // state captured on the first composition even if a different state object is passed
            // later.
            val function10 = (if (rememberedValue12 == Composer.Empty) {
                val rememberedValue13 = DeleteAccountViewAgreeAction(showDeleteAccountAlert)
                composer.updateRememberedValue(rememberedValue13)
                rememberedValue13
            } else rememberedValue12) as () -> Unit
            composer.endReplaceGroup()

            // The button receives the label, the constrained modifier, canClick and the remembered
            // agree action, with its other parameters left at their defaults.
            ParklanePrimaryBtn(
                stringResource10, constrainAs, null, null,
                canClick, null, null, null, false, function10,
                composer, 805306368, 492
            )

            // This closes the replace group opened at the start of the body, after every child of
            // this pass has been emitted.
            composer.endReplaceGroup()
            // A changed helpers hash means the constraint set must be refreshed, so
            // onHelpersChanged runs as a SideEffect after this composition is applied, not during
            // it.
            if (scope.helpersHashCode != helpersHashCode) {
                SideEffect(onHelpersChanged, composer, 6)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, the composer keeps the previous output for this whole
            // group.
            composer.skipToGroupEnd()
        }
    }
}
