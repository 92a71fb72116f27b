/*
 * Builds a member page as hand-written ConstraintLayout content: each call to invoke records four
 * blocks in a shared ConstraintLayoutScope, then publishes the resulting constraints. The blocks
 * stack vertically: member level, a tappable member card, a point/coupon/voucher row and a list of
 * function entries, each linked to the bottom of the one above. Taps go out through
 * changePageAction with a PageType, except the card, which calls showCard. After composition a
 * SideEffect turns the recorded constraints into a RawConstraintSet and either seeds the start and
 * end states or pushes it down the channel.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.home.enums.member.CustomerMemberCard
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.channels.Channel

/**
 * The first six fields are layout plumbing shared with whoever owns the ConstraintLayout; the rest
 * are page data and callbacks used by the blocks below, so invoke needs no arguments.
 */
class CustomerPageInlinedConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val showCard: () -> Unit,
    private val name: String,
    private val changePageAction: (PageType) -> Unit,
    private val progress: Float,
    private val showKeepGradeNope: Boolean,
    private val gradeType: CustomerGradeLevel,
    private val keepGradeProgress: Float,
    private val isArriveKeepGrade: Boolean,
    private val nextGradeText: Int,
    private val tooltipsBuilder: Balloon.Builder,
    private val gradeName: String,
    private val endAt: String,
    private val thisYearTransAmount: String,
    private val keepGradeAmount: String,
    private val showKeepGradeTooltip: MutableState<Boolean>,
    private val nextGradeAmount: String,
    private val showUpGradeTooltip: MutableState<Boolean>,
    private val memberCard: CustomerMemberCard,
    private val point: String,
    private val coupon: String,
    private val voucher: String,
    private val obtainBadges: ArrayList<Any>,
) {
    /**
     * Order matters here: the scope is reset before refs are created, and the constraints are read
     * back only in the SideEffect, after every constrainAs block has run.
     */
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every composition of this content, whatever its previous
        // value.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value already set is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Drops the refs and constraints recorded by the previous pass, so createRefs hands out a
        // fresh set and old links do not pile up in the container the SideEffect later clones.
        scope.reset()
        with(scope) {
            // There is one ref per block, chained memberRef, memberCardRef, buttonsRef, funcRef,
            // with each block's top linked to the bottom of the one before.
            val (memberRef, memberCardRef, buttonsRef, funcRef) = createRefs()
            // Member level
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(memberRef) {
                        // The level view is tied only by its top to the parent's top.
                        top.linkTo(parent.top)
                    }
            ) {
                CustomerMemberLevelView(
                    name,
                    changePageAction,
                    progress,
                    showKeepGradeNope,
                    gradeType,
                    keepGradeProgress,
                    isArriveKeepGrade,
                    nextGradeText,
                    tooltipsBuilder,
                    gradeName,
                    endAt,
                    thisYearTransAmount,
                    keepGradeAmount,
                    showKeepGradeTooltip,
                    nextGradeAmount,
                    showUpGradeTooltip
                )
            }
            // Member card, tap to show it
            ConstraintLayout(
                Modifier
                    .constrainAs(memberCardRef) {
                        // The card is centred under the level view, and the other blocks hang off
                        // its bottom or off each other.
                        top.linkTo(memberRef.bottom)
                        // Inside constrainAs the ConstrainScope receiver is innermost, so start
                        // and end here are the block's anchors, not this class's start and end
                        // constraint-set fields.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .pointerInput(Unit) {
                        // A tap anywhere on the card only calls showCard; it never calls
                        // changePageAction.
                        detectTapGestures { showCard() }
                    }
            ) {
                CustomerMemberCardView(memberCard)
            }
            // Point, coupon and voucher
            Row(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(buttonsRef) {
                        top.linkTo(memberCardRef.bottom)
                    }
                    .background(colorResource(R.color.white_60))
                    .padding(horizontal = 12.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // All three columns have weight 1f, so they split equally what is left after the
                // fixed spacers. For example, a 360dp row less 24dp of padding leaves 336dp;
                // subtracting 2 × (8 + 1 + 8) = 34dp gives about 100.7dp per column.
                Column(
                    Modifier
                        .weight(1f)
                        .clickable { changePageAction(PageType.POINT) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.point),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h10(NotoSansLight)
                    )
                    Text(
                        point,
                        color = colorResource(R.color.neutral),
                        style = Extension.h6(NotoSansMedium)
                    )
                }
                Spacer(Modifier.width(8.dp))
                // A 1dp by 32dp divider, with an 8dp spacer on each side.
                Spacer(
                    Modifier
                        .width(1.dp)
                        .height(32.dp)
                        .background(colorResource(R.color.neutral_20))
                )
                Spacer(Modifier.width(8.dp))
                Column(
                    Modifier
                        .weight(1f)
                        .clickable { changePageAction(PageType.COUPON) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.coupon),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h10(NotoSansLight)
                    )
                    Text(
                        coupon,
                        color = colorResource(R.color.neutral),
                        style = Extension.h6(NotoSansMedium)
                    )
                }
                Spacer(Modifier.width(8.dp))
                Spacer(
                    Modifier
                        .width(1.dp)
                        .height(32.dp)
                        .background(colorResource(R.color.neutral_20))
                )
                Spacer(Modifier.width(8.dp))
                Column(
                    Modifier
                        .weight(1f)
                        .clickable { changePageAction(PageType.VOUCHER) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.voucher),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h10(NotoSansLight)
                    )
                    // Unlike point and coupon, the voucher value is not shown raw but formatted
                    // into the amount string resource.
                    Text(
                        stringResource(R.string.amount, voucher),
                        color = colorResource(R.color.neutral),
                        style = Extension.h6(NotoSansMedium)
                    )
                }
            }
            // Functionality
            Column(
                Modifier
                    .constrainAs(funcRef) {
                        top.linkTo(buttonsRef.bottom)
                    }
                    .background(colorResource(R.color.white_60))
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp)
            ) {
                // This badge entry is the only one given extra content: one CustomerBadgeView per
                // item of obtainBadges, in list order, and nothing when the list is empty.
                CustomerFuncItem(
                    PageType.ATTACHED_CARD_BADGE,
                    content = {
                        obtainBadges.forEach { badge -> CustomerBadgeView(badge) }
                    }
                ) { changePageAction(it) }
                // Each entry's callback forwards whatever PageType the item passes back straight
                // to changePageAction.
                CustomerFuncItem(PageType.CONSUMPTION) { changePageAction(it) }
                CustomerFuncItem(PageType.REGISTRATION_RECORDS) { changePageAction(it) }
                CustomerFuncItem(PageType.FAVORITE_LIST) { changePageAction(it) }
                CustomerFuncItem(PageType.ACCOUNT_SETTING) { changePageAction(it) }
                CustomerFuncItem(PageType.ACTIVATE_ATTACHED_CARD) { changePageAction(it) }
                CustomerFuncItem(PageType.CONTACT_US) { changePageAction(it) }
                CustomerFuncItem(PageType.PRIVACY_POLICY) { changePageAction(it) }
                // This last entry passes false as its second argument, unlike every entry above.
                CustomerFuncItem(PageType.ABOUT_APP, false) { changePageAction(it) }
                Spacer(Modifier.height(106.dp))
            }
        }
        // Hands the constraints built in this composition to the layout
        SideEffect {
            // SideEffect runs after the composition is applied, so by now every constrainAs above
            // has written into scope; the set wraps a clone of the container taken at this point.
            val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first publish, if either state is still null, both are set to the same set,
            // so start and end begin equal.
            if (start.value == null || end.value == null) {
                start.value = newConstraintSet
                end.value = newConstraintSet
            } else {
                // Later compositions go through the channel instead; trySend does not suspend, so
                // the side effect never waits for the receiver.
                channel.trySend(newConstraintSet)
            }
        }
    }
}
