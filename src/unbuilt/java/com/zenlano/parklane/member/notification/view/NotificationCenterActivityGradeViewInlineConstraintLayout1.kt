/*
 * Composes the grade-result card inside a constraint layout scope and turns the constraints
 * declared here into a ConstraintSet for the layout. On each composition it marks the content
 * tracker, resets the scope and recreates six references. It then constrains a card image, four
 * texts and a close icon to those references. The text rows hang below the card's top edge at
 * fixed offsets, while the close icon is tied to the parent's top-end corner. After composition
 * succeeds, the new constraint set either seeds both the start and end states or is sent through
 * the channel.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.model.PageContentGrade
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

@Composable
fun NotificationCenterActivityGradeViewInlineConstraintLayout1(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<ConstraintSet>,
    startConstraintSet: MutableState<ConstraintSet?>,
    endConstraintSet: MutableState<ConstraintSet?>,
    cardImg: Painter,
    pageContent: PageContentGrade,
    memberLevel: String,
    activity: NotificationCenterActivity,
    onCloseAction: () -> Unit,
) {
    // Signals the measure policy that the content has been recomposed
    contentTracker.value = Unit
    // Only an unset source is claimed as content-driven; a source that is already set is left as
    // it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the references and constraints from the previous composition, so the refs created
    // below start fresh instead of adding to old ones.
    scope.reset()
    with(scope) {
        // Destructuring takes exactly six references, one for each child composed below, in this
        // order.
        val (cardImgRef, gradeMessageRef, gradeNameRef, dateRef, memberRightsRef, closeRef) = createRefs()

        // Linking both start and end to the parent centers the card horizontally at the parent's
        // top, and every text row uses the card as its anchor.
        Image(
            painter = cardImg,
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = Dp(Extension.convertWidthWithRatio(325, 360f)),
                    height = Dp(Extension.convertHeightWithRatio(396, 812f))
                )
                .constrainAs(ref = cardImgRef, constrainBlock = {
                    start.linkTo(anchor = parent.start, margin = 0.dp)
                    end.linkTo(anchor = parent.end, margin = 0.dp)
                    top.linkTo(anchor = parent.top, margin = 0.dp)
                }))

        // Keep-grade pages show the keep message; any other page type shows the upgrade message.
        Text(
            text = when (pageContent.appPageIdType) {
                AppPageIdType.KEEP_GRADE -> stringResource(id = R.string.keep_grade_success)
                else -> stringResource(id = R.string.upgrade_success)
            },
            modifier = Modifier.constrainAs(ref = gradeMessageRef, constrainBlock = {
                start.linkTo(anchor = cardImgRef.start, margin = 0.dp)
                top.linkTo(anchor = cardImgRef.top, margin = 25.dp)
            }), color = colorResource(id = R.color.white),
            style = Extension.h8(fontFamily = NotoSans))

        // Aligned to the message's start, which equals the card's start, so both share one left
        // edge. The 68 dp top offset puts this row 43 dp below the message's 25 dp line.
        Text(
            text = memberLevel,
            modifier = Modifier.constrainAs(ref = gradeNameRef, constrainBlock = {
                start.linkTo(anchor = gradeMessageRef.start, margin = 0.dp)
                top.linkTo(anchor = cardImgRef.top, margin = 68.dp)
            }), color = colorResource(id = R.color.white),
            style = Extension.h5(fontFamily = NotoSansMedium))
        // The end date is passed as the format argument of grade_expired_f, and this row sits 121
        // dp below the card's top.
        Text(
            text = stringResource(
                id = R.string.grade_expired_f,
                pageContent.endDate),
            modifier = Modifier.constrainAs(ref = dateRef, constrainBlock = {
                start.linkTo(anchor = cardImgRef.start, margin = 0.dp)
                top.linkTo(anchor = cardImgRef.top, margin = 121.dp)
            }), color = colorResource(id = R.color.white_60),
            style = Extension.h10(fontFamily = NotoSansLight))
        // The underlined link at 178 dp is the lowest row. Tapping it calls into the activity
        // rather than the close action.
        Text(
            text = stringResource(id = R.string.check_member_rights),
            modifier = Modifier.constrainAs(ref = memberRightsRef, constrainBlock = {
                start.linkTo(anchor = cardImgRef.start, margin = 0.dp)
                top.linkTo(anchor = cardImgRef.top, margin = 178.dp)
            }).clickable { activity.onCheckAccountClickCompleteView() }, color = colorResource(id = R.color.white),
            textDecoration = TextDecoration.Underline,
            style = Extension.h9(fontFamily = NotoSans))


        // Anchored to the parent rather than the card, so it stays in the top-end corner whatever
        // size the card has. Tapping it runs onCloseAction.
        Image(
            painter = painterResource(R.drawable.icon_40_close),
            contentDescription = "close",
            modifier = Modifier.constrainAs(ref = closeRef, constrainBlock = {
                end.linkTo(anchor = parent.end, margin = 0.dp)
                top.linkTo(anchor = parent.top)
            }).clickable { onCloseAction() })
    }

    // Publishes the constraints collected during this composition to the layout
    SideEffect {
        // Built from the scope after composition, so it captures every constraint declared above.
        val constraintSet = ConstraintSetForInlineDsl(scope)
        // On the first composition at least one state is still null, so both receive the same set.
        // Later compositions push the new set through the channel with trySend, which does not
        // suspend inside SideEffect.
        if (startConstraintSet.value == null || endConstraintSet.value == null) {
            startConstraintSet.value = constraintSet
            endConstraintSet.value = constraintSet
        } else {
            channel.trySend(constraintSet)
        }
    }
}
