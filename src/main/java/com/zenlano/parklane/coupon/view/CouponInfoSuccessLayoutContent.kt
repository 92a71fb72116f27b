/*
 * Lays out the coupon exchange success message inside a ConstraintLayout scope: an icon, a title,
 * a one-line description with a clickable "my coupon" link, and a confirm button. The elements
 * form a vertical stack, each centred horizontally and tied to the element above it. The link and
 * the button run the same close action. It clears the shared showSuccessDialog state and then
 * finishes the activity.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

class CouponInfoSuccessLayoutContent(
    private val activity: CouponInfoActivity,
    private val showSuccessDialog: MutableState<Boolean>
) {
    @Composable
    fun ConstraintLayoutScope.Content() {

        // createRefs is destructured into exactly four references, one for each constrained
        // element below.
        val (successImageRef,successTextRef,descriptionRef,
            buttonRef) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.icon_64_success), contentDescription = null,
            modifier = Modifier.constrainAs(successImageRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The icon is the only element anchored to the parent top, and everything else
                // hangs off it, so changing this margin shifts the whole stack.
                top.linkTo(parent.top,margin = 500.dp)
            }
        )

        Text(
            text = stringResource(R.string.exchange_success),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 16.dp).fillMaxWidth()
                .constrainAs(successTextRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(successImageRef.bottom, margin = 16.dp)
                },
            color = colorResource(R.color.neutral),
            textAlign = TextAlign.Center,
            style = Extension.h7(NotoSans),
        )

        // The description is split into three texts so that only the middle one is clickable and
        // underlined, and the Row keeps all three centred on one line.
        Row(
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 16.dp).fillMaxWidth()
                .constrainAs(descriptionRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(successTextRef.bottom, margin = 12.dp)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.can_check_at_1),
                color = colorResource(R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )

            Text(
                text = stringResource(R.string.my_coupon),
                modifier = Modifier.clickable(
                    onClick = {
                        showSuccessDialog.value = false
                        activity.finish()
                    }
                ),
                color = colorResource(R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = Extension.h9(NotoSansLight)
            )

            Text(
                text = stringResource(R.string.can_check_at_2),
                color = colorResource(R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
        }

        // enable is fixed to true, so the button can always be pressed.
        ParklanePrimaryBtn(btnText = stringResource(R.string.iknow),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 16.dp).constrainAs(buttonRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // With links at both the top and the bottom, ConstraintLayout centres the button
                // between the description and the parent bottom, after their margins are applied.
                bottom.linkTo(parent.bottom, margin = 12.dp)
                top.linkTo(descriptionRef.bottom, margin = 20.dp)
            }, enable = true, onClickAction = {
                showSuccessDialog.value = false
                activity.finish()
            })
    }
}
