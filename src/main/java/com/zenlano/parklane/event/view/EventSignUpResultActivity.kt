/*
 * Shows a success screen for an activity sign-up, built from an ActivitySignUpResult read from the
 * launching intent. The screen holds a ticket with the date, time, head count, activity name and
 * an add-to-calendar row, a check hint, and then either a gift block or a complete button, chosen
 * by isExchangeUTKCoupon. The add-calendar state is collected from the view model and shown as a
 * toast. A local showExchangeError flag is handed to the gift button's action and to an animated
 * error overlay. Callers should build the intent with getStartIntent, because without the extra
 * the screen draws nothing.
 */
package com.zenlano.parklane.event.view

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.AddCalendarState
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.ui.CustomToast
import com.zenlano.parklane.event.viewModel.EventSignUpResultViewModel
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the outcome of an activity sign-up, passed in through [SIGN_UP_RESULT].
 */
class EventSignUpResultActivity : BaseActivity() {

    companion object {
        /**
         * The intent extra key. getStartIntent writes the result under it, and
         * mActivitySignUpResult reads it back with getSerializableExtra.
         */
        const val SIGN_UP_RESULT = "SIGN_UP_RESULT"

        /**
         * Builds the only intent this screen expects: it targets this activity and carries the
         * sign-up result under SIGN_UP_RESULT.
         */
        fun getStartIntent(
            context: Context,
            activitySignUpResult: ActivitySignUpResult
        ): Intent {
            val intent = Intent(context, EventSignUpResultActivity::class.java)
            intent.putExtra(SIGN_UP_RESULT, activitySignUpResult)
            return intent
        }
    }

