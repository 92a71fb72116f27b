/*
 * Emits the sign-up notice section as constraint layout content: a title, an AndroidView hosting a
 * NoticeView at a fixed 80 dp height, and a "view more" link that passes the notice to
 * openNoticeBottomSheet. The notice's laid-out height is written back into noticeHeight, so the
 * link appears only in a composition after layout has reported a height above
 * Extension.dpToPx(40). invoke reads the scope's helpersHashCode before resetting it and again
 * after emitting all children.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

class ConstraintLayoutContent20(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val noticeModifier: Modifier,
    val notice: String,
    val openNoticeBottomSheet: (String) -> Unit,
    val noticeHeight: MutableState<Float>,
    val noticeShowMore: MutableState<Boolean>
) : Function0<Unit> {

    @Composable
    override fun invoke() {
        // Writes the tracker state each time this content composes. The measure policies read a
        // state of this kind, which ties measuring to composition of this content.
        contentTracker.value = Unit
        // Captured before reset so it can be compared with the value taken after all children are
        // declared.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Destructures three references for the title, the notice box and the link. The link
        // reference stays unused whenever the link is not emitted.
        val (noticeTitle, noticeBox, showMore) = scope.createRefs()
        Text(
            stringResource(R.string.sign_up_notice),
            modifier = scope.run {
                Modifier.constrainAs(noticeTitle) {
                    start.linkTo(parent.start, 8.dp)
                    top.linkTo(parent.top, 2.dp)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    horizontalChainWeight = 0F
                    verticalChainWeight = 0F
                }
            },
            color = colorResource(R.color.neutral),
            style = Extension.h8(notoSansMedium)
        )
        // The factory builds the NoticeView once. The update block then gives it the current
        // notice text, and the cast relies on the view coming from that factory.
        AndroidView(
            factory = { context ->
                NoticeView(context).also { view ->
                    view.setContent()
                }
            },
            update = {
                (it as NoticeView).setContent(notice)
            },
            modifier = scope.run {
                // The box is tied to 20 dp below the title's top edge, not its bottom. No
                // horizontal link is given here, and the height is pinned at 80 dp.
                noticeModifier.constrainAs(noticeBox) {
                    top.linkTo(noticeTitle.top, 20.dp)
                    height = Dimension.value(80.dp)
                    horizontalChainWeight = 0F
                    verticalChainWeight = 0F
                }.onGloballyPositioned {
                    noticeHeight.value = it.size.height.toFloat()
                }
            },
        )
        val noticeHeight = noticeHeight.value
        // On the first composition the state still holds its initial value, so the link shows up
        // only after layout has stored a larger height.
        if (noticeHeight > Extension.dpToPx(40)) {
            Text(
                stringResource(R.string.view_more),
                modifier = this.scope.run {
                    // The link sits 4 dp below the box and 24 dp from the parent end. Because
                    // clickable wraps the padding, the touch area includes the extra 8 dp on each
                    // side and 4 dp above and below.
                    Modifier.constrainAs(showMore) {
                        top.linkTo(noticeBox.bottom, 4.dp)
                        end.linkTo(parent.end, 24.dp)
                        width = Dimension.wrapContent
                        height = Dimension.wrapContent
                        horizontalChainWeight = 0F
                        verticalChainWeight = 0F
                    }.padding(8.dp, 4.dp).alpha(
                        if (noticeShowMore.value) 1F else 0F,
                    )
                }.clickable {
                    // Hands the full notice text to the bottom sheet callback. The call happens
                    // even when alpha is 0, since the link still keeps its click handler.
                    openNoticeBottomSheet(notice)
                },
                color = colorResource(R.color.neutral_80),
                style = Extension.h9(NotoSans),
                textDecoration = TextDecoration.Underline,
            )
        }
        val helpersHashCode1 = scope.helpersHashCode
        // A different hash means helpers were added or removed during this pass. Only then is
        // onHelpersChanged scheduled as a SideEffect, which runs after the composition is applied.
        if (helpersHashCode1 != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }

}
