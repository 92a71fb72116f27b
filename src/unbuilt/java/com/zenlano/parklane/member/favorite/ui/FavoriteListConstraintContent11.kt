/*
 * Declares the empty-news content of a constraint layout: an image centered in the parent, a
 * no-favorite-news message under it, a look-around button beneath that spans the image's width,
 * and an auto-remove hint pinned to the parent's bottom. Each pass marks the content tracker,
 * claims the composition source if it is Unknown, resets the scope and creates four refs.
 * Constraint blocks and the click lambda are kept in remembered slots keyed on what they capture.
 * After composition, a side effect runs FavoriteListConstraintSetUpdate, so the first captured set
 * fills start and end and later sets go to the channel.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * start, end and channel are only handed to the update object; action receives
 * FavoriteListAction.LookAround.
 */
internal class FavoriteListConstraintContent11(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val constraintScope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val action: (FavoriteListAction) -> Unit
) : Function2<Composer, Int, Unit> {

@Suppress("UNCHECKED_CAST")
@Composable
override fun invoke(composer: Composer, changed: Int) {
    // When the low two bits of changed are 0b10 and the composer can skip, the previous output is
    // kept and nothing below runs.
    if ((changed and 0b0011) == 0b0010 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (isTraceInProgress()) {
        traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
    }
    contentTracker.value = Unit
    // An already set source is left alone; only Unknown becomes Content.
    if (compositionSource.value === CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    constraintScope.reset()
    composer.startReplaceGroup(1783859251)
    // The four refs are bound in component order: image, text, button, hint.
    val refs = constraintScope.createRefs()
    val emptyImageRef = refs.component1()
    val emptyTextRef = refs.component2()
    val btnLookAroundRef = refs.component3()
    val autoRemoveTextRef = refs.component4()
    val emptyImage = painterResource(id = R.drawable.img_empty)
    composer.startReplaceGroup(1443024645)
    var emptyImageBlock = composer.rememberedValue()
    // Top and bottom both link to parent, which centers the image vertically; with no key, the
    // block is built once.
    if (emptyImageBlock === Composer.Empty) {
        val block: ConstrainScope.() -> Unit = {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
        }
        emptyImageBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    Image(
        painter = emptyImage,
        contentDescription = null,
        modifier = with(constraintScope) { Modifier.constrainAs(emptyImageRef, emptyImageBlock as ConstrainScope.() -> Unit) }
    )
    val titleText = stringResource(id = R.string.no_favorite_news)
    val titleStyle = Extension.h9(NotoSans)
    val color = colorResource(id = R.color.neutral_60)
    composer.startReplaceGroup(1443041908)
    // Keyed on the image ref that the text's block links to.
    val emptyImageChanged = composer.changed(emptyImageRef)
    var emptyTextBlock = composer.rememberedValue()
    if (emptyImageChanged || emptyTextBlock === Composer.Empty) {
        val block: ConstrainScope.() -> Unit = {
            top.linkTo(emptyImageRef.bottom)
            centerHorizontallyTo(parent)
        }
        emptyTextBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    val constrainAs0 = with(constraintScope) { Modifier.constrainAs(emptyTextRef, emptyTextBlock as ConstrainScope.() -> Unit) }
    Text(text = titleText, modifier = constrainAs0, color = color, textAlign = TextAlign.Center, style = titleStyle)
    val lookForText = stringResource(id = R.string.look_around)
    composer.startReplaceGroup(1443056937)
    // Using or evaluates both changed calls, which keeps the composer's slot order the same
    // whether or not the first call reports a change.
    val refsChanged = composer.changed(emptyTextRef) or composer.changed(emptyImageRef)
    var btnBlock = composer.rememberedValue()
    if (refsChanged || btnBlock === Composer.Empty) {
        // Linking start and end to the image's edges centers the button under the image.
        val block: ConstrainScope.() -> Unit = {
            top.linkTo(emptyTextRef.bottom)
            start.linkTo(emptyImageRef.start)
            end.linkTo(emptyImageRef.end)
        }
        btnBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    val modifier6 = with(constraintScope) {
        Modifier.constrainAs(btnLookAroundRef, btnBlock as ConstrainScope.() -> Unit)
    }.padding(vertical = 13.dp)
    composer.startReplaceGroup(1443068692)
    val actionChanged = composer.changed(action)
    var onLookAround = composer.rememberedValue()
    // A new action yields a new lambda that sends LookAround; otherwise the stored lambda is
    // reused.
    if (actionChanged || onLookAround === Composer.Empty) {
        val click: () -> Unit = { action(FavoriteListAction.LookAround) }
        onLookAround = click
        composer.updateRememberedValue(click)
    }
    composer.endReplaceGroup()
    ParklanePrimaryBtn(btnText = lookForText, modifier = modifier6, btnEnabled = true, btnOnClick = onLookAround as () -> Unit)
    val hintText = stringResource(id = R.string.auto_remove_hint)
    val hintStyle = Extension.h9(NotoSans)
    val color2 = colorResource(id = R.color.neutral_40)
    // This padding is chained before constrainAs, whereas the button's padding is chained after
    // it.
    val hintModifier = Modifier.padding(horizontal = 20.dp)
    composer.startReplaceGroup(1443084788)
    var hintBlock = composer.rememberedValue()
    // The hint depends only on parent, so it is created once and stays at the bottom wherever the
    // image sits.
    if (hintBlock === Composer.Empty) {
        val block: ConstrainScope.() -> Unit = {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
        }
        hintBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    val modifier7 = with(constraintScope) { hintModifier.constrainAs(autoRemoveTextRef, hintBlock as ConstrainScope.() -> Unit) }
    Text(text = hintText, modifier = modifier7, color = color2, textAlign = TextAlign.Center, style = hintStyle)
    // Closes the group opened after reset.
    composer.endReplaceGroup()
    // Both changedInstance calls run because of or. start and end are not keys, so a change to
    // them alone keeps the existing update object.
    val scopeOrChannelChanged = composer.changedInstance(constraintScope) or composer.changedInstance(channel)
    var setUpdate = composer.rememberedValue()
    if (scopeOrChannelChanged || setUpdate === Composer.Empty) {
        setUpdate = FavoriteListConstraintSetUpdate(constraintScope = constraintScope, start = start, end = end, channel = channel)
        composer.updateRememberedValue(setUpdate)
    }
    // Hands the constraint set built by this composition to the layout
    SideEffect(setUpdate as () -> Unit)
    if (isTraceInProgress()) {
        traceEventEnd()
    }
}}