    /**
     * The Koin-injected view model. It is handed to the base class through getViewModel and
     * supplies the add-calendar state.
     */
    val mViewModel: EventSignUpResultViewModel by viewModel()
    /**
     * The result is read from the intent once, on first access. It is null when the extra is
     * missing or of another type, and View then renders nothing.
     */
    val mActivitySignUpResult: ActivitySignUpResult? by lazy {
        // On API 33 and above the typed getSerializableExtra overload is used. Older versions fall
        // back to the untyped call with a safe cast, so a wrong type gives null instead of
        // throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                SIGN_UP_RESULT,
                ActivitySignUpResult::class.java
            )
        } else {
            (intent.getSerializableExtra(SIGN_UP_RESULT) as? ActivitySignUpResult)
        }
    }


    @Composable
    override fun getViewModel(): BaseViewModel {
        // Hands the injected view model to BaseActivity.
        return mViewModel
    }

    @Composable
    override fun SetView() {
        // SetView only delegates, so the preview and the real screen share one layout.
        View()
    }

    @Composable
    fun View() {
        // The whole screen, including toasts and the overlay, depends on a non-null result.
        mActivitySignUpResult?.let { result ->
            val lanState by mViewModel._addCalendarState.asStateFlow().collectAsStateWithLifecycle()
            // Remembered across recompositions. It is passed to ExchangeResultAction and to the
            // error overlay, and it sets the overlay's visibility.
            val showExchangeError = remember { mutableStateOf(false) }
            ConstraintLayout(
                modifier = Modifier
                    .padding(bottom = Extension.getNavigationBarHeight())
                    .fillMaxSize()
            ) {
                // completeBtn is only constrained in the non-gift branch, and giftHead and
                // giftContent only in the gift branch. Each composition therefore uses just one of
                // these sets.
                val (bgImage, successLogo, successText, actionText, checkHintText, completeBtn, giftHead, giftContent) = createRefs()

                // 背景圖片
                Image(
                    painter = painterResource(id = R.drawable.img_bg_shadow_street),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(bgImage) {
                        // The background is centered on the parent and stretched to its bounds on
                        // both axes. It is drawn first, so the later children appear over it.
                        centerTo(parent)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                    contentScale = ContentScale.Crop
                )

                // 成功圖示
                Image(
                    painter = painterResource(id = R.drawable.icon_64_success),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(successLogo) {
                            centerHorizontallyTo(parent)
                            // The success icon is placed 87dp below the parent top. The success
                            // text and ticket stack below it in a chain.
                            top.linkTo(parent.top, margin = 87.dp)
                        }
                        .size(64.dp),
                    contentScale = ContentScale.Crop
                )

                // 主要成功文字
                Text(
                    text = stringResource(id = R.string.signup_success),
                    style = Extension.h8(NotoSans),
                    color = colorResource(id = R.color.brand_brown),
                    modifier = Modifier.constrainAs(successText) {
                        // The success text sits directly under the icon, with no margin.
                        top.linkTo(successLogo.bottom)
                        centerHorizontallyTo(parent)
                    },
                )

                // 報名資訊（日期、人數、活動名稱、加入行事曆）
                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(actionText, TvStatusConstraints(successText))
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                ) {
                    // The ticket is drawn in its own nested ConstraintLayout, so its refs are kept
                    // apart from the outer layout's refs.
                    SignUpTicketContent(result)
                }

                // 檢查提示文字
                Text(
                    text = stringResource(id = R.string.signup_check_hint),
                    style = Extension.h9(NotoSans),
                    color = colorResource(id = R.color.neutral_80),
                    modifier = Modifier.constrainAs(checkHintText, ClSessionTicketBelowConstraints(actionText))
                )
                // If the result allows a coupon exchange, a gift head and a gift panel take the
                // bottom of the screen. Otherwise, only a complete button is placed there.
                if (result.isExchangeUTKCoupon) {
                    // 禮物頭像圖片
                    Image(
                        painter = painterResource(id = R.drawable.img_gift_head_gold),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(giftHead, ClGiftAboveConstraints(giftContent)),
                    )

                    // 禮物區塊
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(giftContent, BottomFillWidthConstraints)
                            .background(
                                color = colorResource(id = R.color.secondary_light_brown_40),
                                shape = RoundedCornerShape(
                                    topStart = 24.dp,
                                    topEnd = 24.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 0.dp
                                )
                            )
                            .padding(horizontal = 20.dp)
                            .padding(top = 40.dp)
                    ) {
                        // These refs belong to the gift panel's inner layout. They place the text
                        // above the open-gift button.
                        val (giftTextUpper, giftBtnUpper) = createRefs()
                        Text(
                            text = stringResource(R.string.signup_gift_is_here),
                            modifier = Modifier.constrainAs(giftTextUpper, BtnGiftOpenAboveConstraints(giftBtnUpper)),
                            color = colorResource(id = R.color.brand_brown),
                            style = Extension.h7(NotoSans)
                        )
                        // The click handler is built from the result, this activity and
                        // showExchangeError, the same state that drives the error overlay below.
                        ParklanePrimaryBtn(
                            btnText = stringResource(R.string.signup_open_gift),
                            modifier = Modifier.constrainAs(giftBtnUpper, BottomFillWidth8dpConstraints),
                            enable = true,
                            onClickAction = ExchangeResultAction(result, this@EventSignUpResultActivity, showExchangeError)
                        )
                    }
                } else {
                    // Without a gift, the bottom button calls slideOutBottom(true). Its horizontal
                    // padding is applied after the constraints, so the button is inset inside its
                    // constrained width.
                    ParklanePrimaryBtn(
                        modifier = Modifier
                            .constrainAs(completeBtn, BottomFillWidth8dpConstraints)
                            .padding(horizontal = 20.dp),
                        btnText = stringResource(id = R.string.signup_complete),
                        enable = true,
                        onClickAction = { slideOutBottom(true) })
                }
            }
            // A toast is shown only for Success or Failed. Any other state composes nothing here.
            when (lanState) {
                AddCalendarState.Success -> {
                    // It stays composed for as long as lanState is Success.
                    CustomToast(
                        type = ToastType.Success,
                        title = R.string.added_to_google_calendar
                    )
                }
                AddCalendarState.Failed -> {
                    // Failed shows a warning toast instead.
                    CustomToast(
                        type = ToastType.Warning,
                        title = R.string.download_google_calendar_first
                    )
                }
                else -> {
                }
            }
            // The overlay fades in and out over 500ms each, following showExchangeError.
            AnimatedVisibility(
                visible = showExchangeError.value,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500))
            ) {
                // SignUpResultExchangeErrorContent returns a function. That function is invoked
                // here with the AnimatedVisibility scope as its receiver argument.
                SignUpResultExchangeErrorContent(result, this@EventSignUpResultActivity, showExchangeError)(this)
            }
        }
    }

    /**
     * Ticket of the sign-up: date and time, head count, activity name, and the add-to-calendar
     * row under the ticket line.
     */
    @Composable
    private fun ConstraintLayoutScope.SignUpTicketContent(result: ActivitySignUpResult) {
        // Refs local to the ticket's ConstraintLayout.
        val (backgroundRef, dateRef, quantityRef, nameRef, ticketLineRef, calendarRowRef) = createRefs()

        // An empty Spacer acts as the ticket's white_60 backdrop. It is stretched from the parent
        // top to the bottom of the name label, so it covers the date, the quantity and the name.
        Spacer(
            modifier = Modifier
                .constrainAs(backgroundRef) {
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(nameRef.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(colorResource(R.color.white_60))
        )

        // Date above time, pinned to the top start of the ticket.
        Column(
            modifier = Modifier.constrainAs(dateRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        ) {
            Text(
                text = result.activityDate,
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium)
            )
            Text(
                text = result.activityTime,
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.neutral),
                style = Extension.h7(NotoSans)
            )
        }

        // Head count shares the date column's top and sits at the end edge. Its icon and text are
        // centered over each other.
        Column(
            modifier = Modifier.constrainAs(quantityRef) {
                top.linkTo(dateRef.top)
                end.linkTo(parent.end)
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_24_people_b),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.signup_d_people, result.quantity),
                modifier = Modifier.padding(horizontal = 8.5.dp),
                color = colorResource(R.color.brand_brown),
                style = Extension.h9(NotoSansMedium)
            )
        }

        // Activity name under the date column. The modifier order matters: an outer 16dp padding
        // insets the neutral_5 background, and a second padding of 8dp by 4dp spaces the text
        // inside that background.
        Text(
            text = result.activityName,
            modifier = Modifier
                .constrainAs(nameRef) {
                    top.linkTo(dateRef.bottom)
                    start.linkTo(parent.start)
                }
                .padding(horizontal = 16.dp)
                .background(colorResource(R.color.neutral_5))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )

        // The ticket line spans the full width just under the name. FillBounds stretches the image
        // to that width.
        Image(
            painter = painterResource(R.drawable.img_ticket_line),
            contentDescription = null,
            modifier = Modifier.constrainAs(ticketLineRef) {
                top.linkTo(nameRef.bottom)
                linkTo(start = parent.start, end = parent.end)
                width = Dimension.fillToConstraints
            },
            contentScale = ContentScale.FillBounds
        )

        // The calendar row starts under the ticket line, with the same white_60 color as the
        // backdrop above. SpaceEvenly centers its single clickable child.
        Row(
            modifier = Modifier
                .constrainAs(calendarRowRef) {
                    top.linkTo(ticketLineRef.bottom)
                    linkTo(start = parent.start, end = parent.end)
                    width = Dimension.fillToConstraints
                }
                .background(colorResource(R.color.white_60))
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Row(
                modifier = Modifier.clickable(onClick = AddCalendarAction(this@EventSignUpResultActivity, result)),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_24_add_calendar_b),
                    contentDescription = "add to calendar"
                )
                Text(
                    text = stringResource(R.string.signup_add_calendar),
                    color = colorResource(R.color.neutral_80),
                    style = Extension.h9(NotoSansLight)
                )
            }
        }
    }

    /**
     * The preview calls the same View. It shows content only when mActivitySignUpResult resolves
     * to a non-null result.
     */
    @Preview(showSystemUi = true)
    @Composable
    fun ViewPreView() {
        View()
    }

}
