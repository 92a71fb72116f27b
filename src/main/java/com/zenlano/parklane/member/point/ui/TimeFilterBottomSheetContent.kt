/*
 * Renders the filter sheet from MutableState holders, so a date written into them recomposes the
 * date texts and the confirm button's enabled state. Tapping a date text only raises that picker's
 * flag, while DatePickedAction and DismissDatePickersAction lower the flags and write picked dates
 * back. Confirm stays disabled while endAt is blank or still holds the choose-end prompt, which
 * DatePickedAction writes after every new start date, so a new start always needs a new end. In
 * the outer layout, each child's constraint helper is given the reference of the child that
 * follows it.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Draws the time filter sheet: close button, title, hint, the date-range row and the confirm
 * button. The state holders are shared with the picker actions. This class only reads the dates
 * and raises the picker flags.
 */
class TimeFilterBottomSheetContent(closeAction: () -> Unit, confirmAction: (Pair<String, String>) -> Unit, startAt: MutableState<String>, showStartDatePickerDialog: MutableState<Boolean>, endAt: MutableState<String>, showEndDatePickerDialog: MutableState<Boolean>) {

    /**
     * Not called here directly; the close icon invokes it through CloseClickAction.
     */
    private var closeAction: () -> Unit

    /**
     * Handed to ConfirmClickAction together with both date holders rather than their current
     * strings.
     */
    private var confirmAction: (Pair<String, String>) -> Unit

    /**
     * 始於
     */
    private var startAt: MutableState<String>

    /**
     * Raised only by tapping the start text in this class; lowering it is left to the picker
     * actions.
     */
    private var showStartDatePickerDialog: MutableState<Boolean>

    /**
     * 迄於
     */
    private var endAt: MutableState<String>

    /**
     * Same role as the start flag, for the end date text.
     */
    private var showEndDatePickerDialog: MutableState<Boolean>

    /**
     * Keeps the exact MutableState instances passed in, so writes made by other actions through
     * the same holders show up here on the next recomposition.
     */
    init {
        this.closeAction = closeAction
        this.confirmAction = confirmAction
        this.startAt = startAt
        this.showStartDatePickerDialog = showStartDatePickerDialog
        this.endAt = endAt
        this.showEndDatePickerDialog = showEndDatePickerDialog
    }

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Only the top two corners get the 8dp rounding, leaving the lower corners square.
        ConstraintLayout(modifier = Modifier
                .background(colorResource(R.color.white), RoundedCornerShape(topStart = Dp(8f), topEnd = Dp(8f)))
        ) {
            // Destructuring createRefs yields exactly these five references, so a new child in the
            // chain needs a new name here.
            val (ivClose, tvTitle, tvHint, clTime, btnConfirm) = createRefs()
            IconBtnRounded(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(ivClose, TitleConstraints(tvTitle)),
                icon = R.drawable.icon_24_close_grey,
                color = R.color.transparent,
                padding = Dp(8f),
                onClick = CloseClickAction(closeAction)
            )
            Text(
                text = stringResource(R.string.filter_time_title),
                modifier = Modifier.constrainAs(tvTitle, HintConstraints(tvHint)),
                style = Extension.h6(NotoSansMedium),
                color = colorResource(R.color.neutral)
            )
            Text(
                text = stringResource(R.string.filter_time_hint),
                modifier = Modifier.constrainAs(tvHint, TimeConstraints(clTime)),
                style = Extension.h8(NotoSansLight),
                color = colorResource(R.color.neutral_80)
            )
            // 日期區間列
            ConstraintLayout(modifier = Modifier
                    .padding(horizontal = Dp(20f))
                    .fillMaxWidth()
                    .constrainAs(clTime, ConfirmConstraints(btnConfirm))
                    .background(colorResource(R.color.neutral_5), RoundedCornerShape(Dp(12f)))
                    .padding(horizontal = Dp(12f), vertical = Dp(8f))
            ) {
                // The inner layout has its own references; the date pairs are placed relative to
                // the calendar icons and the centred minus sign.
                val (calendarStartIconReference, startAtTextReference, minusIconReference, calendarEndIconReference, endAtTextReference) = createRefs()
                Image(
                        painter = painterResource(R.drawable.icon_24_calendar),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(calendarStartIconReference){},
                        colorFilter = null
                )
                // Tapping sets the start flag, and DatePickedAction then treats the next selected
                // date as a start date because it checks this flag first.
                Text(text = startAt.value, style = Extension.h8(NotoSans), color = colorResource(R.color.neutral), modifier = Modifier.constrainAs(startAtTextReference){
                    centerVerticallyTo(calendarStartIconReference)
                    start.linkTo(
                        anchor = calendarStartIconReference.end,
                        margin = Dp(8f)
                    )
                }.clickable { showStartDatePickerDialog.value = true })
                Image(
                        painter = painterResource(R.drawable.icon_24_minus_grey),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(minusIconReference){
                            // Centring the minus sign on the parent splits the row: the end icon
                            // and text are placed from its end, so a long start text does not move
                            // them.
                            centerTo(parent)
                        },
                        colorFilter = null
                )
                Image(
                        painter = painterResource(R.drawable.icon_24_calendar),
                        contentDescription = null,
                        modifier = Modifier.constrainAs(calendarEndIconReference){
                            centerVerticallyTo(minusIconReference)
                            start.linkTo(
                                anchor = minusIconReference.end,
                                margin = Dp(20f)
                            )
                        },
                        colorFilter = null
                )
                // The colour test compares against the same string resource DatePickedAction
                // writes; for example, right after a start date is picked, endAt holds the prompt
                // and is drawn in neutral_60, while a picked end date is drawn in neutral.
                Text(text = endAt.value, style = Extension.h8(NotoSans), color = if (endAt.value == stringResource(R.string.plz_choose_end_date)) colorResource(R.color.neutral_60) else colorResource(R.color.neutral), modifier = Modifier.constrainAs(endAtTextReference){
                    centerVerticallyTo(calendarEndIconReference)
                    start.linkTo(
                        anchor = calendarEndIconReference.end,
                        margin = Dp(8f)
                    )
                }.clickable { showEndDatePickerDialog.value = true })
            }
            // Enabled only once an end date is chosen.
            ParklanePrimaryBtn(
                    btnText = stringResource(R.string.confirm),
                    modifier = Modifier
                            .padding(horizontal = Dp(20f))
                            .fillMaxWidth()
                            .constrainAs(btnConfirm, BottomToParentBottomWithMargin),
                    enable = endAt.value.isNotBlank() && endAt.value != stringResource(R.string.plz_choose_end_date),
                    onClickAction = ConfirmClickAction(confirmAction, startAt, endAt)
            )
        }
    }

}
