/*
 * Builds the children of a constraint layout for the coupon info screen from state holders passed
 * in by the caller: it reads them during composition and draws a points section plus an exchange
 * button. Each call first writes the content tracker and composition source, then resets the scope
 * and creates four fresh references that the children attach to with constrainAs. The points row,
 * owned-points text and count stepper appear only while showPoint is true, and the button column
 * always appears. The constraint blocks, click handlers and tap handler come from helper functions
 * given these same state objects. A SideEffect then hands scope, start, end and channel to
 * constraintSideEffect after composition.
 */
package com.zenlano.parklane.coupon.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Constraint layout content of the coupon info screen: the point row, the
 * owned points text, the count stepper and the exchange button.
 */
class CouponInfoConstraintContent6(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val btnBgColor: Color,
    private val isLogin: State<Boolean>,
    private val activity: CouponInfoActivity,
    private val gotoLogin: ManagedActivityResultLauncher<*, *>,
    private val showPoint: MutableState<Boolean>,
    private val isFree: MutableState<Boolean>,
    private val pointAmount: MutableIntState,
    private val userPointAmount: MutableIntState,
    private val iconMinus: Int,
    private val iconAdd: Int,
    private val canMinus: MutableState<Boolean>,
    private val count: MutableIntState,
    private val canAdd: MutableState<Boolean>,
    private val btnEnable: MutableState<Boolean>,
    private val showConfirmBottomSheet: MutableState<Boolean>,
    private val btnText: MutableState<String>,
    private val exchangeEndDate: MutableState<String>
) {
    /**
     * Composable entry point, so the content is rebuilt by calling the instance itself, with the
     * state holders as its only input.
     */
    @Composable
    operator fun invoke() {
        // Written first on every composition, before any reference is created or any child is
        // emitted.
        contentTracker.value = Unit
        // Only an Unknown source is upgraded to Content, and a source already set to something
        // else is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset must come before createRefs so references from an earlier composition are
        // dropped and the four below are made again.
        scope.reset()
        // Destructuring yields exactly four references, in the order text, point, minus, btn, and
        // every constrainAs call below uses one of them.
        val (text, point, minus, btn) = scope.createRefs()

        with(scope) {
            // When false, text, point and minus are still created but left unattached, so only the
            // button column is laid out.
            if (showPoint.value) {
                Row(
                    modifier = Modifier
                        .constrainAs(
                            ref = point,
                            constrainBlock = pointIconConstraints(minus, text, isFree)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The point icon and its 4dp gap are shown only for coupons that cost points.
                    if (!isFree.value) {
                        Image(painter = painterResource(id = R.drawable.icon_20_point), contentDescription = null)
                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    // Three cases: a free coupon gets red free-exchange text, a price above the
                    // user's balance gets two-colour text, and anything else gets plain neutral
                    // text. For example, a price of 1500 with a balance of 1200 takes the
                    // two-colour branch, while 1200 against 1200 takes the neutral one.
                    val pointText = if (isFree.value) {
                        buildAnnotatedString {
                            withStyle(SpanStyle(color = colorResource(R.color.red))) {
                                append(stringResource(R.string.exchange_for_free))
                            }
                        }
                    } else {
                        if (pointAmount.intValue > userPointAmount.intValue) {
                            // Amounts of 1000 and above are formatted by Extension.thousands, and
                            // smaller ones use plain toString, so 999 becomes "999".
                            val amount = if (pointAmount.intValue >= 1000)
                                Extension.thousands(pointAmount.intValue)
                            else
                                pointAmount.intValue.toString()
                            val string = stringResource(id = R.string.use_points, amount)

                            // The range 0..1 is inclusive, so s1 holds the first two characters of
                            // the formatted string and s2 holds everything from index 2. For
                            // "ABCDEF", "AB" is neutral and "CDEF" is red.
                            val s1 = string.substring(0..1)
                            val s2 = string.substring(2)
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = colorResource(R.color.neutral))) {
                                    append(s1)
                                }
                                withStyle(SpanStyle(color = colorResource(R.color.red))) {
                                    append(s2)
                                }
                            }
                        } else {
                            val amount = if (pointAmount.intValue >= 1000)
                                Extension.thousands(pointAmount.intValue)
                            else
                                pointAmount.intValue.toString()
                            val string = stringResource(id = R.string.use_points, amount)
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = colorResource(R.color.neutral))) {
                                    append(string)
                                }
                            }
                        }
                    }
                    // The annotated string carries its own colours, so this Text sets only the
                    // font style.
                    Text(
                        text = pointText,
                        style = Extension.h8(NotoSans)
                    )
                }
                // The user's own balance is shown only for paid coupons, formatted with the same
                // 1000 threshold as the price.
                if (!isFree.value) {
                    val value = if (userPointAmount.intValue >= 1000)
                        Extension.thousands(userPointAmount.intValue)
                    else
                        userPointAmount.intValue.toString()
                    Text(
                        text = stringResource(id = R.string.have_points, value),
                        modifier = Modifier.constrainAs(
                            ref = text,
                            constrainBlock = valueTextConstraints(btn)
                        ),
                        color = colorResource(R.color.neutral_60),
                        style = Extension.h10(NotoSansLight),
                    )
                }
                // Stepper row, constrained against the button. Its minus and plus icons are
                // supplied by the caller, and their click handlers are built from the same count
                // state that the middle Text reads.
                Row(
                    modifier = Modifier
                        .constrainAs(
                            ref = minus,
                            constrainBlock = backgroundConstraints(btn)
                        )
                        .background(colorResource(R.color.neutral_5)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = iconMinus),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(8.dp)
                            .clickable(onClick = minusClick(canMinus, count))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Reading count.intValue here makes the row recompose whenever a click handler
                    // changes the count.
                    Text(
                        text = count.intValue.toString(),
                        color = colorResource(R.color.neutral),
                        style = Extension.h7(NotoSans)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(id = iconAdd),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(8.dp)
                            .clickable(onClick = plusClick(canAdd, count))
                    )
                }
            }

            // Emitted whatever the value of showPoint. The reference is constrained with
            // emptyConstraints and, inside the scope, can still be the anchor for the other three
            // children.
            Column(
                modifier = Modifier
                    .constrainAs(
                        ref = btn,
                        constrainBlock = emptyConstraints()
                    )
                    .background(color = btnBgColor)
                    .padding(vertical = 6.dp)
                    .pointerInput(
                        key1 = Unit,
                        block = buttonTapHandler(
                            activity, btnEnable, isLogin, showConfirmBottomSheet, gotoLogin
                        )
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label is read from btnText, so changing that state is enough to relabel the
                // button.
                Text(
                    text = btnText.value,
                    color = colorResource(R.color.white),
                    style = Extension.h8(NotoSans)
                )
                // The end-date line is hidden when the value is empty or only whitespace.
                if (exchangeEndDate.value.isNotBlank()) {
                    Text(
                        text = exchangeEndDate.value,
                        color = colorResource(R.color.white_60),
                        style = Extension.h10(NotoSansLight)
                    )
                }
            }
        }
        // SideEffect runs after each successful composition, so constraintSideEffect is given the
        // scope only after all children and their constraint blocks have been emitted.
        SideEffect(constraintSideEffect(scope, start, end, channel))
    }
}
