/*
 * Lays out a birthday-reward card as children of a caller's ConstraintLayout: a cake banner across
 * the top, a second image over its lower edge, a white rounded panel below it, and inside the
 * panel the point multiplier, a spend-and-earn line, the expiry date, a dashed divider, a notice
 * title and two bulleted notices, with a close icon in the corner. invoke creates one reference
 * per element and emits each composable with a modifier from a private extension. Each extension
 * pairs the reference with a constraint lambda from a matching factory function. The panel has no
 * fixed height: its bottom is tied to the second notice row, while every text element is chained
 * downward from the panel's top, so the panel grows with the text. Texts come from
 * PageContentBirthday through formatted string resources, and the close icon only forwards taps to
 * onCloseAction.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.notification.model.PageContentBirthday
import com.zenlano.parklane.util.Extension

/**
 * Content of the birthday card, placed inside the given ConstraintLayout scope.
 */
class NotificationCenterActivityBirthdayViewConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val pageContentBirthday: PageContentBirthday,
    private val onCloseAction: () -> Unit,
) {

    /**
     * Must be composed inside the content of the ConstraintLayout that owns scope, because the
     * references and every constrainAs call belong to that scope. Children are emitted in a fixed
     * order, and later ones draw over earlier ones. This is why the second image follows the panel
     * and the close icon comes last, above the cake banner it overlaps.
     */
    @Composable
    operator fun invoke() {
        // The destructuring order decides which reference each name gets. Reordering these names
        // silently swaps which element each constraint positions.
        val (
            linkTopBox,
            linkImageTop,
            linkContentBox,
            linkPoint,
            linkSpend,
            linkExpired,
            linkDivider,
            linkNoticeTitle,
            linkNoticeDot1,
            linkNoticeDot2,
            linkCloseButton
        ) = scope.createRefs()

        val imageBirthdayCake = painterResource(id = R.drawable.img_birthday_cake)
        // The cake is the anchor for the whole card: it sits at the parent's top, and the panel
        // and the second image take their width and vertical position from it.
        val birthdayCakeModifier = Modifier.birthdayCake(linkTopBox)
        Image(
            painter = imageBirthdayCake,
            contentDescription = null,
            modifier = birthdayCakeModifier,
            contentScale = ContentScale.Crop
        )

        // The panel's reference spans the full cake width, but the 20dp horizontal padding applied
        // inside contentContainer comes before this background. The white rounded fill is
        // therefore drawn 20dp in from each side, and the text constraints below, which link to
        // this reference, have to add their own insets.
        val birthdayContainerModifier = Modifier.contentContainer(linkContentBox, linkTopBox, linkNoticeDot2)
        Box(
            modifier = birthdayContainerModifier
                .background(colorResource(id = R.color.white), RoundedCornerShape(8.dp))
        )

        val imageBirthdayTop = painterResource(id = R.drawable.img_birthday_top)
        // Anchored to the cake's bottom edge, so it overlaps the lower part of the banner rather
        // than pushing the panel down.
        val birthdayTopModifier = Modifier.birthdayTop(linkImageTop, linkTopBox)
        Image(
            painter = imageBirthdayTop,
            contentDescription = null,
            modifier = birthdayTopModifier,
            contentScale = ContentScale.Crop
        )

        // The multiplier is passed as a format argument, so how it is rendered depends on the
        // placeholder inside birthday_point_times_f.
        val birthdayPointMultiplierText =
            stringResource(
                id = R.string.birthday_point_times_f,
                pageContentBirthday.birthdayPointMultiplier
            )
        val h5Style = Extension.h5(NotoSansMedium)
        val brandBrownColor = colorResource(id = R.color.brand_brown)
        val birthdayPointModifier = Modifier.birthdayPoint(linkPoint, linkContentBox)
        Text(
            text = birthdayPointMultiplierText,
            modifier = birthdayPointModifier,
            color = brandBrownColor,
            style = h5Style
        )

        // Two format arguments, in this order: the amount first, then the point balance. They must
        // match the placeholder order in birthday_spend_get_point_f.
        val amountText = stringResource(
            id = R.string.birthday_spend_get_point_f,
            pageContentBirthday.amount,
            pageContentBirthday.pointBalance
        )
        val h8Style = Extension.h8(NotoSans)
        val neutralColor = colorResource(id = R.color.neutral)
        val birthdaySpendModifier = Modifier.birthdaySpend(linkSpend, linkPoint, linkContentBox)
        Text(
            text = amountText,
            modifier = birthdaySpendModifier,
            color = neutralColor,
            style = h8Style
        )

        val endDateText = stringResource(
            id = R.string.birthday_expired_f,
            pageContentBirthday.endDate
        )
        val h10Style = Extension.h10(NotoSansLight)
        val neutralGray60 = colorResource(id = R.color.neutral_60)
        val birthdayExpiredModifier = Modifier.birthdayExpired(linkExpired, linkSpend, linkContentBox)
        Text(
            text = endDateText,
            modifier = birthdayExpiredModifier,
            color = neutralGray60,
            style = h10Style
        )

        // Intervals of 10f on and 10f off are in pixels, not dp, so the dash length changes with
        // screen density. The 1dp stroke width below is converted to pixels.
        val dashEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        val pathColor = colorResource(id = R.color.neutral_20)
        val birthdayDividerModifier = Modifier.birthdayDivider(linkDivider, linkContentBox, linkExpired)
        // The padding comes before height, so the 1dp height applies inside it. The element is
        // 41dp tall, and onDraw sees only the inner 1dp-high area: the line is drawn at its top,
        // spanning the constrained width minus 40dp. For example, a 375dp panel reference gives a
        // 355dp constrained width and a 315dp line starting 20dp from the panel edge.
        Canvas(
            modifier = birthdayDividerModifier
                .padding(horizontal = 20.dp, vertical = 20.dp)
                .height(1.dp),
            onDraw = {
                drawLine(
                    color = pathColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = dashEffect
                )
            }
        )

        val titleText = stringResource(id = R.string.birthday_notice_title)
        val noticeTitleModifier = Modifier.birthdayNoticeTitle(linkNoticeTitle, linkContentBox, linkDivider)
        // The 40dp horizontal padding is 20dp deeper than the panel's own 20dp inset, so the title
        // starts 20dp inside the visible white fill.
        Text(
            text = titleText,
            modifier = noticeTitleModifier
                .padding(horizontal = 40.dp),
            color = colorResource(R.color.neutral_80),
            style = Extension.h10(NotoSans)
        )

        val noticeModifier = Modifier.birthdayNotice(linkNoticeDot1, linkContentBox, linkNoticeTitle)
        // The Top alignment keeps the bullet on the first line when the notice text wraps to
        // several lines.
        Row(
            modifier = noticeModifier
                .padding(horizontal = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.birthday_notice_dot),
                color = colorResource(R.color.neutral_60),
                style = Extension.h10(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.birthday_notice_1),
                color = colorResource(R.color.neutral_60),
                style = Extension.h10(NotoSansLight)
            )
        }

        val notice2Modifier = Modifier.birthdayNotice2(linkNoticeDot2, linkContentBox, linkNoticeDot1)
        // The extra 24dp bottom padding is part of this row's measured bounds. Since the panel's
        // bottom links to this row's bottom, the white fill extends 24dp below the last line of
        // notice text.
        Row(
            modifier = notice2Modifier
                .padding(horizontal = 40.dp)
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.birthday_notice_dot),
                color = colorResource(R.color.neutral_60),
                style = Extension.h10(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.birthday_notice_2),
                color = colorResource(R.color.neutral_60),
                style = Extension.h10(NotoSansLight)
            )
        }

        val imageCloseButton = painterResource(id = R.drawable.icon_40_close)
        val imageCloseModifier = Modifier.birthdayClose(linkCloseButton)
        // The description string gives screen readers a label for the only interactive element.
        // The click goes straight to the constructor callback, with no state kept here.
        Image(
            painter = imageCloseButton,
            contentDescription = "close",
            modifier = imageCloseModifier
                .clickable(onClick = onCloseAction)
        )
    }

    /**
     * The with(scope) block is needed because constrainAs is an extension available only inside
     * ConstraintLayoutScope. The receiver modifier is chained so that modifiers from the call site
     * are kept.
     */
    private fun Modifier.birthdayCake(
        linkTopBox: ConstrainedLayoutReference
    ): Modifier {
        val birthdayCakeConstraint = BirthdayViewCakeConstraint()
        return with(scope) {
            this@birthdayCake
                .constrainAs(
                    ref = linkTopBox,
                    constrainBlock = birthdayCakeConstraint
                )
        }
    }

    /**
     * Full parent width and a fixed 110dp height; the other elements use this reference to get the
     * card's horizontal bounds.
     */
    private fun BirthdayViewCakeConstraint(): ConstrainScope.() -> Unit = {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        width = Dimension.fillToConstraints
        height = Dimension.value(110.dp)
    }

    /**
     * The padding and the top-corner clip come after constrainAs. The reference keeps the full
     * cake width while the image is drawn 20dp in from each side with rounded top corners,
     * matching the panel's inset directly below it.
     */
    private fun Modifier.birthdayTop(
        linkImageTop: ConstrainedLayoutReference,
        linkTopBox: ConstrainedLayoutReference
    ): Modifier {
        val birthdayTopConstraint = BirthdayViewTopConstraint(linkTopBox)
        return with(scope) {
            this@birthdayTop
                .constrainAs(
                    ref = linkImageTop,
                    constrainBlock = birthdayTopConstraint
                )
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(
                    topEnd = 8.dp,
                    topStart = 8.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ))
        }
    }

    /**
     * The ratio applies to the reference's full width, before padding. A 375dp-wide cake gives a
     * 375 by 72dp reference whose bottom meets the cake's bottom, and the cropped image fills the
     * inner 335 by 72dp.
     */
    private fun BirthdayViewTopConstraint(
        linkTopBox: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        start.linkTo(linkTopBox.start)
        end.linkTo(linkTopBox.end)
        bottom.linkTo(linkTopBox.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.ratio("375:72")
    }

    private fun Modifier.birthdayPoint(
        linkPoint: ConstrainedLayoutReference,
        linkContentBox: ConstrainedLayoutReference
    ): Modifier {
        val birthdayPointConstraint = BirthdayViewPointConstraint(linkContentBox)
        return with(scope) {
            this@birthdayPoint
                .constrainAs(
                    ref = linkPoint,
                    constrainBlock = birthdayPointConstraint
                )
        }
    }

    /**
     * The width is not set, so it wraps the content. With both sides linked, the text is centered
     * between the panel's start and a point 20dp inside its end.
     */
    private fun BirthdayViewPointConstraint(
        linkContentBox: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkContentBox.top)
        start.linkTo(linkContentBox.start)
        end.linkTo(linkContentBox.end, margin = 20.dp)
    }

    /**
     * linkBottom is the element this text goes under (the multiplier text at the call site).
     * linkTop only supplies the horizontal bounds (the panel).
     */
    private fun Modifier.birthdaySpend(
        linkSpend: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference
    ): Modifier {
        val birthdaySpendConstraint = BirthdayViewSpendConstraint(linkBottom, linkTop)
        return with(scope) {
            this@birthdaySpend
                .constrainAs(
                    ref = linkSpend,
                    constrainBlock = birthdaySpendConstraint
                )
        }
    }

    /**
     * The 10dp margin separates the spend line from the multiplier above it, and it is centered
     * horizontally in the same way as the multiplier.
     */
    private fun BirthdayViewSpendConstraint(
        linkBottom: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkBottom.bottom, margin = 10.dp)
        start.linkTo(linkTop.start)
        end.linkTo(linkTop.end, margin = 20.dp)
    }

    private fun Modifier.birthdayExpired(
        linkExpired: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference
    ): Modifier {
        val birthdayExpiredConstraint = BirthdayViewExpiredConstraint(linkBottom, linkTop)
        return with(scope) {
            this@birthdayExpired
                .constrainAs(
                    ref = linkExpired,
                    constrainBlock = birthdayExpiredConstraint
                )
        }
    }

    /**
     * Only the end is linked, so the text is right-aligned. Its end sits 20dp inside the panel
     * reference, which is the right edge of the visible white fill. The 1dp top margin keeps it
     * close under the spend line.
     */
    private fun BirthdayViewExpiredConstraint(
        linkBottom: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkBottom.bottom, margin = 1.dp)
        end.linkTo(linkTop.end, margin = 20.dp)
    }

    private fun Modifier.birthdayDivider(
        linkDivider: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): Modifier {
        val birthdayDividerConstraint = BirthdayViewDividerConstraint(linkTop, linkBottom)
        return with(scope) {
            this@birthdayDivider
                .constrainAs(
                    ref = linkDivider,
                    constrainBlock = birthdayDividerConstraint
                )
        }
    }

    /**
     * fillToConstraints stretches the divider from the panel's start to 20dp before its end. The
     * Canvas padding then shrinks the drawn line further on both sides.
     */
    private fun BirthdayViewDividerConstraint(
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkBottom.bottom)
        start.linkTo(linkTop.start)
        end.linkTo(linkTop.end, margin = 20.dp)
        width = Dimension.fillToConstraints
    }

    /**
     * At the call site the receiver is a bare Modifier, and padding is chained onto the returned
     * value there.
     */
    private fun Modifier.birthdayNoticeTitle(
        linkNoticeTitle: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): Modifier {
        val birthdayNoticeTitleConstraint = BirthdayViewTitleConstraint(linkTop, linkBottom)
        val movableContentLinks = with(scope) {
            Modifier.constrainAs(
                ref = linkNoticeTitle,
                constrainBlock = birthdayNoticeTitleConstraint
            )
        }
        return movableContentLinks
    }

    /**
     * The title's top has a 20dp margin below the divider's bottom, and the divider's own 20dp
     * bottom padding adds to it. This leaves 40dp between the dashed line and the title.
     */
    private fun BirthdayViewTitleConstraint(
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkBottom.bottom, margin = 20.dp)
        start.linkTo(linkTop.start)
        end.linkTo(linkTop.end, margin = 20.dp)
    }

    /**
     * linkNoticeDot1 positions the whole first bullet row, not just its bullet text.
     */
    private fun Modifier.birthdayNotice(
        linkNoticeDot1: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): Modifier {
        val birthdayNoticeTitleConstraint = BirthdayViewNoticeConstraint(linkTop, linkBottom)
        val movableContentLinks = with(scope) {
            Modifier.constrainAs(
                ref = linkNoticeDot1,
                constrainBlock = birthdayNoticeTitleConstraint
            )
        }
        return movableContentLinks
    }

    /**
     * The first row sits 10dp under the notice title.
     */
    private fun BirthdayViewNoticeConstraint(
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkBottom.bottom, margin = 10.dp)
        start.linkTo(linkTop.start)
        end.linkTo(linkTop.end, margin = 20.dp)
    }

    /**
     * The second row's bottom also sets the panel's bottom through BirthdayViewSetupConstraint.
     * Moving or removing this row changes the panel's height.
     */
    private fun Modifier.birthdayNotice2(
        linkNoticeDot2: ConstrainedLayoutReference,
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): Modifier {
        val birthdayNotice2Constraint = BirthdayViewRowConstraint(linkTop, linkBottom)
        val movableContentLinks = with(scope) {
            Modifier.constrainAs(
                ref = linkNoticeDot2,
                constrainBlock = birthdayNotice2Constraint
            )
        }
        return movableContentLinks
    }

    /**
     * There is a 20dp gap below the first row, twice the gap between the title and the first row.
     */
    private fun BirthdayViewRowConstraint(
        linkTop: ConstrainedLayoutReference,
        linkBottom: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkBottom.bottom, margin = 20.dp)
        start.linkTo(linkTop.start)
        end.linkTo(linkTop.end, margin = 20.dp)
    }

    /**
     * Pinned to the parent rather than to the cake or the panel, so the icon stays in the top-end
     * corner whatever the content size.
     */
    private fun Modifier.birthdayClose(
        linkCloseButton: ConstrainedLayoutReference
    ): Modifier {
        val closeButtonConstraint = BirthdayViewCloseConstraint()
        val movableContentLinks = with(scope) {
            Modifier.constrainAs(
                ref = linkCloseButton,
                constrainBlock = closeButtonConstraint
            )
        }
        return movableContentLinks
    }

    /**
     * Both margins are 10dp, which puts the icon inside the cake banner's area, since the banner
     * also starts at the parent's top.
     */
    private fun BirthdayViewCloseConstraint(): ConstrainScope.() -> Unit = {
        top.linkTo(parent.top, margin = 10.dp)
        end.linkTo(parent.end, margin = 10.dp)
    }

    /**
     * Takes the cake reference for the panel's top and width and the second notice row for its
     * bottom. The 20dp padding inset is described at the call site.
     */
    private fun Modifier.contentContainer(
        linkContentBox: ConstrainedLayoutReference,
        linkTopBox: ConstrainedLayoutReference,
        linkNoticeDot2: ConstrainedLayoutReference
    ): Modifier {
        val birthdayContainerConstraint = BirthdayViewSetupConstraint(linkTopBox, linkNoticeDot2)
        return with(scope) {
            this@contentContainer
                .constrainAs(
                    ref = linkContentBox,
                    constrainBlock = birthdayContainerConstraint
                )
                .padding(horizontal = 20.dp)
        }
    }

    /**
     * The box's top is linked to the cake's bottom, where the top image ends, so it covers neither
     * image.
     */
    private fun BirthdayViewSetupConstraint(
        linkTopBox: ConstrainedLayoutReference,
        linkNoticeDot2: ConstrainedLayoutReference
    ): ConstrainScope.() -> Unit = {
        top.linkTo(linkTopBox.bottom)
        start.linkTo(linkTopBox.start)
        end.linkTo(linkTopBox.end)
        bottom.linkTo(linkNoticeDot2.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
