/*
 * Draws a birthday-reward notification inside a ConstraintLayout: a header image, a white card,
 * the reward and expiry texts, a dashed divider, two notice lines and a close button. Each child
 * is pinned by constrainAs to the one above it, so they stack from the header down to the footer.
 * The card's height comes from that chain, because its bottom is linked to the footer's bottom.
 * The file suppression lets the scope's non-public members helpersHashCode and reset() be called.
 * A change to the helper hash is reported to the caller through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.notification.model.PageContentBirthday
import com.zenlano.parklane.util.Extension

@Composable
fun ConstraintLayoutScope.BirthdayConstraintContent(
    contentTracker: MutableState<Unit>,
    onHelpersChanged: () -> Unit,
    pageContentBirthday: PageContentBirthday,
    onCloseAction: () -> Unit
) {
    // Writes the caller's contentTracker state at the start of every composition of this content,
    // before the layout scope is reset.
    contentTracker.value = Unit
    // If there were helpers changed, send a SideEffect after the constraints are applied.
    val helpersHashCodeOriginal = helpersHashCode
    reset()
    // Destructures eleven references, one per constrained child below; a new child needs its own
    // reference added here.
    val (headerImageRef, topImageRef, cardRef, pointRef, amountRef, expiredRef, dashedRef, noticeTitleRef, noticeRef, footerRef, closeRef) = createRefs()
    Image(
        painterResource(id = R.drawable.img_birthday_cake),
        null,
        modifier = Modifier.constrainAs(headerImageRef, birthdayHeaderConstraint),
        contentScale = ContentScale.Crop
    )

    // The constraint sets the image width to fillToConstraints. The 20dp padding then applies
    // inside the constrained bounds, and clip rounds only the padded image's top corners.
    Image(
        painterResource(id = R.drawable.img_birthday_top),
        null,
        modifier = Modifier
            .constrainAs(topImageRef) {
                top.linkTo(headerImageRef.bottom)
                centerHorizontallyTo(parent)
                width = Dimension.fillToConstraints
            }
            .padding(horizontal = 20.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp
                )
            ),
        contentScale = ContentScale.Crop
    )
    // Padding comes before background, so the white card is inset by 20dp like the top image and
    // lines up under it. Its height fills the space from the top image's bottom to the footer's
    // bottom, so the card grows as the text chain grows. It is emitted before the texts, so they
    // draw on top of it.
    Box(
        modifier = Modifier
            .constrainAs(cardRef) {
                top.linkTo(topImageRef.bottom)
                bottom.linkTo(footerRef.bottom)
                centerHorizontallyTo(parent)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            .padding(horizontal = 20.dp)
            .background(
                color = colorResource(id = R.color.white),
                shape = RoundedCornerShape(8.dp)
            )
    )
    // The format string receives the point multiplier; the next text gets amount then
    // pointBalance, and the one after it gets endDate.
    Text(
        text = stringResource(id = R.string.birthday_point_times_f, pageContentBirthday.birthdayPointMultiplier),
        modifier = Modifier.constrainAs(pointRef) {
            top.linkTo(cardRef.top)
            centerHorizontallyTo(cardRef)
        },
        style = Extension.h5(NotoSansMedium),
        color = colorResource(id = R.color.brand_brown)
    )
    Text(
        text = stringResource(
            id = R.string.birthday_spend_get_point_f,
            pageContentBirthday.amount,
            pageContentBirthday.pointBalance
        ),
        modifier = Modifier.constrainAs(amountRef) {
            top.linkTo(pointRef.bottom)
            centerHorizontallyTo(cardRef)
        },
        style = Extension.h8(NotoSans),
        color = colorResource(id = R.color.neutral)
    )
    Text(
        text = stringResource(id = R.string.birthday_expired_f, pageContentBirthday.endDate),
        modifier = Modifier.constrainAs(expiredRef) {
            top.linkTo(amountRef.bottom)
            centerHorizontallyTo(cardRef)
        },
        style = Extension.h10(NotoSansLight),
        color = colorResource(id = R.color.neutral_60)
    )
    // Intervals are in pixels: 10 on, 10 off. A 300px-wide line therefore draws 15 dashes.
    val dashPathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(
            10f, 10f
        ), phase = 0f
    )
    // This is resolved here because colorResource is composable and cannot be called inside the
    // non-composable onDraw lambda.
    val dashColor = colorResource(id = R.color.neutral_20)
    Canvas(
        modifier = Modifier
            .constrainAs(dashedRef) {
                top.linkTo(expiredRef.bottom)
                centerHorizontallyTo(cardRef)
                width = Dimension.fillToConstraints
            }
            .padding(horizontal = 20.dp, vertical = 20.dp)
            .height(1.dp),
        onDraw = {
            drawLine(
                color = dashColor,
                start = Offset(0F, 0F),
                end = Offset(x = size.width, y = 0F),
                strokeWidth = 2.dp.toPx(),
                pathEffect = dashPathEffect
            )
        }
    )
    // The start is linked to the card's start, which sits at the parent edge because the card's
    // padding lies inside its bounds. The 40dp padding therefore places the text 20dp inside the
    // white area.
    Text(
        text = stringResource(R.string.birthday_notice_title),
        modifier = Modifier
            .constrainAs(noticeTitleRef) {
                top.linkTo(dashedRef.bottom)
                start.linkTo(cardRef.start)
            }
            .padding(horizontal = 40.dp),
        style = Extension.h10(NotoSans),
        color = colorResource(id = R.color.neutral_80)
    )
    Row(
        modifier = Modifier
            .constrainAs(noticeRef) {
                top.linkTo(noticeTitleRef.bottom)
                start.linkTo(cardRef.start)
            }
            .padding(horizontal = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.birthday_notice_dot),
            style = Extension.h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_60)
        )
        Text(
            text = stringResource(R.string.birthday_notice_1),
            style = Extension.h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_60)
        )
    }

    // The extra 24dp bottom padding lies inside the footer's bounds. Since the card's bottom is
    // linked to the footer's bottom, this space shows as white margin below the last notice.
    Row(
        modifier = Modifier
            .constrainAs(footerRef) {
                top.linkTo(noticeRef.bottom)
                start.linkTo(cardRef.start)
            }
            .padding(horizontal = 40.dp)
            .padding(bottom = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.birthday_notice_dot),
            style = Extension.h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_60)
        )
        Text(
            text = stringResource(R.string.birthday_notice_2),
            style = Extension.h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_60)
        )
    }

    // The close button is emitted last, so it draws above the header image at the parent's top-end
    // corner.
    Image(
        painterResource(id = R.drawable.icon_40_close),
        contentDescription = "close",
        modifier = Modifier
            .constrainAs(closeRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            .clickable(onClick = { onCloseAction() })
    )
    // The effect is queued only when the hash differs, and it runs after this composition is
    // applied.
    if (helpersHashCodeOriginal != helpersHashCode) {
        SideEffect(effect = onHelpersChanged)
    }
}
