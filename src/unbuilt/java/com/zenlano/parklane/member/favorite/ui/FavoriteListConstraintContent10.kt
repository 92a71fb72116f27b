/*
 * Declares the empty-favorites content of a constraint layout: an image centered in the parent, a
 * no-favorite-store message below it, and a look-around button under the message that spans the
 * image's width. This content does not capture constraint sets. Instead it compares the scope's
 * helpers hash from before reset with the hash after all children are declared, and schedules
 * onHelpersChanged as a side effect when they differ. Constraint blocks and the click lambda sit
 * in remembered slots keyed on the refs or action they capture.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Unlike the header content, this holds no channel or start/end state; action receives only
 * FavoriteListAction.LookAround.
 */
internal class FavoriteListConstraintContent10(
    private val contentTracker: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val action: (FavoriteListAction) -> Unit
) : Function2<Composer, Int, Unit> {

@Suppress("UNCHECKED_CAST")
@Composable
override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0b0011) == 0b0010 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (isTraceInProgress()) {
        traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)")
    }
    contentTracker.value = Unit
    // Read before reset so it can be compared once the children below have been declared.
    val helpersHashCode = constraintScope.helpersHashCode
    constraintScope.reset()
    composer.startReplaceGroup(1775802847)
    val refs = constraintScope.createRefs()
    val emptyImage = refs.component1()
    val emptyText = refs.component2()
    val btnLookAround = refs.component3()
    val emptyPainter = painterResource(id = R.drawable.img_empty)
    composer.startReplaceGroup(1442765253)
    var emptyImageBlock = composer.rememberedValue()
    // Linking both top and bottom to parent centers the image vertically; the block has no key, so
    // it is created once.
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
        painter = emptyPainter,
        contentDescription = null,
        modifier = with(constraintScope) { Modifier.constrainAs(emptyImage, emptyImageBlock as ConstrainScope.() -> Unit) }
    )
    val titleText = stringResource(id = R.string.no_favorite_store)
    val titleStyle = Extension.h9(NotoSans)
    val color2 = colorResource(id = R.color.neutral_60)
    composer.startReplaceGroup(1442782548)
    val emptyImageChanged = composer.changed(emptyImage)
    var emptyTextBlock = composer.rememberedValue()
    // The text's block captures emptyImage, so it is remembered again only when that ref changes.
    if (emptyImageChanged || emptyTextBlock === Composer.Empty) {
        val block: ConstrainScope.() -> Unit = {
            top.linkTo(emptyImage.bottom)
            centerHorizontallyTo(parent)
        }
        emptyTextBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    Text(
        text = titleText,
        modifier = with(constraintScope) { Modifier.constrainAs(emptyText, emptyTextBlock as ConstrainScope.() -> Unit) },
        color = color2,
        textAlign = TextAlign.Center,
        style = titleStyle
    )
    val lookForText = stringResource(id = R.string.look_around)
    composer.startReplaceGroup(1442797577)
    // Uses or, not ||, so both changed calls run; each uses a composer slot, and skipping one
    // would shift the later remembered values.
    val refsChanged = composer.changed(emptyText) or composer.changed(emptyImage)
    var btnBlock = composer.rememberedValue()
    if (refsChanged || btnBlock === Composer.Empty) {
        // Linking start and end to the image's edges centers the button horizontally under the
        // image rather than under the parent.
        val block: ConstrainScope.() -> Unit = {
            top.linkTo(emptyText.bottom)
            start.linkTo(emptyImage.start)
            end.linkTo(emptyImage.end)
        }
        btnBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    val modifier5 = with(constraintScope) {
        Modifier.constrainAs(btnLookAround, btnBlock as ConstrainScope.() -> Unit)
    }.padding(vertical = 13.dp)
    composer.startReplaceGroup(1442809333)
    val actionChanged = composer.changed(action)
    var onLookAround = composer.rememberedValue()
    // Rebuilt only when action changes.
    if (actionChanged || onLookAround === Composer.Empty) {
        val click: () -> Unit = { action(FavoriteListAction.LookAround) }
        onLookAround = click
        composer.updateRememberedValue(click)
    }
    composer.endReplaceGroup()
    ParklanePrimaryBtn(btnText = lookForText, modifier = modifier5, btnEnabled = true, btnOnClick = onLookAround as () -> Unit)
    // Closes the replace group opened right after reset.
    composer.endReplaceGroup()
    // For example, if declaring these children changed the helpers, the hash differs from the one
    // read before reset, and onHelpersChanged runs once after this composition applies.
    if (constraintScope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
    if (isTraceInProgress()) {
        traceEventEnd()
    }
}}
