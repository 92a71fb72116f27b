/*
 * Composable content for a badge's constraint layout. It marks the content as changed, rebuilds
 * the constraint references, and then emits a title, the badge's HTML text and, when the badge has
 * a note, a spacer. The trailing SideEffect runs after each successful composition.
 */
package com.zenlano.parklane.member.rights.ui

import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import kotlinx.coroutines.channels.Channel

// Content of the badge feedback constraint layout: title, HTML body and an optional trailing spacer.
class BadgeInfoConstraintLayout6(private val contentTracker: MutableState<Any?>, private val compositionSource: Ref<CompositionSource>, private val constraintScope: ConstraintLayoutScope, private val channel: Channel<Any?>, private val start: MutableState<Any?>, private val end: MutableState<Any?>, private val badge: AdditionalBadge) {
    @Composable
    operator fun invoke() {
        // This write pairs with the read in the measure policy, so every content pass invalidates
        // measurement.
        contentTracker.value = Unit
        // Only the first pass moves the source from Unknown to Content, and later passes leave the
        // value unchanged.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints from the previous pass before createRefs, so
        // earlier references do not carry over.
        constraintScope.reset()
        with(constraintScope) {
            val (titleRef, contentRef, noteSpaceRef) = createRefs()
            TitleWithDecoLine(modifier = Modifier.constrainAs(titleRef, BadgeInfoTitleConstraint), title = stringResource(R.string.benefit_feedback))
            // The update lambda sets the parsed badge content on the TextView each time it runs.
            // The constraint object is remembered per titleRef, so it is rebuilt only when that
            // reference changes.
            AndroidView({ v -> TextView(v) }, Modifier.fillMaxWidth().constrainAs(contentRef, remember(titleRef) { BadgeInfoAndroidViewConstraint(titleRef) }), { v -> v.setText(Html.fromHtml(badge.common.content, 0x0))
            })
            if (badge.note != null) Spacer(modifier = Modifier.fillMaxWidth().constrainAs(noteSpaceRef, remember(contentRef) { BadgeInfoSpacerConstraint(contentRef) }))
        }
        SideEffect(remember(constraintScope, channel) { BadgeInfoConstraintLayout6Effect(constraintScope, start, end, channel) })
        return
    }

}
