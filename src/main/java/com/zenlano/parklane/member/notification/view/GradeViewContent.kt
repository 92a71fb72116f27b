/*
 * Builds the grade card's children inside a ConstraintLayout that the caller owns. Each child gets
 * a ref from createRefs and a constraint object from this package. The texts are positioned
 * against the card image, while the rights link and the close icon also reference the parent. Taps
 * go straight out through onRightsAction and onCloseAction, so the caller decides what they do.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.model.PageContentGrade
import com.zenlano.parklane.util.Extension

/**
 * Content of the grade card shown in the notification center, laid out inside a ConstraintLayout.
 * */
@Composable
fun GradeViewContent(
    scope: ConstraintLayoutScope,
    cardImg: Painter,
    pageContent: PageContentGrade,
    memberLevel: String,
    onRightsAction: () -> Unit,
    onCloseAction: () -> Unit
) {
    with(scope) {
        // Six refs, one per child below; the destructuring order only names them, and where each
        // child sits depends only on its constrainAs block.
        val (
            ivGrade,
            tvStatus,
            tvLevel,
            tvExpiryDate,
            tvRights,
            ivClose
        ) = scope.createRefs()

        // The card's size comes from Extension helpers fed 325 with 360f and 396 with 812f. Every
        // text margin in the constraint classes is measured from this image's edges.
        Image(
            painter = cardImg,
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = Extension.convertWidthWithRatio(325, 360f).dp,
                    height = Extension.convertHeightWithRatio(396, 812f).dp
                )
                .constrainAs(ref = ivGrade, constrainBlock = GradeViewCardConstraint)
        )

        // Each constraint object is remembered on the refs it uses, so recomposition reuses one
        // instance instead of allocating a new one every time.
        Text(
            text = when(pageContent.appPageIdType) {
                // Only KEEP_GRADE shows the keep message; every other page type falls through to
                // the upgrade message.
                AppPageIdType.KEEP_GRADE ->
                    stringResource(R.string.keep_grade_success)
                else -> stringResource(R.string.upgrade_success)
            },
            modifier = Modifier
                .constrainAs(
                    ref = tvStatus,
                    constrainBlock = remember(ivGrade) { GradeViewTitleConstraint(ivGrade) }
                ),
            color = colorResource(R.color.white),
            style = Extension.h8(NotoSans)
        )

        // This text is linked to the status title's bottom, so its vertical position shifts with
        // the title's height.
        Text(
            text = memberLevel,
            modifier = Modifier.constrainAs(
                ref = tvLevel,
                constrainBlock = remember(tvStatus, ivGrade) { GradeViewLevelConstraint(tvStatus, ivGrade) }
            ),
            color = colorResource(R.color.white),
            style = Extension.h5(NotoSansMedium)
        )

        // endDate is passed into the grade_expired_f format string as given; no date formatting
        // happens here.
        Text(
            text = stringResource(
                R.string.grade_expired_f,
                pageContent.endDate
            ),
            modifier = Modifier.constrainAs(
                ref = tvExpiryDate,
                constrainBlock = remember(ivGrade) { GradeViewExpiryConstraint(ivGrade) }
            ),
            color = colorResource(R.color.white_60),
            style = Extension.h10(NotoSansLight)
        )

        // The click goes to onRightsAction unchanged, with no wrapper and no remember.
        Text(
            text = stringResource(R.string.check_member_rights),
            modifier = Modifier.constrainAs(
                ref = tvRights,
                constrainBlock = remember(ivGrade) { GradeViewRightsConstraint(ivGrade) }
            ).clickable(
                onClick = onRightsAction
            ),
            color = colorResource(R.color.white),
            textDecoration = TextDecoration.Underline,
            style = Extension.h9(NotoSans)
        )

        // The click wrapper is remembered on onCloseAction, so a caller that passes a new lambda
        // on each recomposition also gets a new wrapper.
        Image(
            painter = painterResource(
                id = R.drawable.icon_40_close
            ),
            contentDescription = "close",
            modifier = Modifier
                .constrainAs(ivClose, GradeViewCloseConstraint)
                .clickable(onClick = remember(onCloseAction) { GradeViewCloseClick(onCloseAction) })
        )
    }
}
