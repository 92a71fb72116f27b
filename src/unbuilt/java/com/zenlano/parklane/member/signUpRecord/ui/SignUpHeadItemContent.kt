/*
 * Draws one sign-up record card as the body of a constraint layout: a tappable block with an
 * image, a date-time line and a title, then a ticket-line image, then a bottom bar of action
 * cells. The class holds the layout's shared state (a tracker, a composition-source ref, the
 * scope, a channel and two boolean states). Each invocation writes the tracker, resets the scope,
 * rebuilds every reference and constraint, and ends by registering a side effect built from the
 * scope, both booleans and the channel. Which bar cells appear depends on hasGoogleMapUrl and
 * isCheckIn.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Implements Function2<Composer, Int, Unit>, so an instance can stand where a composable body
 * taking a composer and change flags is expected. Every input is fixed at construction, so showing
 * different data needs a new instance.
 */
private class SignUpHeadItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val onItemClicked: () -> Unit,
    private val imgUrl: String,
    private val dateTime: String,
    private val title: String,
    private val hasGoogleMapUrl: Boolean,
    private val navAction: () -> Unit,
    private val isCheckIn: Boolean,
    private val onCancelSignUpClicked: () -> Unit,
    private val checkText: String,
    private val checkTextColor: Color,
): Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        // mark the content as recomposed for the enclosing constraint layout
        contentTracker.value = Unit
        // Content is written only while the ref still holds Unknown, so a source set earlier is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The refs and constraints below are created again on every invocation, so the scope is
        // cleared first so that they start fresh instead of adding to the previous pass.
        scope.reset()

        with(scope) {
            // The three parts are stacked by handing each later element the previous element's ref
            // through constrainToRef: card, then ticket line, then bottom bar.
            val (signUpCardBackground, navigationTicket, bottomBar) = createRefs()

            // Only the two top corners are rounded and there is no bottom padding, while the
            // bottom bar rounds only its bottom corners. Together with the ticket line between
            // them, the parts read as one card.
            val itemBlockModifier = Modifier.constrainAs(signUpCardBackground, defaultConstraint())
                .background(colorResource(id = R.color.white_60), RoundedCornerShape(4.dp,  4.dp))
                .padding(start = 8.dp, top = 8.dp, end =  8.dp)
                .clickable(onClick = itemClickAction(onItemClicked))

            ConstraintLayout(itemBlockModifier) {
                val (image, descTime, descTitle) = createRefs()

                AsyncImage(
                    model = imgUrl,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(image, defaultConstraint())
                )

                // One style serves both texts: the title uses it as is, and the date-time line
                // copies it at 10.sp.
                val titleTextStyle = Extension.h8(notoSansMedium).copy(color = colorResource(id = R.color.neutral_100))
                Text(dateTime, style = titleTextStyle.copy(fontSize = 10.sp),
                    modifier  = Modifier
                        .constrainAs(descTime, constrainToRef(image))
                        .padding(top = 8.dp))

                Text(text = title,
                    modifier = Modifier
                        .constrainAs(descTitle, constrainToRef(descTime))
                        .padding(top = 8.dp),
                    style = titleTextStyle)
            }

            // FillBounds stretches the ticket-line drawable to whatever bounds its constraint
            // gives it.
            Image(painter = painterResource(id = R.drawable.img_ticket_line),
                contentDescription = null,
                modifier = Modifier.constrainAs(navigationTicket, constrainToRef(signUpCardBackground)),
                 contentScale = ContentScale.FillBounds)

            Row(modifier = Modifier
                .constrainAs(bottomBar, constrainToRef(navigationTicket))
                .background(colorResource(id = R.color.white_60), RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
                .padding(start = 8.dp, end = 8.dp, bottom = 12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){

                // The bar cells all have weight 1f and split the width evenly. With a map URL and
                // not checked in there are three cells, each a third of the space left after the
                // 1.dp dividers. When checked in with no map URL, only the last cell remains and
                // takes the full width.
                if (hasGoogleMapUrl) {
                    Row(Modifier.weight(1f).clickable(onClick = navActionClick(navAction)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_24_navigation_b),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(stringResource(id = R.string.navigation), color = colorResource(id = R.color.neutral_80), style = Extension.h9(notoSansLight))
                    }
                    // This divider follows its own cell, so it appears only when a cell sits to
                    // its left.
                    Spacer(modifier = Modifier
                        .height(Extension.convertHeightWithRatio(24, 812f).dp)
                        .width(1.dp)
                        .background(colorResource(id = R.color.brand_brown_20)))

                }
                if (!isCheckIn){

                    Row(Modifier.weight(1f).clickable(onClick = cancelClick(onCancelSignUpClicked)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_24_close),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(stringResource(id = R.string.cancel_sign_up), color = colorResource(id = R.color.neutral_80), style = Extension.h9(notoSansLight))
                    }
                    Spacer(modifier = Modifier
                        .height(Extension.convertHeightWithRatio(24, 812f).dp)
                        .width(1.dp)
                        .background(colorResource(id = R.color.brand_brown_20)))
                }
                // This cell is always present and reuses onItemClicked, the same callback as the
                // card block, wrapped by itemRowClick. Its icon appears only before check-in,
                // while its text and color come from the caller.
                Row(Modifier.weight(1f).clickable(onClick = itemRowClick(onItemClicked)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    if (!isCheckIn) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_24_checkin_b),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }

                    Text(checkText, color = checkTextColor, style = Extension.h9(notoSansLight))
                }

            }
        }
        // SideEffect runs after each successful composition, giving the effect the scope, the
        // start and end states and the channel.
        SideEffect(signUpHeadEffect(scope, start, end, channel))
    }
}
