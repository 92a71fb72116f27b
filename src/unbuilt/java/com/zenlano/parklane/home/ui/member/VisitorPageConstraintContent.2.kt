/*
 * Composes the visitor view of the member page as ConstraintLayout content: a heading, a
 * login-or-register button and an underlined member-rights link, each constrained below the
 * previous reference. The first run marks the shared composition source as Content. Every run
 * writes the content tracker and resets the scope before creating references. After each
 * composition is applied, a remembered SideEffectAction receives the scope, the start and end
 * states and the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * start, end and channel are used only to build the SideEffectAction.
 */
class VisitorPageConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Int>,
    private val end: MutableState<Int>,
    private val loginAction: () -> Unit,
    private val changePageAction: (MemberPageConstraint?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Invalidates any measure pass that read the tracker, so the new content is measured.
        contentTracker.value = Unit
        // The first composition marks the layout as driven by its content
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset so createRefs returns the title, login and rights references in the same order on
        // every recomposition.
        scope.reset()
        val (title, login, rights) = scope.createRefs()
        val titleText = stringResource(R.string.visitor_title)
        val notoSansMedium = notoSansMedium
        val typography = Extension.h6(notoSansMedium)
        val color = colorResource(R.color.neutral)
        val padding = 20.dp
        val padding_2 = Modifier
            .padding(
                horizontal = padding,
            )
            .fillMaxWidth()
        // TitleConstraint is remembered with no keys, so one instance is kept for the life of this
        // composition slot.
        Text(
            text = titleText,
            modifier = with(scope) { padding_2.constrainAs(title, remember { TitleConstraint }) },
            color = color,
            style = typography,
        )
        val stringResource = stringResource(R.string.login_or_register)
        val padding_3 = 20.dp
        val padding_4 = Modifier
            .padding(
                horizontal = padding_3,
            )
            .fillMaxWidth()

        ParklanePrimaryBtn(
            modifier = with(scope) { padding_4.constrainAs(login, remember(title) { LoginConstraint(title) }) },
            title = stringResource,
            enable = true,
            onClick = remember(loginAction) { LoginClick(loginAction) }
        )
        val title_1 = stringResource(R.string.know_member_rights)
        val notoSans = NotoSans
        val typography_1 = Extension.h9(notoSans)
        val color_1 = colorResource(R.color.neutral_80)
        val padding_5 = 32.dp
        val padding_6 = Modifier
            .padding(
                bottom = padding_5,
            )
        // The click handler wraps changePageAction and is rebuilt only when that action changes;
        // clickable follows constrainAs in the chain.
        Text(
            text = title_1,
            modifier = with(scope) { padding_6.constrainAs(rights, remember(login) { RightsConstraint(login) }) }
                .clickable(onClick = remember(changePageAction) { RightsClick(changePageAction) }),
            color = color_1,
            textDecoration = TextDecoration.Underline,
            style = typography_1
        )

        // Keyed on scope and channel only, so a new start or end holder passed later is not picked
        // up until one of those keys changes.
        SideEffect(remember(scope, channel) { SideEffectAction(scope, start, end, channel) })
    }
}
