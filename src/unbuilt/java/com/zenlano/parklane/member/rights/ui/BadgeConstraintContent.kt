/*
 * Builds one badge card inside a ConstraintLayoutScope owned by the caller: an image, a title, an
 * expiry line for obtained badges, two description blocks and an optional notice. Each run of
 * Content marks contentTracker, saves the scope's helper hash, resets the scope, then creates
 * fresh references and a barrier before placing children. If the helper hash differs afterwards,
 * onHelpersChanged is scheduled through SideEffect.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import coil.compose.AsyncImage

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.BasicDescriptionHelper
import com.zenlano.parklane.util.Extension

class BadgeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val badge: AdditionalBadge
) {

    @Composable
    fun Content() {
        // This write happens on every composition of Content, before the scope is touched.
        contentTracker.value = Unit

        // The hash is read before reset, so the check at the end compares the previous pass's
        // helpers with the ones this pass creates.
        val helpersHash = scope.helpersHashCode
        // Clearing the scope first means createRefs and the barrier start fresh on each pass
        // instead of adding to what earlier passes left.
        scope.reset()
        with(scope) {
            // All six references are created even when expiredAtRef or noticeRef gets no
            // composable; the barrier that follows sits 16.dp under the lower of titleRef and
            // expiredAtRef.
            val (contentImage, titleRef, expiredAtRef, descriptionGivenBy, descriptionRef, noticeRef) = scope.createRefs()
            // Barriers
            val bottomBarrier1 = scope.createBottomBarrier(titleRef, expiredAtRef, margin = 16.dp)

            val brandBrown = colorResource(id = R.color.brand_brown)
            val noteNeutral60 = colorResource(id = R.color.neutral_60)
            val noteNeutral80 = colorResource(id = R.color.neutral_80)
            val brandWhite = colorResource(id = R.color.white)
            val brandNeutral = colorResource(id = R.color.neutral)

            AsyncImage(
                model = badge.additionalImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(80.dp)
                    .height(80.dp)
                    .constrainAs(contentImage) {
                        // The 80 by 80 cropped image is pinned to the parent's top and sits 4.dp
                        // in from its start.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, margin = 4.dp)
                    },
                contentScale = ContentScale.Crop
            )

            Text(
                text = badge.additionalName,
                modifier = Modifier.constrainAs(titleRef) {
                    // The title sits 8.dp right of the image and 8.dp below the parent's top, so
                    // it starts lower than the image's top edge.
                    start.linkTo(contentImage.end, margin = 8.dp)
                    top.linkTo(parent.top, margin = 8.dp)
                },
                color = brandNeutral,
                style = Extension.h7(font = NotoSans)
            )

            // Only obtained badges show the expiry line, with endAt formatted into the string
            // resource.
            if (badge.isObtain) {
                Text(
                    text = stringResource(R.string.unlocked_with_expired_date, badge.endAt),
                    modifier = Modifier.constrainAs(expiredAtRef) {
                        top.linkTo(titleRef.bottom, margin = 4.dp)
                        start.linkTo(titleRef.start)
                    },
                    color = brandBrown,
                    style = Extension.h9(font = NotoSansLight)
                )
            }

            // Modifier order matters here: the first 20.dp padding lies outside the white
            // background, and the last padding adds 20.dp on every side inside it.
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(descriptionGivenBy) {
                        // Following the barrier keeps this block 16.dp below the title, or below
                        // the expiry line when that one is lower.
                        top.linkTo(bottomBarrier1)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        color = brandWhite,
                    )
                    .padding(horizontal = 20.dp, vertical = 20.dp)
            ) {
                BasicDescriptionHelper.addTitle(title = badge.descriptionTitle, style = BasicDescriptionHelper.Style.StartWith) { }
                Spacer(modifier = Modifier.width(16.dp))
                BasicDescriptionHelper.addDescription(instruction = badge.sequentialDescriptionOne, style = BasicDescriptionHelper.Style.StartWith)
            }

            // The second block uses the same width rules but has no background, and it starts
            // right at the first block's bottom.
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(descriptionRef) {
                    top.linkTo(descriptionGivenBy.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            ) {
                BasicDescriptionHelper.addTitle(title = badge.descriptionTwoTitle, style = BasicDescriptionHelper.Style.StartWith) { }
                Spacer(modifier = Modifier.width(16.dp))
                BasicDescriptionHelper.addDescription(instruction = badge.sequentialDescriptionTwo, style = BasicDescriptionHelper.Style.StartWith)
            }

            // The notice is composed only for a non-null note, and that check also lets badge.note
            // serve as the Text string below.
            if (badge.note != null) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .constrainAs(noticeRef) {
                            top.linkTo(descriptionRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.notice),
                        color = noteNeutral80,
                        style = Extension.h9(font = NotoSans)
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = badge.note,
                        color = noteNeutral60,
                        style = Extension.h9(font = NotoSansLight)
                    )
                }
            }
        }

        // For example, when the helpers created in this pass hash to a different value than the
        // one read at the start, the callback is scheduled; an equal hash schedules nothing.
        if (scope.helpersHashCode != helpersHash) {
            // SideEffect defers the callback until the composition is applied, so the caller is
            // not notified partway through composition.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
