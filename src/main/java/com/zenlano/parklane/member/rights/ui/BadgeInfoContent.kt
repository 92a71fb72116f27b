/*
 * Lays out one badge in a constraint layout that runs top to bottom: the image sits at the top,
 * and the name and the optional expiry line stack below it. A bottom barrier over those two texts
 * decides where the remark card starts. The remark and requirement HTML are each shown in an
 * Android view made by a shared factory and filled by a loader remembered per badge. The note
 * block hangs off the requirement block.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * The badge page's content, the one item of BadgeInfo's list: image, name, expiry once obtained,
 * the remark on a white card, the requirement, and the note when there is one.
 */
@Composable
internal fun BadgeInfoContent(badge: AdditionalBadge) {
    ConstraintLayout(Modifier.fillMaxWidth()) {
        val localScope = this

        with(localScope) {
            // termConditionRef is constrained only when a note exists, and noticeRef only when the
            // badge is obtained.
            val (imageRef, nameRef, noticeRef, contentRef, divRef, termConditionRef) = localScope.createRefs()

            val textHeightMax = 16f
            // The barrier sits 16dp below whichever of the name or notice ends lower, so the card
            // clears both texts. For example, if the name ends at 120dp and the notice at 140dp,
            // the card starts at 156dp. textHeightMax is used only as this margin, in dp.
            val limitBarrier = localScope.createBottomBarrier(nameRef, noticeRef, margin = textHeightMax.dp)

            val imageUrl = badge.additionalImageUrl
            AsyncImage(
                model = imageUrl, null,
                modifier = Modifier
                    .width(80.dp)
                    .height(80.dp)
                    .constrainAs(imageRef) {
                        // The 80dp square image is anchored to the parent's top and centred; Crop
                        // fills the square and trims any overflow.
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                contentScale = ContentScale.Crop
            )

            val additionalName = badge.additionalName
            Text(
                additionalName, Modifier.constrainAs(nameRef) {
                    top.linkTo(imageRef.bottom)
                    centerHorizontallyTo(parent)
                },
                color = colorResource(id = R.color.neutral),
                style = Extension.h7(NotoSans)
            )

            if (badge.isObtain) {
                // badge.endAt is formatted into the string resource, and the line is composed only
                // for obtained badges.
                val unlocked = stringResource(id = R.string.unlocked_with_expired_date, badge.endAt)
                Text(
                    unlocked, Modifier.constrainAs(noticeRef) {
                        top.linkTo(nameRef.bottom)
                        centerHorizontallyTo(parent)
                    },
                    color = colorResource(id = R.color.brand_brown),
                    style = Extension.h9(NotoSansLight)
                )
            }


            val margin = 20.dp
            // Modifier order matters here: the first 20dp horizontal padding insets the white
            // background from the screen edges, and the second 20dp padding, applied after the
            // background, insets the content inside the white card.
            ConstraintLayout(
                Modifier
                    .padding(horizontal = margin)
                    .fillMaxWidth()
                    .constrainAs(contentRef) {
                        top.linkTo(limitBarrier)
                    }
                    .background(colorResource(id = R.color.white))
                    .padding(margin)
            ) {
                // remember(badge) keeps one loader across recompositions until a badge that is not
                // equal arrives. This hands the view's update step the same object rather than a
                // new one on each recomposition.
                AndroidView(RemarkWebViewFactory, Modifier.fillMaxWidth(), remember(badge) { RemarkHtmlLoader(badge) })
            }


            // Unlike the remark card, the requirement block has no background or inner padding,
            // only the 20dp horizontal inset.
            ConstraintLayout(
                Modifier
                    .padding(horizontal = margin)
                    .fillMaxWidth()
                    .constrainAs(divRef) {
                        top.linkTo(contentRef.bottom)
                    }
            ) {
                AndroidView(RequirementWebViewFactory, Modifier.fillMaxWidth(), remember(badge) { RequirementHtmlLoader(badge) })
            }

            val note = badge.note
            // With a null note, no column is composed.
            if (note != null) {
                Column(
                    Modifier
                        .padding(horizontal = margin)
                        .fillMaxWidth()
                        .constrainAs(termConditionRef) {
                            top.linkTo(divRef.bottom)
                        },
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    Text(
                        stringResource(id = R.string.notice),
                        color = colorResource(id = R.color.neutral_80),
                        style = Extension.h9(NotoSans)
                    )
                    // A 4dp gap separates the notice heading from the note text.
                    Spacer(Modifier.height(4.dp))
                    Text(
                        note,
                        color = colorResource(id = R.color.neutral_60),
                        style = Extension.h9(NotoSansLight)
                    )
                }
            }
        }
    }
}
