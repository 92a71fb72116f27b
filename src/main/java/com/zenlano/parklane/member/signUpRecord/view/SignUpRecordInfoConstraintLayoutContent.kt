/*
 * Places a decorated title and an HTML notice inside a caller-supplied ConstraintLayoutScope, with
 * the notice under the title and spanning the parent's width. The scope is reset before its refs
 * are created again, and the helpers hash is compared before and after layout to decide whether to
 * call helper. The file-level suppression gives access to scope members that are not normally
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.text.HtmlCompat

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.TitleWithDecoLine

@Composable
fun SignUpRecordInfoConstraintLayoutContent(
    state: ConstraintLayoutScope,
    tracker: MutableState<Unit>,
    helper: () -> Unit,
    notice: String,
){
    tracker.value = Unit
    // Taken before reset so the check at the end can tell whether this pass changed the helpers.
    val hashCode = state.helpersHashCode
    // Clears earlier constraints so the refs created below start fresh on each recomposition.
    state.reset()

    with(state){
        val (imageRefTitle, contentRefNotice) = createRefs()

            TitleWithDecoLine(
                Modifier.constrainAs(imageRefTitle) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                stringResource(id = R.string.activity_notice)
            )

        // The factory builds the TextView once, and update parses notice as legacy-mode HTML.
        AndroidView(factory = { context -> TextView(context) },
            modifier = Modifier.constrainAs(contentRefNotice) {
                top.linkTo(imageRefTitle.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            update = { textView ->
                textView.text = HtmlCompat.fromHtml(notice, HtmlCompat.FROM_HTML_MODE_LEGACY)
            })

    }
    // Helpers changed while laying out: notify after composition
    if(hashCode != state.helpersHashCode){
        // Runs only once the composition is applied, so a discarded composition never calls
        // helper.
        SideEffect(helper)
    }
}
