/*
 * Draws a form for transferring points, as the content of a ConstraintLayout whose scope, change
 * channel and start and end constraint sets come from the caller. Each call of invoke keeps the
 * typed points, the phone number and each field's error flag and text in remembered state. It
 * passes these states to the focus, keyboard and click handler objects, which can read and change
 * them. Each composable is placed through scope.constrainAs with one of a single batch of twelve
 * references, and most constraint objects are built from the reference of the element laid out
 * before it. After composing, a side effect hands the scope, start, end and channel back to the
 * layout.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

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

import kotlinx.coroutines.channels.Channel

/**
 * Holds what the content needs from its caller: the layout plumbing (tracker, composition source,
 * scope, channel, start and end sets), the last API error, the member's point data and three
 * callbacks, where nextStepAction takes a Long and a String.
 */
class TransactionInfoConstraintLayoutLambda(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<ConstraintSet>,
    val start: MutableState<ConstraintSet?>,
    val end: MutableState<ConstraintSet?>,
    val apiException: ApiException?,
    val closeAction: () -> Unit,
    val pointInfo: PointInfo,
    val showNotice: () -> Unit,
    val nextStepAction: (Long, String) -> Unit,
) {

  /**
   * Runs during composition, and every run rebuilds all constraints through reset and createRefs,
   * so the elements must keep the same order of references from run to run.
   */
  @Composable
  operator fun invoke() {
    // Marks the content as composed so the layout measures with the fresh constraints
    contentTracker.value = Unit
    // Only an Unknown source is replaced; any other value already stored is kept.
    if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
        CompositionSource.Content
    // ConstraintLayoutScope.reset drops the references and constraint tasks from the last pass, so
    // createRefs below starts over and returns the same twelve references instead of adding more.
    scope.reset()
    var focusManager: FocusManager = LocalFocusManager.current
    // A new requester is created on every run, and it is the key of the remember below, so the
    // focus effect object, and the LaunchedEffect keyed on it, are built again whenever this runs.
    var transactionPointsFocusRequester = FocusRequester()
    var transactionPointsFocusEffect = remember(transactionPointsFocusRequester) {
      TransactionInfoFocusEffect(transactionPointsFocusRequester)
    }
    LaunchedEffect(Unit, transactionPointsFocusEffect)
    // Points are held as a Long, and 0 stands for nothing typed yet; see transactionPointsInput
    // below.
    var transactionPoints: MutableLongState = remember { mutableLongStateOf(0L) }
    // True means no error: both the field's isError and the red Text under the field use the
    // negation of this flag.
    var transactionPointsIsUnFocus: MutableState<Boolean> = remember { mutableStateOf(true) }
    var transactionPointsText: MutableState<String> = remember { mutableStateOf("") }
    var transactionPhone: MutableState<String> = remember { mutableStateOf("") }
    var transactionPhoneIsUnFocus: MutableState<Boolean> = remember { mutableStateOf(true) }
    var transactionPhoneErrorTxt: MutableState<String> = remember { mutableStateOf("") }
    // Rebuilt whenever apiException changes, and given the phone field's flag and error text, the
    // same states that the phone error Text below reads.
    var transactionPhoneApiEffect = remember(apiException) {
      TransactionInfoApiEffect(apiException, transactionPhoneIsUnFocus, transactionPhoneErrorTxt)
    }
    LaunchedEffect(apiException, transactionPhoneApiEffect)
    // References for the twelve composables in the layout
    var ref0 = scope.createRefs()
    var ref1 = ref0.component1()
    var ref2 = ref0.component2()
    var ref3 = ref0.component3()
    var ref4 = ref0.component4()
    var ref5 = ref0.component5()
    var ref6 = ref0.component6()
    var ref7 = ref0.component7()
    var ref8 = ref0.component8()
    var ref9 = ref0.component9()
    var ref10 = ref0.component10()
    var ref11 = ref0.component11()
    var ref12 = ref0.component12()
    var img_bg_shadow_b = painterResource(R.drawable.img_bg_shadow_b)
    var modifier2 = Modifier.fillMaxWidth()
    // TransactionInfoAction3 is passed as a plain value, not remembered with a reference key like
    // the constraint objects further down.
    var modifier3: Modifier = scope.constrainAs(modifier2, ref1, TransactionInfoAction3)
    Image(img_bg_shadow_b, null, modifier3, contentScale = ContentScale.Crop)
    // The top padding equals the status bar height, so the close button is laid out below that
    // bar.
    var modifier4 = Modifier
        .padding(
            top = Extension.statusBarHeight,
        )
        .wrapContentSize()
    var modifier5 = scope.constrainAs(modifier4, ref2, TransactionInfoAction4)
    var icon24CloseGrey = R.drawable.icon_24_close_grey
    var transparent1 = R.color.transparent
    // Keyed on focusManager and closeAction, so a new close callback from the caller replaces the
    // old handler.
    var closeBtnAction = remember(focusManager, closeAction) {
      TransactionInfoCloseAction(focusManager, closeAction)
    }
    IconBtnRounded(modifier5, icon24CloseGrey, transparent1, 8.dp, closeBtnAction)
    var fill_transaction_info = stringResource(R.string.fill_transaction_info)
    var h615 = Extension.h6(NotoSansMedium)
    var neutral = colorResource(R.color.neutral)
    var titleConstraints = remember(ref2) { TransactionInfoAction6(ref2) }
    var modifier6: Modifier = scope.constrainAs(Modifier, ref3, titleConstraints)
    Text(fill_transaction_info, modifier6, neutral, style = h615)
    var rowConstraints = remember(ref3) { TransactionInfoAction7(ref3) }
    var Row5 = scope.constrainAs(Modifier, ref4, rowConstraints)
    Row(modifier = Row5, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
      Image(painterResource(R.drawable.icon_20_point), null)
      Spacer(Modifier.width(4.dp))
      // Extension.thousands is used only when pointInfo.redeemAmount is 1000 or more, even though
      // the value shown is pointBalance. With a redeemAmount of 999, the balance goes through
      // toString instead. The same rule picks the format of thisYearPointQuantity and limitBalance
      // below.
      var point_text = if (pointInfo.redeemAmount >= 1000) {
        Extension.thousands(pointInfo.pointBalance)
      } else {
        pointInfo.pointBalance.toString()
      }
      point_text = stringResource(R.string.have_points, point_text)
      var h96 = Extension.h9(NotoSansLight)
      Text(point_text, color = colorResource(R.color.neutral_80), style = h96)
      var expire_this_year = if (pointInfo.redeemAmount >= 1000) {
        Extension.thousands(pointInfo.thisYearPointQuantity)
      } else {
        pointInfo.thisYearPointQuantity.toString()
      }
      expire_this_year = stringResource(R.string.expire_this_year, expire_this_year)
      var h914 = Extension.h9(NotoSansLight)
      Text(expire_this_year, color = colorResource(R.color.neutral_60), style = h914)
    }
    var transaction_points = stringResource(R.string.transaction_points)
    var h917 = Extension.h9(NotoSans)
    var neutral8018 = colorResource(R.color.neutral_80)
    var pointsLabelConstraints = remember(ref4) { TransactionInfoAction9(ref4) }
    Text(transaction_points, scope.constrainAs(Modifier, ref5, pointsLabelConstraints), neutral8018, style = h917)
    var modifier21 = Modifier
        .padding(
            horizontal = 20.dp,
        )
        .fillMaxWidth()
    var pointsFieldConstraints = remember(ref5) { TransactionInfoAction10(ref5) }
    // The requester is chained after constrainAs, so the focus effect's requester points at this
    // points field.
    var fill_transaction_info2 = scope.constrainAs(modifier21, ref6, pointsFieldConstraints)
        .focusRequester(transactionPointsFocusRequester)
    // Remembered with no keys; the two states it writes are remembered too, so the same objects
    // last across runs.
    var pointsFocusChanged = remember {
      TransactionInfoAction11(transactionPointsIsUnFocus, transactionPointsText)
    }
    var fill_transaction_info4 = fill_transaction_info2.onFocusChanged(pointsFocusChanged)
    // Stays empty while transactionPoints is 0 or less, so the field shows its hint; a value of
    // 250 is shown as "250".
    var transactionPointsInput = ""
    if (transactionPoints.longValue > 0L) {
      transactionPointsInput = transactionPoints.longValue.toString()
    }
    var transactionPointsHint = stringResource(R.string.transaction_points_hint_with_can_transit_point,
        if (pointInfo.redeemAmount >= 1000) {
          Extension.thousands(pointInfo.limitBalance)
        } else {
          pointInfo.limitBalance.toString()
        }
    )
    var keyboardOptions1 = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    var pointsDoneAction = remember(focusManager) { TransactionInfoAction12(focusManager) }
    var keyboardActions = KeyboardActions(onDone = pointsDoneAction)
    var pointsValueChange = remember { TransactionInfoAction13(transactionPoints) }
    // maxLength is the digit count of limitBalance, but never below 3: a limitBalance of 25000
    // gives 5, and 50 gives 3.
    ParklaneInputTextField(
        modifier = fill_transaction_info4,
        value = transactionPointsInput,
        maxLength = maxOf(3, pointInfo.limitBalance.toString().length),
        hint = transactionPointsHint,
        isError = !transactionPointsIsUnFocus.value,
        keyboardOptions = keyboardOptions1,
        keyboardActions = keyboardActions,
        onValueChange = pointsValueChange,
    )
    // The error Text and its ref7 constraints exist only while the flag is false; otherwise ref7
    // is created but never constrained.
    if (!transactionPointsIsUnFocus.value) {
      var point_text = transactionPointsText.value
      var neutral811 = colorResource(R.color.red)
      var h1020 = Extension.h10(NotoSans)
      var pointsErrorConstraints = remember(ref6) { TransactionInfoAction14(ref6) }
      Text(point_text, scope.constrainAs(Modifier, ref7, pointsErrorConstraints), neutral811, style = h1020)
    }
    var neutral82 = stringResource(R.string.transaction_person)
    var neutral812 = Extension.h9(NotoSans)
    var baseColor22 = colorResource(R.color.neutral_80)
    // Built from ref6, the points field, not from ref7, so the label's anchor does not depend on
    // whether the error Text is shown.
    var personLabelConstraints = remember(ref6) { TransactionInfoAction15(ref6) }
    Text(neutral82, scope.constrainAs(Modifier, ref8, personLabelConstraints), baseColor22, style = neutral812)
    var modifier25 = Modifier
        .padding(
            horizontal = 20.dp,
        )
        .fillMaxWidth()
    var phoneFieldConstraints = remember(ref8) { TransactionInfoAction16(ref8) }
    var fill_transaction_info29 = scope.constrainAs(modifier25, ref9, phoneFieldConstraints)
    var phoneFocusChanged = remember {
      TransactionInfoAction17(transactionPhoneIsUnFocus, transactionPhoneErrorTxt)
    }
    var fill_transaction_info33 = fill_transaction_info29.onFocusChanged(phoneFocusChanged)
    // The phone number is kept as a String and shown as typed, unlike points, which are stored as
    // a Long.
    var transactionPhoneInput = transactionPhone.value
    var phoneHint = stringResource(R.string.plz_enter_transaction_phone)
    var keyboardOptions2 = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
    var phoneDoneAction = remember(focusManager) { TransactionInfoAction18(focusManager) }
    var keyboardActions36 = KeyboardActions(onDone = phoneDoneAction)
    var phoneValueChange = remember { TransactionInfoAction19(transactionPhone) }
    // Input is capped at 10 characters, with a number keyboard and a Done action.
    ParklaneInputTextField(
        modifier = fill_transaction_info33,
        value = transactionPhoneInput,
        maxLength = 10,
        hint = phoneHint,
        isError = !transactionPhoneIsUnFocus.value,
        keyboardOptions = keyboardOptions2,
        keyboardActions = keyboardActions36,
        onValueChange = phoneValueChange,
    )
    // Mirrors the points error: ref10 is constrained only while the phone flag is false.
    if (!transactionPhoneIsUnFocus.value) {
      var phoneErrorText = transactionPhoneErrorTxt.value
      var red = colorResource(R.color.red)
      var h1021 = Extension.h10(NotoSans)
      var phoneErrorConstraints = remember(ref9) { TransactionInfoAction20(ref9) }
      Text(phoneErrorText, scope.constrainAs(Modifier, ref10, phoneErrorConstraints), red, style = h1021)
    }
    var notice = stringResource(R.string.notice)
    var h8 = Extension.h8(NotoSans)
    var noticeColor = colorResource(R.color.neutral_80)
    var noticeConstraints = remember(ref9) { TransactionInfoAction21(ref9) }
    // The padding comes after constrainAs, so it sits inside the constrained box around the
    // underlined notice text.
    var noticeModifier = scope.constrainAs(Modifier, ref11, noticeConstraints)
        .padding(horizontal = 4.dp, vertical = 8.dp)
    // Keyed on focusManager and showNotice, so the handler is rebuilt when either one changes.
    var noticeAction = remember(focusManager, showNotice) {
      TransactionInfoNoticeAction(focusManager, showNotice)
    }
    Text(
        notice,
        noticeModifier.clickable(onClick = noticeAction),
        noticeColor,
        textDecoration = TextDecoration.Underline,
        style = h8,
    )
    var next_step = stringResource(R.string.next_step)
    var nextStepModifier = Modifier
        .padding(
            start = 20.dp,
            end = 20.dp,
        )
        .fillMaxWidth()
    // TransactionInfoAction23 is passed directly, like the background's constraints, with no
    // reference key.
    var nextStepBtnModifier = scope.constrainAs(nextStepModifier, ref12, TransactionInfoAction23)
    // Gets both input states and both pairs of error flag and text, so on click it can read what
    // was typed and set the error shown under either field. Only focusManager, pointInfo and
    // nextStepAction are keys, because the states are remembered themselves.
    var nextStepClick = remember(focusManager, pointInfo, nextStepAction) {
      TransactionInfoNextStepAction(
          focusManager,
          pointInfo,
          nextStepAction,
          transactionPoints,
          transactionPointsIsUnFocus,
          transactionPointsText,
          transactionPhone,
          transactionPhoneIsUnFocus,
          transactionPhoneErrorTxt,
      )
    }
    // The button is always enabled, whatever the fields hold.
    ParklanePrimaryBtn(next_step, nextStepBtnModifier, enabled = true, onClick = nextStepClick)
    // Hands the collected constraints back to the enclosing ConstraintLayout
    var TransactionInfoSideEffect = remember(scope, channel) {
      TransactionInfoSideEffect(scope, start, end, channel)
    }
    // SideEffect runs after each successful composition, so the constraints collected in this pass
    // are handed over every time.
    SideEffect(TransactionInfoSideEffect)
  }
}
