/*
 * Draws an account-settings block: a row with a screenshot-permission label and a switch and, when
 * showAccountActions is true, three full-width tappable rows for change password, logout and
 * delete account, with divider blocks between them. AccountManage passes every argument unchanged
 * to View. The preview calls View directly. The composables hold no state of their own. The switch
 * shows whatever allowScreenShot holds, and every tap or toggle goes straight back to the caller
 * through the lambdas, so the caller decides what happens next.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Public entry point. Because state is hoisted, the caller must store the value passed to
 * onCheckedChanged and supply it again as allowScreenShot, or the switch will snap back on the
 * next recomposition.
 */
@Composable
fun AccountManage(
    modifier: Modifier,
    showAccountActions: Boolean,
    allowScreenShot: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    changePassword: () -> Unit,
    logoutAction: () -> Unit,
    deleteAction: () -> Unit,
) {
    View(
        modifier = modifier,
        showAccountActions = showAccountActions,
        allowScreenShot = allowScreenShot,
        onCheckedChanged = onCheckedChanged,
        changePassword = changePassword,
        logoutAction = logoutAction,
        deleteAction = deleteAction,
    )
}

/**
 * With showAccountActions set to false, only the screenshot row renders here. Set it to true to
 * preview the three action rows and their dividers.
 */
@Preview(showBackground = true)
@Composable
fun AccountManagePreview() {
    View(
        modifier = Modifier,
        showAccountActions = false,
        allowScreenShot = false,
        onCheckedChanged = {},
        changePassword = {},
        logoutAction = {},
        deleteAction = {},
    )
}

/**
 * Divider block: a 16dp gap, a 1dp line in neutral_10, then another 16dp gap, so each call adds
 * 33dp of height between rows.
 */
@Composable
private fun DivPaddingVertical16() {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The line is drawn by this Spacer's background alone. It needs both the fixed 1dp height
        // and fillMaxWidth, or it would measure zero in one direction and not show.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.neutral_10)),
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun DivPaddingVertical16Preview() {
    DivPaddingVertical16()
}

/**
 * Lays out the rows in a Column that takes the caller's modifier. The screenshot row always comes
 * first, and the action rows follow only when enabled.
 */
@Composable
fun View(
    modifier: Modifier,
    showAccountActions: Boolean,
    allowScreenShot: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    changePassword: () -> Unit,
    logoutAction: () -> Unit,
    deleteAction: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // Places the label at the start edge and the switch at the end edge inside a full-width
        // row, so the free space falls between them.
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val (screenShotText, screenShotSwitch) = createRefs()

            Text(
                text = stringResource(id = R.string.screen_shot_permission),
                modifier = Modifier.constrainAs(screenShotText) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                style = Extension.h9(NotoSans),
                color = colorResource(id = R.color.neutral),
            )

            // checked comes only from allowScreenShot. The callback passes the new value up
            // without keeping it locally, so toggling changes nothing visible until the caller
            // recomposes with the updated flag. The colors set both thumbs to white, the checked
            // track to brand_brown and the unchecked track to neutral_20. Every border and icon
            // color is transparent, and the 1dp padding adds a small inset around the switch.
            Switch(
                checked = allowScreenShot,
                onCheckedChange = {
                    onCheckedChanged(it)
                },
                modifier = Modifier
                    .constrainAs(screenShotSwitch) {
                        // The switch's top and bottom are tied to the label rather than the
                        // parent, so the switch centres vertically on the text line.
                        end.linkTo(parent.end)
                        top.linkTo(screenShotText.top)
                        bottom.linkTo(screenShotText.bottom)
                    }
                    .background(
                        colorResource(id = R.color.transparent),
                        RoundedCornerShape(32.dp),
                    )
                    .padding(1.dp),
                thumbContent = {},
                colors = SwitchColors(
                    checkedThumbColor = colorResource(id = R.color.white),
                    uncheckedThumbColor = colorResource(id = R.color.white),
                    disabledCheckedThumbColor = colorResource(id = R.color.white_20),
                    disabledUncheckedThumbColor = colorResource(id = R.color.transparent),
                    checkedTrackColor = colorResource(id = R.color.brand_brown),
                    uncheckedTrackColor = colorResource(id = R.color.neutral_20),
                    disabledCheckedTrackColor = colorResource(id = R.color.neutral_20),
                    disabledUncheckedTrackColor = colorResource(id = R.color.transparent),
                    checkedBorderColor = colorResource(id = R.color.transparent),
                    uncheckedBorderColor = colorResource(id = R.color.transparent),
                    disabledCheckedBorderColor = colorResource(id = R.color.transparent),
                    disabledUncheckedBorderColor = colorResource(id = R.color.transparent),
                    checkedIconColor = colorResource(id = R.color.transparent),
                    uncheckedIconColor = colorResource(id = R.color.transparent),
                    disabledCheckedIconColor = colorResource(id = R.color.transparent),
                    disabledUncheckedIconColor = colorResource(id = R.color.transparent),
                )
            )
        }

        // The order is divider, change password, divider, logout, divider, delete. No divider
        // follows the last row, and none of these rows exist when the flag is false.
        if (showAccountActions) {
            DivPaddingVertical16()

            // clickable sits on the full-width ConstraintLayout, so a tap anywhere on the row,
            // including the empty middle, calls changePassword.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { changePassword() },
            ) {
                // These refs are scoped to this ConstraintLayout, so the later rows can reuse the
                // names text and arrow without clashing.
                val (text, arrow) = createRefs()

                Text(
                    text = stringResource(id = R.string.change_password),
                    modifier = Modifier.constrainAs(text) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                    style = Extension.h9(NotoSans),
                    color = colorResource(id = R.color.neutral),
                )

                // With contentDescription set to null, accessibility services skip the arrow, and
                // the row is announced by its text alone.
                Image(
                    painter = painterResource(id = R.drawable.icon_24_arrow_right_grey),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(arrow) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                )
            }

            DivPaddingVertical16()

            // Same structure as the change-password row. A tap anywhere on it calls logoutAction.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { logoutAction() },
            ) {
                val (text, arrow) = createRefs()

                Text(
                    text = stringResource(id = R.string.logout_account),
                    modifier = Modifier.constrainAs(text) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                    style = Extension.h9(NotoSans),
                    color = colorResource(id = R.color.neutral),
                )

                Image(
                    painter = painterResource(id = R.drawable.icon_24_arrow_right_grey),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(arrow) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                )
            }

            DivPaddingVertical16()

            // A tap calls deleteAction at once. This composable adds no confirmation step, so any
            // such step belongs in the caller's lambda.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { deleteAction() },
            ) {
                val (text, arrow) = createRefs()

                Text(
                    text = stringResource(id = R.string.delete_account),
                    modifier = Modifier.constrainAs(text) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                    style = Extension.h9(NotoSans),
                    color = colorResource(id = R.color.neutral),
                )

                // The same grey right arrow is used on all three rows, pinned to the end edge and
                // centred vertically in the row.
                Image(
                    painter = painterResource(id = R.drawable.icon_24_arrow_right_grey),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(arrow) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                )
            }
        }
    }
}
