/*
 * Draws the same image-and-text row into a ConstraintLayoutScope that the caller passes in,
 * together with shared layout state. Each composition touches contentTracker, sets the composition
 * source if it is still unknown, resets the scope, creates two refs and emits the image and the
 * column. Their constraints come from remembered SignUpNormalItemImageConstraints and
 * SignUpNormalItemTextConstraints objects. After composition, a SideEffect runs
 * SignUpNormalItemContentEffect with the scope, channel and start/end states, so that the effect
 * sees the constraints this pass set up.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * The first six parameters are layout state shared with the surrounding layout code; the last four
 * are the row's data and tap callback.
 */
class SignUpNormalItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val imgUrl: String,
    private val onItemClicked: () -> Unit,
    private val dateTime: String,
    private val title: String
){
    @Composable
    operator fun invoke() {
        // Written on every composition; whether readers such as a measure pass are invalidated
        // depends on the mutation policy that this state was created with.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already set is kept across
        // recompositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs handed out in the previous composition, so createRefs below starts again
        // from the beginning instead of adding more refs.
        scope.reset()
        val (img, textLayout) = scope.createRefs()

        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = with(scope) {
                Modifier.size(100.dp)
                    .constrainAs(img, remember { SignUpNormalItemImageConstraints() })
            }.clickable {
                onItemClicked()
            },
            error = painterResource(id = R.drawable.img_empty_s),
            contentScale = ContentScale.Crop,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = with(scope) {
                // Keyed on img, so the text constraints, which link to the image ref, are rebuilt
                // only when that ref changes.
                Modifier.constrainAs(textLayout, remember(img) { SignUpNormalItemTextConstraints(img) })
            }.clickable {
                onItemClicked()
            },
        ) {
            Text(
                text = dateTime,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(notoSansLight),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = title,
                color = colorResource(id = R.color.neutral),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = Extension.h8(NotoSans),
            )
        }

        // Keyed on scope and channel, the effect object is reused while they stay the same, and
        // SideEffect runs it after each successful composition.
        SideEffect(remember(scope, channel){
            SignUpNormalItemContentEffect(
                scope = scope,
                start = start,
                end = end,
                channel = channel,
            )
        })
    }
}
