/*
 * Builds a form where the member enters a point amount and a transaction number, then taps the
 * next button. All input state is remembered inside a ConstraintLayout, and the focus, change and
 * click helpers receive these state holders and write to them. Each red error text is composed
 * only while its validity flag is false. On first composition, focus moves to the points field. A
 * caller-supplied ApiException can turn into an error under the second field, and the next button
 * passes all state plus nextStepAction to ValidateTransferInput.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.thousands

/**
 * The caller keeps no input state of its own. It supplies pointInfo for the balance texts, the
 * hint and the length limit, and apiException, where null means no server error. It also supplies
 * three callbacks, which reach the helpers unchanged.
 */
@Composable
fun TransactionInfo(
    pointInfo: PointInfo,
    apiException: ApiException? = null,
    showNotice: () -> Unit,
    closeAction: () -> Unit,
    nextStepAction: (String, Long) -> Unit
) {
    //keyboard status
    val navigationBarH = if (Extension.keyboardAsState().value) 0.dp else Extension.navigationBarHeight

    // The bottom padding is 0 while keyboardAsState reports the keyboard open, and the navigation
    // bar height otherwise. Because btnNext is pinned 20dp above this padded bottom, it sits above
    // the navigation bar only while the keyboard is hidden.
    ConstraintLayout(
        modifier = Extension.autoCloseKeyboard(
            Modifier
                .padding(bottom = navigationBarH)
                .fillMaxSize()
        )
    ) {
        val focusManager = LocalFocusManager.current
        // The requester is attached to the points field further down. The effect below runs after
        // composition, so the modifier is already in place when focus is requested.
        val focusRequester = FocusRequester()
        // Keyed on Unit, this runs once when the composable enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            requestTransactionFocus(focusRequester)
        }

        // Zero means nothing entered. The field shows an empty string for any value of 0 or less,
        // so the hint stays visible.
        val usePoint = remember { mutableLongStateOf(0L) }
        // True means no error. False sets isError on the points field and composes usePointMessage
        // beneath it.
        val validUsePoint = remember { mutableStateOf(true) }
        val usePointMessage = remember { mutableStateOf("") }

        // Raw text of the second field, written by TransferPhoneChangeHandler and read by
        // ValidateTransferInput.
        val transactionNumber = remember { mutableStateOf("") }
        val isValidTransactionNumber = remember { mutableStateOf(true) }
        val transactionNumberMessage = remember { mutableStateOf("") }

        // Runs again whenever a different exception is passed in. Codes 40045 and 44002 are shown
        // here, under the transaction-number field. Every other code is ignored by this screen.
        LaunchedEffect(apiException) {
            handleTransferApiError(apiException, isValidTransactionNumber, transactionNumberMessage)
        }
        // Twelve references. invalidPoint and invalidTransactionNumber are constrained only while
        // their error Text is composed.
        val (ivBackground, btnClose, title, tvPointPerYear, tinyMsg,
            validPoint, invalidPoint, tvPersonal, etPersonalPoint, invalidTransactionNumber, apnMessage, btnNext) = createRefs()
        // Full-width background pinned to the top and cropped to fit, with every other element
        // laid over it.
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(ivBackground) {
                    top.linkTo(parent.top)
                },
            contentScale = ContentScale.Crop
        )
        // Padded by the status bar height so the top-end close button sits below the status bar.
        // Its click first goes through ClearFocusThenClose together with the focus manager.
        IconBtnRounded(
            modifier = Modifier
                .padding(top = Extension.statusBarHeight)
                .wrapContentSize()
                .constrainAs(btnClose) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            icon = R.drawable.icon_24_close_grey,
            color = R.color.transparent,
            padding = 8.dp,
            onClick = ClearFocusThenClose(focusManager, closeAction)
        )
        // Placed under the close button, 20dp from the start. Later rows align to this start edge.
        Text(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(btnClose.bottom)
                start.linkTo(parent.start, margin = 20.dp)
            },
            style = Extension.h6(fontFamily = NotoSansMedium),
            text = stringResource(id = R.string.fill_transaction_info),
            color = colorResource(id = R.color.neutral)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.constrainAs(tvPointPerYear) {
                top.linkTo(title.bottom, margin = 8.dp)
                start.linkTo(title.start)
            }
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_20_point),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The formatting is chosen by redeemAmount, not by the value shown. With redeemAmount
            // 1000 the balance goes through thousands(). With 999, even a balance of 25000 is
            // shown by toString().
            Text(
                text = stringResource(
                    id = R.string.have_points,
                    if (pointInfo.redeemAmount >= 1000)
                        pointInfo.pointBalance.thousands()
                    else
                        pointInfo.pointBalance.toString()
                ),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
            // Same redeemAmount rule, applied to the quantity expiring this year.
            Text(
                text = stringResource(
                    id = R.string.expire_this_year,
                    if (pointInfo.redeemAmount >= 1000)
                        pointInfo.thisYearPointQuantity.thousands()
                    else
                        pointInfo.thisYearPointQuantity.toString()
                ),
                color = colorResource(id = R.color.neutral_60),
                style = Extension.h9(NotoSansLight)
            )
        }
        Text(
            modifier = Modifier.constrainAs(tinyMsg) {
                top.linkTo(tvPointPerYear.bottom, margin = 20.dp)
                start.linkTo(tvPointPerYear.start)
            },
            text = stringResource(id = R.string.transaction_points),
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h9(fontFamily = NotoSans)
        )
        // The only field with the focus requester, so it is the one that gets focus when the
        // screen opens.
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(validPoint) {
                    top.linkTo(tinyMsg.bottom, margin = 8.dp)
                }
                .focusRequester(focusRequester)
                .onFocusChanged(PointFocusHandler(validUsePoint, usePointMessage)),
            value = if (usePoint.longValue > 0) usePoint.longValue.toString() else "",
            maxLength = maxOf(3, pointInfo.limitBalance.toString().length),
            hint = stringResource(
                id = R.string.transaction_points_hint_with_can_transit_point,
                if (pointInfo.redeemAmount >= 1000)
                    pointInfo.limitBalance.thousands()
                else
                    pointInfo.limitBalance.toString()
            ),
            onValueChange = TransferPointsChangeHandler(usePoint),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = PointClearFocusAction(focusManager)),
            isError = !validUsePoint.value
        )
        // Placed 4dp under the field inside the 20dp gap above tvPersonal. Showing it therefore
        // does not move any other element.
        if (!validUsePoint.value) {
            Text(
                modifier = Modifier.constrainAs(invalidPoint) {
                    top.linkTo(validPoint.bottom, margin = 4.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                },
                text = usePointMessage.value,
                color = colorResource(id = R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // Linked to the points field, not to its error text, so the layout below stays put whether
        // or not the error is shown.
        Text(
            modifier = Modifier.constrainAs(tvPersonal) {
                top.linkTo(validPoint.bottom, margin = 20.dp)
                start.linkTo(parent.start, margin = 20.dp)
            },
            text = stringResource(id = R.string.transaction_person),
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h9(fontFamily = NotoSans)
        )
        // Limited to 10 characters with a number keyboard. No focus requester, so it gains focus
        // only by user action.
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(etPersonalPoint) {
                    top.linkTo(tvPersonal.bottom, margin = 8.dp)
                }
                // Also clears an error that came from apiException. That error returns only when
                // the effect above sees a different exception.
                .onFocusChanged(PhoneFocusHandler(isValidTransactionNumber, transactionNumberMessage)),
            value = transactionNumber.value,
            maxLength = 10,
            hint = stringResource(id = R.string.plz_enter_transaction_phone),
            onValueChange = TransferPhoneChangeHandler(transactionNumber),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = PhoneClearFocusAction(focusManager)),
            isError = !isValidTransactionNumber.value
        )
        // Composed while isValidTransactionNumber is false. The flag is set by local validation or
        // by handleTransferApiError.
        if (!isValidTransactionNumber.value) {
            Text(
                modifier = Modifier.constrainAs(invalidTransactionNumber) {
                    top.linkTo(etPersonalPoint.bottom, margin = 4.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                },
                text = transactionNumberMessage.value,
                color = colorResource(id = R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // The 16dp margin plus 4dp horizontal padding puts the text 20dp from the start, in line
        // with the labels above. The click clears focus and calls showNotice through
        // ClearFocusAndNotify.
        Text(
            modifier = Modifier
                .constrainAs(apnMessage) {
                    top.linkTo(etPersonalPoint.bottom, margin = 20.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                }
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .clickable(onClick = ClearFocusAndNotify(focusManager, showNotice)),
            text = stringResource(id = R.string.notice),
            style = Extension.h8(fontFamily = NotoSans),
            textDecoration = TextDecoration.Underline,
            color = colorResource(id = R.color.neutral_80)
        )
        // Both checks run on every tap, so both errors can show at once. A flag set to false stays
        // false until its field gains focus again.
        ParklanePrimaryBtn(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .constrainAs(btnNext) {
                    // Bottom-pinned independently of the fields, so it stays 20dp above the padded
                    // bottom whatever errors are shown.
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                },
            btnText = stringResource(id = R.string.next_step),
            enable = true,
            onClickAction = ValidateTransferInput(
                focusManager, pointInfo, nextStepAction,
                usePoint, validUsePoint, usePointMessage,
                transactionNumber, isValidTransactionNumber, transactionNumberMessage
            )
        )
    }
}

/**
 * Renders the screen with a fixed PointInfo and a null exception, so no server error is shown. The
 * callbacks are empty lambdas.
 */
@Preview(showBackground = true)
@Composable
fun TransactionInfoPreview() {
    val pointInfo = PointInfo(1000, 10, 500, 1000, 10000, 5000, 666)
    TransactionInfo(
        pointInfo = pointInfo,
        apiException = null,
        showNotice = {},
        closeAction = {},
        nextStepAction = { _, _ -> })
}
