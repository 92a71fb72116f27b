/*
 * Composes a coupon section inside a ConstraintLayout: a background image, a heading, a one-line
 * title, a points chip when logged in, then exactly one of an error row with retry, a column of
 * coupon items, or an empty-state panel with its own nested constraint layout. Each pass resets
 * the shared ConstraintLayoutScope, creates seven references and attaches remembered constraint
 * blocks to the children. Taps reach the caller's callbacks through remembered pointer-input
 * blocks. After composing, a SideEffect hands the scope, the start and end states and the channel
 * to SideEffectBlock.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.`AnimatedContentKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.`CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`NavigationDrawerKt$NavigationDrawerItem$3$$ExternalSyntheticOutline0`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline0`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline1`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline2`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline3`
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.R
import com.zenlano.parklane.activateCard.view.ActivateCardPreviewOutline
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.style.TypeKt
import com.zenlano.parklane.base.ui.AddressWheelPickerOutline
import com.zenlano.parklane.base.ui.BasicDescriptionOutline
import com.zenlano.parklane.coupon.view.CouponInfoOutline
import com.zenlano.parklane.util.Extension

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.channels.Channel

/**
 * Holds what one content pass needs: the outer layout's contentTracker, compositionSource and
 * scope, the channel and start/end states that only the closing SideEffect uses, the display data
 * (isLogin, title, point, coupons, isError) and the callbacks. As a Function2 of Composer and Int
 * with arity 2 it can be invoked directly as composable content.
 */
class CouponAreaConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Any>,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val isLogin: Boolean,
    val title: String,
    val gotoPoint: () -> Unit,
    val isError: Boolean,
    val retryAction: () -> Unit,
    val coupons: ArrayList<Coupon>,
    val point: String,
    val viewMoreAction: () -> Unit,
    val onItemClick: (Coupon) -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Builds the whole section in one pass. Every startReplaceGroup, startReusableNode and
     * rememberedValue must keep the same order between passes, because the composer matches slots
     * by position, so moving a step into or out of a condition shifts every remembered value after
     * it.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The low two bits of changed carry this lambda's own change state; the value 2 there,
        // with a composer that allows skipping, means nothing needs recomposing, so the whole
        // group is skipped and the previous output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing starts only when a trace is running, and the matching traceEventEnd at the end
        // uses the same check, so start and end always pair up.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
            )
        }
        // unit is reused as the key of each pointerInput modifier below; a constant key means the
        // gesture handler is not restarted just because this content recomposed.
        val unit = Unit
        // Assigned on every pass that is not skipped, so anything reading contentTracker can tell
        // that the content ran again.
        contentTracker.value = unit
        // Only an Unknown source is changed to Content; a source that is already recorded is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting has to come before createRefs so the references below are created against a
        // cleared scope on each pass.
        scope.reset()
        composer.startReplaceGroup(793484745)
        // Destructuring is positional: the first component is the background and the seventh the
        // error row, so swapping two names would move constraints onto the wrong child.
        val refs = scope.createRefs()
        val coupon_background = refs.component1()
        val coupon_title = refs.component2()
        val coupon_info_title = refs.component3()
        val coupon_point = refs.component4()
        val coupon_list = refs.component5()
        val coupon_empty = refs.component6()
        val coupon_error = refs.component7()
        val painter = PainterResources_androidKt.painterResource(R.drawable.img_light_a, composer, 0)
        val companion = Modifier.Companion
        // On first composition the slot holds Empty and the singleton ImageConstraintBlock is
        // stored; later passes reuse it. No key is checked because the block captures nothing from
        // this pass.
        composer.startReplaceGroup(25597037)
        var imageBlock = composer.rememberedValue()
        if (imageBlock == Composer.Companion.Empty) {
            imageBlock = ImageConstraintBlock.INSTANCE
            composer.updateRememberedValue(imageBlock)
        }
        composer.endReplaceGroup()
        // The background image has a null content description and is cropped to whatever bounds
        // its constraint block gives it.
        ImageKt.Image(
            painter,
            null,
            scope.constrainAs(companion, coupon_background, imageBlock as Function1<ConstrainScope, Unit>),
            null,
            ContentScale.Companion.Crop,
            0f,
            null,
            composer,
            24624,
            104,
        )
        val couponAreaText = StringResources_androidKt.stringResource(R.string.coupon_area, composer, 0)
        val titleStyle = Extension.h10(TypeKt.getNotoSansLight())
        val titleColor = ColorResources_androidKt.colorResource(R.color.neutral, composer, 0)
        // Same keyless remember as the image block, since the heading's constraint block captures
        // nothing from this pass.
        composer.startReplaceGroup(25613523)
        var titleBlock = composer.rememberedValue()
        if (titleBlock == Composer.Companion.Empty) {
            titleBlock = TitleConstraintBlock.INSTANCE
            composer.updateRememberedValue(titleBlock)
        }
        composer.endReplaceGroup()
        TextKt.Text__4IGK_g(
            couponAreaText,
            scope.constrainAs(companion, coupon_title, titleBlock as Function1<ConstrainScope, Unit>),
            titleColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle,
            composer,
            0,
            0,
            65528,
        )
        val infoTitleStyle = Extension.h6(TypeKt.NotoSansMedium)
        val infoTitleColor = ColorResources_androidKt.colorResource(R.color.neutral, composer, 0)
        composer.startReplaceGroup(25625358)
        // Non-short-circuit or makes all three changed calls run every pass; each one reads and
        // updates its own slot, and skipping one would misalign the slots after it. The block is
        // rebuilt when the heading reference, isLogin or the point reference changes, so flipping
        // isLogin yields a block built with the new flag.
        val infoTitleChanged = composer.changed(coupon_title) or composer.changed(isLogin) or composer.changed(coupon_point)
        var infoTitleBlock = composer.rememberedValue()
        if (infoTitleChanged || infoTitleBlock == Composer.Companion.Empty) {
            infoTitleBlock = LoginTitleConstraintBlock(coupon_title, isLogin, coupon_point)
            composer.updateRememberedValue(infoTitleBlock)
        }
        composer.endReplaceGroup()
        // The constraint is applied to the bare Modifier, so the title's size comes only from
        // LoginTitleConstraintBlock and the text itself.
        val infoTitleModifier = scope.constrainAs(companion, coupon_info_title, infoTitleBlock as Function1<ConstrainScope, Unit>)
        // The title is start-aligned, held to a single line and cut with an ellipsis when it runs
        // past its constrained width.
        val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
        val textAlignStart = TextAlign.Companion.getStart_e0LSkKk()
        TextKt.Text__4IGK_g(
            title,
            infoTitleModifier,
            infoTitleColor,
            0L, null, null, null, 0L, null,
            TextAlign.box_impl(textAlignStart),
            0L,
            ellipsis,
            false,
            1,
            0,
            null,
            infoTitleStyle,
            composer,
            0,
            3120,
            54776,
        )
        // This group wraps the isLogin branch so that the slots after it line up the same way
        // whether or not the chip is composed.
        composer.startReplaceGroup(25644391)
        if (isLogin) {
            composer.startReplaceGroup(25646801)
            // The chip's constraint block is keyed only on the title reference, the one value it
            // captures, and is rebuilt if that reference changes.
            val pointChanged = composer.changed(coupon_info_title)
            var pointBlock = composer.rememberedValue()
            if (pointChanged || pointBlock == Composer.Companion.Empty) {
                pointBlock = PointConstraintBlock(coupon_info_title)
                composer.updateRememberedValue(pointBlock)
            }
            composer.endReplaceGroup()
            // Modifier order for the chip: the coupon_point constraint first, then the helper call
            // with 40 and the white_60 colour, then the padding below inside it.
            val pointBackground = AddressWheelPickerOutline.roundedBackground(
                40,
                scope.constrainAs(companion, coupon_point, pointBlock as Function1<ConstrainScope, Unit>),
                ColorResources_androidKt.colorResource(R.color.white_60, composer, 0),
            )
            // The padding works out to 4 dp start, 4 dp top, 8 dp end and 4 dp bottom; the same 4
            // is later passed to the call between icon and text.
            val padding = 4f
            val paddingTop = Dp.constructor_impl(padding)
            val paddingBottom = Dp.constructor_impl(padding)
            val paddedPoint = PaddingKt.padding_qDBjuR0(
                pointBackground,
                Dp.constructor_impl(padding),
                paddingTop,
                Dp.constructor_impl(8f),
                paddingBottom,
            )
            composer.startReplaceGroup(25661086)
            // A new pointer block is made only when a different gotoPoint instance arrives;
            // otherwise the stored one is reused.
            val gotoPointChanged = composer.changed(gotoPoint)
            var gotoPointBlock = composer.rememberedValue()
            if (gotoPointChanged || gotoPointBlock == Composer.Companion.Empty) {
                gotoPointBlock = GotoPointPointerBlock(gotoPoint, null)
                composer.updateRememberedValue(gotoPointBlock)
            }
            composer.endReplaceGroup()
            // A tap anywhere in the padded chip goes to the remembered GotoPointPointerBlock built
            // from gotoPoint.
            val pointModifier = SuspendingPointerInputFilterKt.pointerInput(
                paddedPoint,
                unit,
                gotoPointBlock as suspend PointerInputScope.() -> Unit,
            )
            val centerVertically = Alignment.Companion.CenterVertically
            // The chip is a row packed at the start and centred vertically: icon, the call with
            // the 4 value, then the point text.
            val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, pointModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            // A composer without an applier cannot host UI nodes; invalidApplier stops composition
            // with an error instead of emitting into it.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // On first insertion the layout node is created from the ComposeUiNode constructor; on
            // later passes the existing node is reused and only updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            // The value returned here is what the check below applies together with the new
            // composite key hash.
            val setCompositeKeyHash = `CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`.m(
                nodeCompanion,
                updater,
                measurePolicy,
                updater,
                localMap,
            )
            // The hash update runs only when the node is new or the stored hash no longer matches,
            // so an unchanged node is not updated again.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `AnimatedContentKt$$ExternalSyntheticOutline0`.m(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
            }
            // The materialized modifier, with constraint, background, padding and pointer input,
            // is set on the node last.
            Updater.set_impl_2(updater, materialized, nodeCompanion.SetModifier)
            val rowScope = RowScopeInstance.INSTANCE
            ImageKt.Image(
                PainterResources_androidKt.painterResource(R.drawable.icon_20_point, composer, 0),
                null, null, null, null, 0f, null,
                composer,
                48,
                124,
            )
            `NavigationDrawerKt$NavigationDrawerItem$3$$ExternalSyntheticOutline0`.m(padding, companion, composer, 6)
            val pointStyle = Extension.h9(TypeKt.NotoSans)
            val pointColor = ColorResources_androidKt.colorResource(R.color.brand_brown, composer, 0)
            // point is shown exactly as passed in, in brand_brown; no formatting of the value
            // happens here.
            TextKt.Text__4IGK_g(
                point,
                null,
                pointColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                pointStyle,
                composer,
                0,
                0,
                65530,
            )
            // Closes the row node; the icon, the call and the text composed since
            // startReusableNode become its children.
            composer.endNode()
        }
        // Runs whether or not isLogin was true, matching the unconditional start of this group.
        composer.endReplaceGroup()
        // Exactly one of three states is composed: isError wins even with coupons present, a
        // non-empty list comes next, and only an empty list with no error reaches the empty panel.
        // For example, isError false with 0 coupons shows the empty panel, and isError true with 5
        // coupons shows only the error row.
        if (isError) {
            composer.startReplaceGroup(796262344)
            // The error row gets 20 dp padding on every side and fills the available width; the
            // constraint is applied on top of this.
            val errorOuter = SizeKt.`fillMaxWidth$default`(
                PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(20f)),
                0f,
                1,
                null,
            )
            composer.startReplaceGroup(25691553)
            // Keyed only on the title reference, the one value ErrorConstraintBlock captures, like
            // the chip and list blocks.
            val errorChanged = composer.changed(coupon_info_title)
            var errorBlock = composer.rememberedValue()
            if (errorChanged || errorBlock == Composer.Companion.Empty) {
                errorBlock = ErrorConstraintBlock(coupon_info_title)
                composer.updateRememberedValue(errorBlock)
            }
            composer.endReplaceGroup()
            // Order matters: constraint and outer padding first, then the white_40 background,
            // then 34 dp of top and bottom padding inside it, so the coloured band is 68 dp taller
            // than its content.
            val errorBackground = PaddingKt.`padding_VpY3zN4$default`(
                BackgroundKt.`background_bw27NRU$default`(
                    scope.constrainAs(errorOuter, coupon_error, errorBlock as Function1<ConstrainScope, Unit>),
                    ColorResources_androidKt.colorResource(R.color.white_40, composer, 0),
                    null,
                    2,
                    null,
                ),
                0f,
                Dp.constructor_impl(34f),
                1,
                null,
            )
            composer.startReplaceGroup(25704240)
            val retryChanged = composer.changed(retryAction)
            var retryBlock = composer.rememberedValue()
            if (retryChanged || retryBlock == Composer.Companion.Empty) {
                // Taps anywhere on the band go to RetryPointerBlock, which is rebuilt when a
                // different retryAction instance arrives.
                retryBlock = RetryPointerBlock(retryAction, null)
                composer.updateRememberedValue(retryBlock)
            }
            composer.endReplaceGroup()
            val errorModifier = SuspendingPointerInputFilterKt.pointerInput(
                errorBackground,
                unit,
                retryBlock as suspend PointerInputScope.() -> Unit,
            )
            val centerVertically = Alignment.Companion.CenterVertically
            // Children are centred both ways in one row: refresh icon, the call with 4, the error
            // message and the underlined retry label.
            val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Center, centerVertically, composer, 54)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, errorModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`.m(
                nodeCompanion,
                updater,
                measurePolicy,
                updater,
                localMap,
            )
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `AnimatedContentKt$$ExternalSyntheticOutline0`.m(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, nodeCompanion.SetModifier)
            val rowScope = RowScopeInstance.INSTANCE
            ImageKt.Image(
                PainterResources_androidKt.painterResource(R.drawable.icon_20_refresh, composer, 0),
                null, null, null, null, 0f, null,
                composer,
                48,
                124,
            )
            `NavigationDrawerKt$NavigationDrawerItem$3$$ExternalSyntheticOutline0`.m(4f, companion, composer, 6)
            // The message comes from the home_page_api_error resource, drawn in neutral_60.
            val errorText = StringResources_androidKt.stringResource(R.string.home_page_api_error, composer, 0)
            val errorStyle = Extension.h9(TypeKt.NotoSans)
            TextKt.Text__4IGK_g(
                errorText,
                null,
                ColorResources_androidKt.colorResource(R.color.neutral_60, composer, 0),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                errorStyle,
                composer,
                0,
                0,
                65530,
            )
            val retryText = StringResources_androidKt.stringResource(R.string.try_again, composer, 0)
            val retryStyle = Extension.h9(TypeKt.NotoSansLight)
            // The retry label is underlined and brand_brown, but the whole band, not only this
            // text, reacts to taps.
            TextKt.Text__4IGK_g(
                retryText,
                null,
                ColorResources_androidKt.colorResource(R.color.brand_brown, composer, 0),
                0L, null, null, null, 0L,
                TextDecoration.Underline,
                null, 0L, 0, false, 0, 0, null,
                retryStyle,
                composer,
                100663296,
                0,
                65274,
            )
            // Ends the row node first, then the error branch's group.
            composer.endNode()
            composer.endReplaceGroup()
        } else if (coupons.size > 0) {
            // Opens the list branch's group; the items go into a column laid out from the top and
            // centred horizontally under the list's constraint.
            composer.startReplaceGroup(798117787)
            composer.startReplaceGroup(25748145)
            val listChanged = composer.changed(coupon_info_title)
            var listBlock = composer.rememberedValue()
            if (listChanged || listBlock == Composer.Companion.Empty) {
                listBlock = CouponsConstraintBlock(coupon_info_title)
                composer.updateRememberedValue(listBlock)
            }
            composer.endReplaceGroup()
            val listModifier = scope.constrainAs(companion, coupon_list, listBlock as Function1<ConstrainScope, Unit>)
            val centerHorizontally = Alignment.Companion.CenterHorizontally
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.materializeModifier(composer, listModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`.m(
                nodeCompanion,
                updater,
                columnPolicy,
                updater,
                localMap,
            )
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `AnimatedContentKt$$ExternalSyntheticOutline0`.m(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, nodeCompanion.SetModifier)
            val columnScope = ColumnScopeInstance.INSTANCE
            composer.startReplaceGroup(-1397936539)
            // At most six coupons are listed; from seven on a "more coupons" link follows.
            val shownCount = if (coupons.size < 7) coupons.size else 6
            // Worked counts: 3 coupons show 3 items and no link; 6 show 6 and no link; 7 show 6
            // plus the link; 20 still show 6.
            for (index in 0 until shownCount) {
                val itemCompanion = Modifier.Companion
                // The spacer helper with 20 runs before every item, the first included.
                BasicDescriptionOutline.spacer(20, itemCompanion, composer, 6)
                val itemModifier = SizeKt.`fillMaxWidth$default`(itemCompanion, 0f, 1, null)
                // Each item gets its width as a Dp from convertWidthWithRatio with 140 and 375f,
                // while its modifier fills the column width.
                val itemWidth = Dp.constructor_impl(Extension.convertWidthWithRatio(140, 375f, composer, 438))
                val coupon = coupons[index]
                // The same group key is entered once per iteration, so each item position keeps
                // its own remembered click block, rebuilt when onItemClick changes.
                composer.startReplaceGroup(2075050503)
                val clickChanged = composer.changed(onItemClick)
                var clickBlock = composer.rememberedValue()
                if (clickChanged || clickBlock == Composer.Companion.Empty) {
                    clickBlock = CouponItemClickBlock(onItemClick)
                    composer.updateRememberedValue(clickBlock)
                }
                composer.endReplaceGroup()
                // CouponAreaItem gets the whole Coupon and the click block; which coupon is
                // reported on click is up to that item.
                CouponAreaItemKt.CouponAreaItem_DzVHIIc(
                    itemModifier,
                    itemWidth,
                    coupon,
                    clickBlock as Function1<Coupon, Unit>,
                    composer,
                    6,
                    0,
                )
            }
            composer.endReplaceGroup()
            // This group wraps the optional link so the slots stay aligned whether or not the link
            // appears.
            composer.startReplaceGroup(-1397913476)
            // Uses the same threshold of 7 as the item count, so the link appears exactly when
            // items were cut off.
            if (coupons.size >= 7) {
                val moreCompanion = Modifier.Companion
                BasicDescriptionOutline.spacer(24, moreCompanion, composer, 6)
                // The link wraps its content and is padded 8 dp start, 2 dp top, 4 dp end and 2 dp
                // bottom.
                val moreWrapped = SizeKt.`wrapContentSize$default`(moreCompanion, null, false, 3, null)
                val vertical = 2f
                val paddingTop = Dp.constructor_impl(vertical)
                val paddingBottom = Dp.constructor_impl(vertical)
                val paddingStart = Dp.constructor_impl(8f)
                val gap = 4f
                val morePadded = PaddingKt.padding_qDBjuR0(
                    moreWrapped,
                    paddingStart,
                    paddingTop,
                    Dp.constructor_impl(gap),
                    paddingBottom,
                )
                // A constant Unit key, as for the other tap areas, so recomposition alone does not
                // restart the handler.
                val moreKey = Unit
                composer.startReplaceGroup(-1397902862)
                val viewMoreChanged = composer.changed(viewMoreAction)
                var viewMoreBlock = composer.rememberedValue()
                if (viewMoreChanged || viewMoreBlock == Composer.Companion.Empty) {
                    viewMoreBlock = ViewMorePointerBlock(viewMoreAction, null)
                    composer.updateRememberedValue(viewMoreBlock)
                }
                composer.endReplaceGroup()
                // The whole padded link, text and arrow, calls viewMoreAction through
                // ViewMorePointerBlock.
                val moreModifier = SuspendingPointerInputFilterKt.pointerInput(
                    morePadded,
                    moreKey,
                    viewMoreBlock as suspend PointerInputScope.() -> Unit,
                )
                val centerVertically = Alignment.Companion.CenterVertically
                val morePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                val moreKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val moreLocalMap = composer.currentCompositionLocalMap
                val moreMaterialized = ComposedModifierKt.materializeModifier(composer, moreModifier)
                val moreNodeCompanion = ComposeUiNode.Companion
                val moreFactory = moreNodeCompanion.Constructor
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(moreFactory)
                } else {
                    composer.useNode()
                }
                val moreUpdater = Updater.constructor_impl(composer)
                val setMoreKeyHash = `CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`.m(
                    moreNodeCompanion,
                    moreUpdater,
                    morePolicy,
                    moreUpdater,
                    moreLocalMap,
                )
                if (moreUpdater.inserting || moreUpdater.rememberedValue() != moreKeyHash) {
                    `AnimatedContentKt$$ExternalSyntheticOutline0`.m(moreKeyHash, moreUpdater, moreKeyHash, setMoreKeyHash)
                }
                Updater.set_impl_2(moreUpdater, moreMaterialized, moreNodeCompanion.SetModifier)
                val rowScope = RowScopeInstance.INSTANCE
                // more_coupons text in neutral_80, then the call with the 4 gap, then the long
                // right-arrow icon.
                val moreText = StringResources_androidKt.stringResource(R.string.more_coupons, composer, 0)
                val moreStyle = Extension.h9(TypeKt.NotoSansLight)
                TextKt.Text__4IGK_g(
                    moreText,
                    null,
                    ColorResources_androidKt.colorResource(R.color.neutral_80, composer, 0),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    moreStyle,
                    composer,
                    0,
                    0,
                    65530,
                )
                `NavigationDrawerKt$NavigationDrawerItem$3$$ExternalSyntheticOutline0`.m(gap, moreCompanion, composer, 6)
                ImageKt.Image(
                    PainterResources_androidKt.painterResource(R.drawable.icon_24_arrow_long_right, composer, 0),
                    null, null, null, null, 0f, null,
                    composer,
                    48,
                    124,
                )
                composer.endNode()
            }
            // The link's own node is already closed; this is the only closing step left in the
            // list branch, so the link group, the column node and the branch group still open here
            // must be balanced by it before the method's final endReplaceGroup.
            CouponInfoOutline.endGroups(composer)
        } else {
            // Empty state: a panel with a 20 dp horizontal margin, constrained by
            // EmptyConstraintBlock, a white_40 background and inner padding of 20 dp start, top
            // and end and 24 dp bottom.
            composer.startReplaceGroup(800683285)
            val emptyPadding = 20f
            // Mask 2 keeps vertical padding at its default, so only the 20 dp horizontal margin is
            // applied outside the background.
            val emptyOuter = PaddingKt.`padding_VpY3zN4$default`(companion, Dp.constructor_impl(emptyPadding), 0f, 2, null)
            composer.startReplaceGroup(25833633)
            val emptyChanged = composer.changed(coupon_info_title)
            var emptyBlock = composer.rememberedValue()
            if (emptyChanged || emptyBlock == Composer.Companion.Empty) {
                emptyBlock = EmptyConstraintBlock(coupon_info_title)
                composer.updateRememberedValue(emptyBlock)
            }
            composer.endReplaceGroup()
            val emptyBackground = BackgroundKt.`background_bw27NRU$default`(
                scope.constrainAs(emptyOuter, coupon_empty, emptyBlock as Function1<ConstrainScope, Unit>),
                ColorResources_androidKt.colorResource(R.color.white_40, composer, 0),
                null,
                2,
                null,
            )
            val paddingStart = Dp.constructor_impl(emptyPadding)
            val paddingEnd = Dp.constructor_impl(emptyPadding)
            val emptyModifier = PaddingKt.padding_qDBjuR0(
                emptyBackground,
                paddingStart,
                Dp.constructor_impl(emptyPadding),
                paddingEnd,
                Dp.constructor_impl(24f),
            )
            // Inline ConstraintLayout for the empty state.
            val density = ActivateCardPreviewOutline.rememberDensity(composer, -1003410150, 212064437) as Density
            // These remembered reads happen in a fixed order and each Empty result is replaced by
            // a helper call's value; changing the order would make later reads pick up the wrong
            // slot.
            val rememberedMeasurer = composer.rememberedValue()
            val measurer = (if (rememberedMeasurer == Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
            } else {
                rememberedMeasurer
            }) as Measurer2
            val rememberedScope = composer.rememberedValue()
            val innerScope = (if (rememberedScope == Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
            } else {
                rememberedScope
            }) as ConstraintLayoutScope
            var rememberedRequester = composer.rememberedValue()
            if (rememberedRequester == Composer.Companion.Empty) {
                // The requester starts as false and is shared by the measure policy and the
                // remeasure block.
                rememberedRequester = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(rememberedRequester)
            }
            val remeasureRequester = rememberedRequester as MutableState<Boolean>
            val rememberedSet = composer.rememberedValue()
            val constraintSet = (if (rememberedSet == Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(innerScope, composer)
            } else {
                rememberedSet
            }) as ConstraintSetForInlineDsl
            val rememberedTracker = composer.rememberedValue()
            val innerContentTracker = (if (rememberedTracker == Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(unit, composer)
            } else {
                rememberedTracker
            }) as MutableState<Unit>
            // The policy is rebuilt when a different measurer instance appears; 257 is both
            // checked here and passed into EmptyAreaMeasurePolicy.
            val policyChanged = composer.changedInstance(measurer) or composer.changed(257)
            var rememberedPolicy = composer.rememberedValue()
            if (policyChanged || rememberedPolicy == Composer.Companion.Empty) {
                rememberedPolicy = EmptyAreaMeasurePolicy(innerContentTracker, measurer, constraintSet, 257, remeasureRequester)
                composer.updateRememberedValue(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as MeasurePolicy
            var rememberedRemeasure = composer.rememberedValue()
            if (rememberedRemeasure == Composer.Companion.Empty) {
                // Remembered once with no keys; it captures the requester and the constraint set.
                rememberedRemeasure = EmptyAreaRemeasureBlock(remeasureRequester, constraintSet)
                composer.updateRememberedValue(rememberedRemeasure)
            }
            val remeasureBlock = rememberedRemeasure as Function0<Unit>
            val measurerChanged = composer.changedInstance(measurer)
            var rememberedSemantics = composer.rememberedValue()
            if (measurerChanged || rememberedSemantics == Composer.Companion.Empty) {
                // The panel's semantics are built from the measurer and rebuilt whenever a
                // different measurer instance appears.
                rememberedSemantics = SemanticsBlock(measurer)
                composer.updateRememberedValue(rememberedSemantics)
            }
            // MultiMeasureLayout lets the policy measure children more than once; its content is
            // MeasureContentBlock with the inner tracker, inner scope and remeasure block,
            // remembered under key 1200550679 so it stays stable across passes.
            LayoutKt.MultiMeasureLayout(
                SemanticsModifierKt.`semantics$default`(
                    emptyModifier,
                    false,
                    rememberedSemantics as Function1<SemanticsPropertyReceiver, Unit>,
                    1,
                    null,
                ),
                ComposableLambdaKt.rememberComposableLambda(
                    1200550679,
                    true,
                    MeasureContentBlock(innerContentTracker, innerScope, remeasureBlock),
                    composer,
                    54,
                ) as Function2<Composer, Int, Unit>,
                measurePolicy,
                composer,
                48,
                0,
            )
            // These two closes end the empty branch, while the error branch ends with a single
            // close before the shared close that follows.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
        // Non-short-circuit or keeps both changedInstance calls running every pass. start and end
        // are captured as state holders but not keyed, so a new SideEffectBlock is made only when
        // the scope or channel instance changes.
        val sideEffectChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
        var sideEffect = composer.rememberedValue()
        if (sideEffectChanged || sideEffect == Composer.Companion.Empty) {
            sideEffect = SideEffectBlock(scope, start, end, channel)
            composer.updateRememberedValue(sideEffect)
        }
        // SideEffect runs the block after each composition that is applied, so it sees the
        // references and constraints recorded during this pass.
        EffectsKt.SideEffect(sideEffect as Function0<Unit>, composer, 0)
        // Ends the trace opened at the top, under the same condition.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
