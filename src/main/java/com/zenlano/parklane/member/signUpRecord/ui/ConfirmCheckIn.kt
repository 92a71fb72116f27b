/*
 * Lets the user choose a count from 1 up to initialCount and passes it to checkInAction.
 * ConfirmCheckIn holds the count, picks icons and enabled flags from it, and hands them to the
 * stateless View, which lays out the stepper, a notice and the confirm button. The preview renders
 * View with fixed values.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun ConfirmCheckIn(
    initialCount: Int,
    checkInAction: (Int) -> Unit,
) {
    // With no keys, remember keeps the first initialCount across recompositions, so a later change
    // to initialCount does not reset the count.
    val count = remember {
        mutableStateOf(initialCount)
    }


    // The icon changes once the count reaches the lower bound of 1. For example, with initialCount
    // 3 the icon changes after two minus taps (3→2→1).
    val minusIcon = painterResource(
        if (count.value <= 1) {
            R.drawable.icon_24_minus_w
        } else {
            R.drawable.icon_24_minus_grey
        }
    )
    // The icon changes when the count is at or above initialCount. This is the case on first
    // display, because the count starts there.
    val plusIcon = painterResource(
        if (count.value >= initialCount) {
            R.drawable.icon_24_add_w
        } else {
            R.drawable.icon_24_add_grey
        }
    )

    // canMinus (count > 1) and canPlus (count < initialCount) keep the count within
    // 1..initialCount. If initialCount is 1 or less, both are false and the count never moves.
    View(
        count.value, (count.value > 1), minusIcon, (count.value < initialCount), plusIcon,
        {
            count.value--
        }, {
            count.value++
        }, checkInAction = {
            checkInAction(count.value)
        })
}

@Preview(showBackground = true)
@Composable
fun ConfirmCheckInPreview() {
    View(
        1,
        true,
        painterResource(R.drawable.icon_24_minus_grey),
        true,
        painterResource(R.drawable.icon_24_add_grey),
        {

        },
        {

        },
        {

        }
    )
}

@Composable
fun View(
    count: Int,
    canMinus: Boolean, minusIcon: Painter,
    canPlus: Boolean, plusIcon: Painter,
    onMinus: () -> Unit, onPlus: () -> Unit,
    checkInAction: () -> Unit
) {
    // Bottom padding keeps the button clear of the navigation bar.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(bottom = Extension.navigationBarHeight)
    ) {
        // The three references chain top to bottom: stepper, notice, button.
        val (cl_count, tv_desc, plBt) = createRefs()

        Row(
            Modifier
                .constrainAs(cl_count) {
                    top.linkTo(parent.top, 24.dp)
                    centerHorizontallyTo(parent)
                }
                .background(colorResource(id = R.color.neutral_5))
                .padding(12.dp), horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                minusIcon,
                null,
                Modifier.clickable(onClick = { if (canMinus) onMinus() })
            )
            Text(
                text = count.toString(),
                color = colorResource(id = R.color.neutral),
                style = Extension.h3(NotoSansLight)
            )
            Image(
                plusIcon,
                null,
                Modifier.clickable(onClick = { if (canPlus) onPlus() })
            )
        }

        Text(
            text = stringResource(id = R.string.confirm_check_in_notice),
            Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(tv_desc) {
                    // Dimension.fillToConstraints lets the notice take the parent's width less its
                    // 20dp side padding, so long text wraps and stays centred.
                    top.linkTo(cl_count.bottom, 40.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            color = colorResource(id = R.color.red),
            textAlign = TextAlign.Center,
            style = Extension.h8(NotoSans)
        )

        // The button is always enabled, so the check-in can be confirmed with whatever count is
        // shown.
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.confirm_check_in),
            Modifier
                .padding(20.dp)
                .constrainAs(plBt) {
                    top.linkTo(tv_desc.bottom, 16.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                }, enable = true, onClickAction = checkInAction
        )
    }
}
