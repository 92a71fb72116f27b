/*
 * Declares the header content of a constraint layout: a back-arrow image pinned to the parent's
 * start and aligned vertically with a title centered across the top. Each pass marks the content
 * tracker, claims the composition source if it is still Unknown, resets the scope and creates two
 * refs. It then attaches constraint blocks and a click handler held in the composer's remembered
 * slots, so they are rebuilt only when their keys change. After composition, a side effect runs
 * FavoriteListConstraintSetUpdate, which fills start and end with the first captured set and sends
 * later sets to the channel.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * start, end and channel are not read here; they are only passed on to the update object built at
 * the end of invoke.
 */
internal class FavoriteListConstraintContent1(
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
    // When the low two bits of changed are 0b10 and the composer allows skipping, the whole body
    // is skipped and the previous group is kept.
    if ((changed and 0b0011) == 0b0010 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (isTraceInProgress()) {
        traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
    }
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a value set elsewhere stays as it is.
    if (compositionSource.value === CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    constraintScope.reset()
    composer.startReplaceGroup(1771903450)
    val refs = constraintScope.createRefs()
    val backButton = refs.component1()
    val title = refs.component2()
    val btnImage = painterResource(id = R.drawable.icon_24_arrow_left_grey)
    composer.startReplaceGroup(1442638979)
    // The back button's block captures the title ref, so it is remembered again when that ref
    // changes and reused otherwise.
    val titleChanged = composer.changed(title)
    var backButtonBlock = composer.rememberedValue()
    if (titleChanged || backButtonBlock === Composer.Empty) {
        val block: ConstrainScope.() -> Unit = {
            top.linkTo(title.top)
            bottom.linkTo(title.bottom)
            start.linkTo(parent.start)
        }
        backButtonBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    // The 8 dp padding is chained after constrainAs and before clickable.
    val constrainedModifier = with(constraintScope) {
        Modifier.constrainAs(backButton, backButtonBlock as ConstrainScope.() -> Unit)
    }.padding(8.dp)
    composer.startReplaceGroup(1442645572)
    val actionChanged = composer.changed(action)
    var onBackClick = composer.rememberedValue()
    // Keyed on action, so a new callback yields a new lambda that sends FavoriteListAction.Back.
    if (actionChanged || onBackClick === Composer.Empty) {
        val click: () -> Unit = { action(FavoriteListAction.Back) }
        onBackClick = click
        composer.updateRememberedValue(click)
    }
    composer.endReplaceGroup()
    Image(
        painter = btnImage,
        contentDescription = null,
        modifier = constrainedModifier.clickable(onClick = onBackClick as () -> Unit)
    )
    val titleText = stringResource(id = R.string.favorite_list)
    val titleStyle = Extension.h8(NotoSans)
    val titleColor = colorResource(id = R.color.neutral)
    composer.startReplaceGroup(1442657089)
    var titleBlock = composer.rememberedValue()
    // The title block refers only to parent, so it has no key and is created once.
    if (titleBlock === Composer.Empty) {
        val block: ConstrainScope.() -> Unit = {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
        titleBlock = block
        composer.updateRememberedValue(block)
    }
    composer.endReplaceGroup()
    Text(
        text = titleText,
        modifier = with(constraintScope) { Modifier.constrainAs(title, titleBlock as ConstrainScope.() -> Unit) },
        color = titleColor,
        style = titleStyle
    )
    composer.endReplaceGroup()
    // Using or rather than || keeps both changedInstance calls running, because each uses a
    // composer slot. start and end are not keys.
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
