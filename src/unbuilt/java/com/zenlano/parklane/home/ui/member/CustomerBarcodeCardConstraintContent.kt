/*
 * Composes the body of a constraint layout for a customer barcode card: a background with a
 * decorative image, a title, a clickable badge label, a barcode with its formatted number, a QR
 * code, and a row with a clock icon, a label and the remaining time. Each child is bound to one of
 * eight references from the shared scope, and its constraint lambda is remembered and rebuilt only
 * when the reference it anchors on changes. The pass writes the states the measure policy reads
 * and ends by scheduling a side effect that gets the scope, the start and end states and the
 * channel.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.home.enums.member.CustomerBarcodeCard
import com.zenlano.parklane.util.DateFormatUtil
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Holds what one content pass needs: the states shared with the measure policy, the scope that
 * hands out references, the card data with its barcode and QR strings, the badge click action, and
 * the countdown state whose value is read while composing.
 */
internal class CustomerBarcodeCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val barcodeCard: CustomerBarcodeCard,
    private val showBadgeAction: () -> Unit,
    private val barcode: String,
    private val qrcode: String,
    private val countDownSecDelegate: MutableLongState,
) : Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Runs the body unless the low two bits of changed equal 2 while the composer is skipping;
        // in that case the whole group is skipped through skipToGroupEnd at the bottom.
        if ((changed and 0x3).let { it != 2 } || !composer.skipping) {
            if (isTraceInProgress()) {
                // Start and end are both guarded by isTraceInProgress, so they stay paired
                // whenever tracing is on.
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Writes the state the measure policy reads before it measures, tying this content
            // pass to the measure that follows.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source already recorded is kept; after the
            // first pass this check finds Content and does nothing.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the scope's state from the previous pass before any reference is created or
            // any constraint is added.
            scope.reset()
            val scope = scope
            // Opens the group spanning every child and the clock row; it is closed by the
            // endReplaceGroup right after endNode near the end.
            composer.startReplaceGroup(-340839429)
            // Destructured into eight references in the order used below: background, deco, title,
            // badge, barcode, number, QR and time row.
            val refs =
                scope.createRefs()
            val backgroundRef =
                refs.component1()
            val decoRef =
                refs.component2()
            val titleRef =
                refs.component3()
            val badgeRef =
                refs.component4()
            val barcodeRef =
                refs.component5()
            val numberRef =
                refs.component6()
            val qrRef =
                refs.component7()
            val timeRef =
                refs.component8()

            val backgroundPainter = painterResource(barcodeCard.getBackground(), composer, 0)
            val backgroundModifier = Modifier.fillMaxWidth()
            composer.startReplaceGroup(404655643)
            // The background constraint is a single value that takes no reference, so it is stored
            // on the first pass, when rememberedValue returns Empty, and reused on every later
            // pass.
            var backgroundConstraint = composer.rememberedValue()
            if (backgroundConstraint === Composer.Companion.Empty) {
                backgroundConstraint = CustomerBarcodeCardBackgroundConstraint
                composer.updateRememberedValue(backgroundConstraint)
            }
            composer.endReplaceGroup()
            // rememberedValue is untyped, so each remembered constraint is cast back to a
            // ConstrainScope lambda before constrainAs binds it to its reference.
            val constrainedBackground = with(scope) {
                backgroundModifier.constrainAs(backgroundRef, backgroundConstraint as (ConstrainScope) -> Unit)
            }
            // Only the top corners are rounded: RoundedCornerShape with two values sets topStart
            // and topEnd to 8.dp and leaves both bottom corners square; Crop keeps the aspect
            // ratio and cuts off what overflows.
            Image(
                backgroundPainter,
                null,
                constrainedBackground.clip(RoundedCornerShape(8.dp, 8.dp)),
                Alignment.Center,
                ContentScale.Crop,
                0f,
                null,
                composer,
                24624,
                104
            )

            val decoPainter = painterResource(barcodeCard.getDeco(), composer, 0)
            composer.startReplaceGroup(404674124)
            // The deco constraint is built from backgroundRef, so it is rebuilt when
            // composer.changed reports a reference that differs from the last pass and reused
            // otherwise; the title and barcode constraints follow the same rule on backgroundRef.
            val decoChanged = composer.changed(backgroundRef)
            var decoConstraint = composer.rememberedValue()
            if (decoChanged || decoConstraint === Composer.Companion.Empty) {
                decoConstraint = CustomerBarcodeCardDecoConstraint(backgroundRef)
                composer.updateRememberedValue(decoConstraint)
            }
            composer.endReplaceGroup()
            Image(
                decoPainter,
                null,
                with(scope) { Modifier.constrainAs(decoRef, decoConstraint as (ConstrainScope) -> Unit) },
                Alignment.Center,
                ContentScale.Fit,
                0f,
                null,
                composer,
                48,
                120
            )

            val title = stringResource(barcodeCard.getTitle(), composer, 0)
            val titleStyle = Extension.h6(notoSansMedium)
            val titleColor = colorResource(R.color.white, composer, 0)
            composer.startReplaceGroup(404687458)
            val titleChanged = composer.changed(backgroundRef)
            var titleConstraint = composer.rememberedValue()
            if (titleChanged || titleConstraint === Composer.Companion.Empty) {
                titleConstraint = CustomerBarcodeCardTitleConstraint(backgroundRef)
                composer.updateRememberedValue(titleConstraint)
            }
            composer.endReplaceGroup()
            Text(
                title,
                with(scope) { Modifier.constrainAs(titleRef, titleConstraint as (ConstrainScope) -> Unit) },
                titleColor,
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
                titleStyle,
                composer,
                0,
                0,
                65528
            )

            val badgeText = stringResource(R.string.show_badge, composer, 0)
            val badgeStyle = Extension.h10(NotoSans)
            val badgeColor = colorResource(R.color.white, composer, 0)
            composer.startReplaceGroup(404701491)
            // The badge constraint is keyed on and built from titleRef rather than backgroundRef.
            val badgeChanged = composer.changed(titleRef)
            var badgeConstraint = composer.rememberedValue()
            if (badgeChanged || badgeConstraint === Composer.Companion.Empty) {
                badgeConstraint = CustomerBarcodeCardBadgeConstraint(titleRef)
                composer.updateRememberedValue(badgeConstraint)
            }
            composer.endReplaceGroup()
            // Modifier order matters: the 1.dp border with 40.dp corners surrounds the text, the
            // 6.dp padding sits inside that border, and the clickable added below comes after the
            // padding, so only the padded-in area takes clicks.
            val badgeModifier = with(scope) {
                Modifier.constrainAs(badgeRef, badgeConstraint as (ConstrainScope) -> Unit)
            }.border(
                1.dp,
                colorResource(
                    R.color.white_40, composer, 0
                ), RoundedCornerShape(
                    40.dp
                )
            ).padding(6.dp)
            composer.startReplaceGroup(404715071)
            // The click wrapper is rebuilt only when showBadgeAction differs from the last pass,
            // so otherwise the same onClick value is passed on each pass.
            val clickChanged = composer.changed(showBadgeAction)
            var badgeClick = composer.rememberedValue()
            if (clickChanged || badgeClick === Composer.Companion.Empty) {
                badgeClick = CustomerBarcodeCardBadgeClick(showBadgeAction)
                composer.updateRememberedValue(badgeClick)
            }
            composer.endReplaceGroup()
            Text(
                badgeText,
                badgeModifier.clickable(onClick = badgeClick as () -> Unit),
                badgeColor,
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
                badgeStyle,
                composer,
                0,
                0,
                65528
            )

            // The bitmap is produced from the barcode string each time this block runs, since it
            // is not kept in a remembered slot.
            val barcodeBitmap = Extension.generateBarCode(barcode)
            composer.startReplaceGroup(404724507)
            val barcodeChanged = composer.changed(backgroundRef)
            var barcodeConstraint = composer.rememberedValue()
            if (barcodeChanged || barcodeConstraint === Composer.Companion.Empty) {
                barcodeConstraint = CustomerBarcodeCardBarcodeConstraint(backgroundRef)
                composer.updateRememberedValue(barcodeConstraint)
            }
            composer.endReplaceGroup()
            // FilterQuality.None turns off filtering when Fit scales the bitmap, so the bars keep
            // hard edges; the QR image below uses the same setting.
            Image(
                barcodeBitmap,
                null,
                with(scope) { Modifier.constrainAs(barcodeRef, barcodeConstraint as (ConstrainScope) -> Unit) },
                Alignment.Center,
                ContentScale.Fit,
                0f,
                null,
                FilterQuality.None,
                composer,
                48,
                248
            )

            // 바코드 순번
            val cardNumber = Extension.toCardNumberSensitiveStyle(barcode)
            val lightTypography = NotoSansLight
            val numberStyle = Extension.h10(lightTypography)
            val numberColor = colorResource(R.color.neutral_60, composer, 0)
            composer.startReplaceGroup(404738454)
            // The number constraint is keyed on barcodeRef and the QR constraint on numberRef, so
            // a changed barcode reference rebuilds the number constraint, and a changed number
            // reference rebuilds the QR one.
            val numberChanged = composer.changed(barcodeRef)
            var numberConstraint = composer.rememberedValue()
            if (numberChanged || numberConstraint === Composer.Companion.Empty) {
                numberConstraint = CustomerBarcodeCardNumberConstraint(barcodeRef)
                composer.updateRememberedValue(numberConstraint)
            }
            composer.endReplaceGroup()
            Text(
                cardNumber,
                with(scope) { Modifier.constrainAs(numberRef, numberConstraint as (ConstrainScope) -> Unit) },
                numberColor,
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
                numberStyle,
                composer,
                0,
                0,
                65528
            )

            val qrBitmap = Extension.generateQrCode(qrcode)
            composer.startReplaceGroup(404751428)
            val qrChanged = composer.changed(numberRef)
            var qrConstraint = composer.rememberedValue()
            if (qrChanged || qrConstraint === Composer.Companion.Empty) {
                qrConstraint = CustomerBarcodeCardQrConstraint(numberRef)
                composer.updateRememberedValue(qrConstraint)
            }
            composer.endReplaceGroup()
            Image(
                qrBitmap,
                null,
                with(scope) { Modifier.constrainAs(qrRef, qrConstraint as (ConstrainScope) -> Unit) },
                Alignment.Center,
                ContentScale.Fit,
                0f,
                null,
                FilterQuality.None,
                composer,
                48,
                248
            )

            composer.startReplaceGroup(404761280)

            // The time row anchors on qrRef, the last link of the chain background, barcode,
            // number, QR, row.
            val changedThis =
                composer.changed(qrRef)

            var clockConstraint =
                composer.rememberedValue()

            if (changedThis || clockConstraint === Composer.Companion.Empty) {
                clockConstraint =
                    CustomerBarcodeCardClockConstraint(
                        qrRef
                    )

                composer.updateRememberedValue(
                    clockConstraint
                )
            }

            composer.endReplaceGroup()

            // Row with the clock icon, the label and the remaining time
            val rowModifier = with(scope) {
                Modifier.constrainAs(timeRef, clockConstraint as (ConstrainScope) -> Unit)
            }
            // From here the row is emitted as a layout node by hand: a row measure policy arranged
            // from the start and centered vertically, the resolved locals, the key hash and the
            // materialized modifier are set on the node before its children compose.
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // Resolves any composed modifiers against this composer, so the node receives the
            // constrainAs modifier in its final form.
            val materializedModifier = composer.materializeModifier(rowModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // A composer without an applier cannot emit nodes, so invalidApplier is called before
            // any node is started.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first pass a new node is created with ComposeUiNode.Constructor; on later
            // passes the existing node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            // Updater.set applies a value only when inserting or when it differs from the value
            // stored for this node, so an unchanged policy or unchanged locals cause no node
            // update.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash follows the same rule by hand: the new hash is remembered and then
            // applied only on insert or when it differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            // Children of the row, in order: clock icon, a 2.dp gap, the available-time label,
            // another 2.dp gap, then the remaining time.
            Image(
                painterResource(R.drawable.icon_16_clock, composer, 0),
                null,
                Modifier,
                Alignment.Center,
                ContentScale.Fit,
                0f,
                null,
                composer,
                48,
                124
            )
            Spacer(Modifier.width(2.dp), composer, 6)
            Text(
                stringResource(R.string.available_time, composer, 0),
                Modifier,
                colorResource(R.color.neutral_60, composer, 0),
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
                Extension.h10(lightTypography),
                composer,
                0,
                0,
                65530
            )
            Spacer(Modifier.width(2.dp), composer, 6)
            // Reading countDownSecDelegate.longValue inside this pass means each countdown change
            // recomposes this block, which then shows the value formatted by
            // DateFormatUtil.updateTime.
            Text(
                DateFormatUtil.updateTime(countDownSecDelegate.longValue),
                Modifier,
                colorResource(R.color.brand_brown, composer, 0),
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
                Extension.h10(lightTypography),
                composer,
                0,
                0,
                65530
            )
            // endNode closes the row node opened by startReusableNode, and endReplaceGroup then
            // closes the group opened before createRefs; dropping or swapping either would leave
            // the composer's groups unbalanced.
            composer.endNode()
            composer.endReplaceGroup()
            // changedInstance compares by identity, and the non-short-circuit or runs both calls
            // so both slots are checked on every pass; start and end are passed in but are not
            // keys.
            val sideEffectChanged =
                composer.changedInstance(scope) or
                        composer.changedInstance(channel)

            var sideEffect =
                composer.rememberedValue()

            if (sideEffectChanged || sideEffect === Composer.Companion.Empty) {
                sideEffect = CustomerBarcodeCardSideEffect(scope, start, end, channel)

                composer.updateRememberedValue(
                    sideEffect
                )
            }

            // SideEffect runs the remembered callback after each composition of this block is
            // applied, not only on the pass that rebuilt it.
            SideEffect(
                sideEffect as () -> Unit, composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // A skipped pass keeps everything from the previous pass, including the remembered
            // constraints and the side effect.
            composer.skipToGroupEnd()
        }
    }
}
