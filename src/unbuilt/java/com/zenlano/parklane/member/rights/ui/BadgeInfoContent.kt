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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Builds the badge detail screen inside a ConstraintLayoutScope and publishes the resulting
 * constraints through the shared states and channel.
 */
internal class BadgeInfoContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val badge: AdditionalBadge
) {
    @Composable
    operator fun invoke() {
        // Writes the tracker on every composition so anything observing it sees this content being
        // composed again.
        contentTracker.value = Unit
        // The source moves from Unknown to Content only once; any other value set earlier is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            val localContent = CompositionSource.Content
            compositionSource.value = localContent
        }
        val localScope = scope
        // Clears references and constraints from the previous pass so createRefs and the
        // constraint set start fresh.
        localScope.reset()

        with(localScope) {
            val (imageRef, nameRef, noticeRef, contentRef, divRef, termConditionRef) = localScope.createRefs()

            val textHeightMax = 16f
            // The content card starts 16dp below the lower of the name and the notice, so it
            // clears the notice when it is shown.
            val limitBarrier = localScope.createBottomBarrier(nameRef, noticeRef, margin = textHeightMax.dp)

            val imageUrl = badge.additionalImageUrl
            AsyncImage(
                model = imageUrl, null,
                modifier = Modifier
                    .width(80.dp)
                    .height(80.dp)
                    .constrainAs(imageRef) {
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
                style = Extension.h7(notoSans)
            )

            if (badge.isObtain) {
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
            // Padding before constrainAs is an outer 20dp gutter; the padding after background is
            // inner spacing, so the white area sits between the two.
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
                ContentLayout(badge)
            }


            ConstraintLayout(
                Modifier
                    .padding(horizontal = margin)
                    .fillMaxWidth()
                    .constrainAs(divRef) {
                        top.linkTo(contentRef.bottom)
                    }
            ) {
                ContentLayout(badge)
            }

            val note = badge.note
            // The terms block is laid out only when a note exists; otherwise termConditionRef gets
            // no constraints.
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
                    Spacer(Modifier.height(4.dp))
                    Text(
                        note,
                        color = colorResource(id = R.color.neutral_60),
                        style = Extension.h9(NotoSansLight)
                    )
                }
            }
        }


        // Publishes the current constraints: seeds both states first, then sends later changes to the channel.
        SideEffect {
            run {
                // Cloned so that resetting the scope on a later pass does not change a set already
                // handed out.
                val requestConstraints = localScope.containerObject.clone()
                val endState = RawConstraintSet(requestConstraints)
                // The first pass seeds start and end with the same set; later passes only send,
                // and trySend never suspends, so a send the channel refuses is dropped.
                if (start.value != null && end.value != null) {
                    channel.trySend(endState)
                } else {
                    start.value = endState
                    end.value = start.value
                }
            }
        }


    }
}
