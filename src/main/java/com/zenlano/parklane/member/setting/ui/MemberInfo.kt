/*
 * Renders a member's account details as six label/value rows (phone, name, birthday, card number,
 * e-mail, address) stacked vertically, with a divider block between each pair of rows and none
 * after the last. MemberInfo flattens a nullable CustomerInfo into plain strings, filling gaps
 * with empty strings or the "not filled" resource, and hands them with the two callbacks to View,
 * which does all of the layout. The preview calls View directly with fixed strings, so it skips
 * the CustomerInfo mapping. No state is held here: every value comes from parameters on each
 * recomposition, and only the e-mail and address rows react to taps.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.toCardNumberSensitiveStyle

/**
 * Divider block placed between rows: a 16dp gap, a 1dp line and another 16dp gap, 33dp tall in
 * total.
 */
@Composable
private fun DivPaddingVertical16() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier.height(
                height = 16.dp
            )
        )
        // A Spacer draws nothing by itself, so the background modifier is what paints the visible
        // line, in neutral_10 across the full parent width.
        Spacer(
            modifier = Modifier
                .height(height = 1.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(
                        id = R.color.neutral_10
                    )
                )
        )
        Spacer(
            modifier = Modifier.height(
                height = 16.dp
            )
        )
    }
}

/**
 * Renders the divider alone so its spacing can be checked in the IDE.
 */
@Preview(
    showBackground = true
)
@Composable
private fun DivPaddingVertical16Preview() {
    DivPaddingVertical16()
}

/**
 * Maps a possibly null CustomerInfo to display strings. When info is null, every text field falls
 * back and the address shows the "not filled" hint.
 */
@Composable
fun MemberInfo(
    modifier: Modifier,
    info: CustomerInfo?,
    changeEmailAction: () -> Unit,
    changeAddressAction: () -> Unit
) {
    // A null info or null field becomes "", so these rows show an empty value rather than the hint
    // used for e-mail and address.
    val mobile = info?.mobile ?: ""
    val name = info?.name ?: ""
    val birthday = info?.birthday ?: ""
    val cardNumber = info?.cardNumber ?: ""
    // Left nullable on purpose, because View decides between the address and the hint and picks
    // the colour.
    val email = info?.email
    // Builds "city district". For example, cityName "臺北市" and districtName "松山區" give "臺北市 松山區". A
    // null or blank district gives just "臺北市". A null cityName gives the not_filled string even
    // when a district is present. An empty but non-null cityName is kept, giving "" or " 松山區".
    val address = info?.let {
        it.cityName?.let {
            when {
                // Inside the let, info is already known to be non-null, so districtName can be
                // read without a safe call.
                info.districtName.isNullOrBlank().not() -> "$it ${info.districtName}"
                else -> it
            }
        }
    } ?: stringResource(id = R.string.not_filled)

    View(
        modifier = modifier,
        mobile = mobile,
        name = name,
        birthday = birthday,
        cardNumber = cardNumber,
        email = email,
        address = address,
        changeEmailAction = changeEmailAction,
        changeAddressAction = changeAddressAction
    )
}

/**
 * Feeds View sample values that are already formatted. The card number still passes through View's
 * sensitive-style formatting, because that call lives in View and not in MemberInfo.
 */
@Preview(
    showBackground = true
)
@Composable
fun MemberInfoPreview() {
    val mobile = "0900000000"
    val name = "王*明"
    val birthday = "1911/01"
    val cardNumber = "3345678"
    val email = "member@mail.example"
    val address = "臺北市 松山區"

    View(
        modifier = Modifier,
        mobile = mobile,
        name = name,
        birthday = birthday,
        cardNumber = cardNumber,
        email = email,
        address = address,
        changeEmailAction = { },
        changeAddressAction = { }
    )
}

/**
 * Stateless layout that draws whatever strings it receives. Only the e-mail field is nullable,
 * because its empty case is resolved here rather than by the caller.
 */
@Composable
fun View(
    modifier: Modifier,
    mobile: String,
    name: String,
    birthday: String,
    cardNumber: String,
    email: String?,
    address: String,
    changeEmailAction: () -> Unit,
    changeAddressAction: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The title is pinned to the start and the value to the end, both on the parent's top
            // edge, so the two line up at the top and the ConstraintLayout wraps to their height.
            val (phoneTitle, phoneValue) = createRefs()
            Text(
                modifier = Modifier.constrainAs(
                    ref = phoneTitle,
                    constrainBlock = {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                ),
                text = stringResource(id = R.string.phone),
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSans
                )
            )
            Text(
                modifier = Modifier.constrainAs(
                    ref = phoneValue,
                    constrainBlock = {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                ),
                text = mobile,
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSansLight
                )
            )
        }
        // Divider between rows. Every row except the last is followed by one.
        DivPaddingVertical16()

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val (nameTitle, nameValue) = createRefs()
            Text(
                modifier = Modifier.constrainAs(
                    ref = nameTitle,
                    constrainBlock = {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                ),
                text = stringResource(id = R.string.member_name),
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSans
                )
            )
            Text(
                modifier = Modifier.constrainAs(
                    ref = nameValue,
                    constrainBlock = {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                ),
                text = name,
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSansLight
                )
            )
        }
        DivPaddingVertical16()

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val (birthdayTitle, birthdayValue) = createRefs()
            Text(
                modifier = Modifier.constrainAs(
                    ref = birthdayTitle,
                    constrainBlock = {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                ),
                text = stringResource(id = R.string.birthday_not_required),
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSans
                )
            )

            Text(
                modifier = Modifier.constrainAs(
                    ref = birthdayValue,
                    constrainBlock = {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                ),
                text = birthday,
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSansLight
                )
            )
        }
        DivPaddingVertical16()

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            val (cardTitle, cardValue) = createRefs()
            Text(
                modifier = Modifier.constrainAs(
                    ref = cardTitle,
                    constrainBlock = {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                ),
                text = stringResource(id = R.string.member_card_num),
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSans
                )
            )

            // The raw card number is passed in, and the sensitive-style formatting is applied only
            // at display time, so callers must not pre-format it.
            Text(
                modifier = Modifier.constrainAs(
                    ref = cardValue,
                    constrainBlock = {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                ),
                text = cardNumber.toCardNumberSensitiveStyle(),
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSansLight
                )
            )
        }
        DivPaddingVertical16()

        // The clickable sits on the whole row, so a tap anywhere on the label, value or arrow
        // calls changeEmailAction.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = changeEmailAction
                )
        ) {
            // Three refs: the value's end is linked to the arrow's start, so it sits just left of
            // the arrow. All three link both top and bottom to the parent, which centres them
            // vertically within the row.
            val (emailTitle, emailValue, emailGoImg) = createRefs()
            Text(
                modifier = Modifier.constrainAs(
                    ref = emailTitle,
                    constrainBlock = {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ),
                text = stringResource(id = R.string.email_title),
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSans
                )
            )
            // A missing or blank e-mail shows the "not filled" hint in a lighter colour
            Text(
                modifier = Modifier.constrainAs(
                    ref =  emailValue,
                    constrainBlock = {
                        end.linkTo(emailGoImg.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ),
                text = email?.takeUnless { it.isNullOrBlank() } ?: stringResource(id = R.string.not_filled),
                color = email?.takeUnless { it.isNullOrBlank() }?.let {
                    colorResource(id = R.color.neutral)
                } ?: colorResource(id = R.color.neutral_40),
                style = h9(
                    fontFamily = NotoSansLight
                )
            )
            // The arrow is decorative. A null contentDescription leaves it out of accessibility
            // services, and the row's click handler carries the action.
            Image(
                modifier = Modifier.constrainAs(
                    ref = emailGoImg,
                    constrainBlock = {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ),
                painter = painterResource(id = R.drawable.icon_24_arrow_right_grey),
                contentDescription = null
            )
        }
        // Last divider. The address row ends the column with no trailing spacing.
        DivPaddingVertical16()

        // Like the e-mail row, the whole row is clickable and calls changeAddressAction.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = changeAddressAction
                )
        ) {
            val (addressTitle, addressValue, addressGoImg) = createRefs()
            Text(
                modifier = Modifier.constrainAs(
                    ref = addressTitle,
                    constrainBlock = {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ),
                text = stringResource(id = R.string.address_not_required),
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSans
                )
            )
            // Always drawn in neutral, even when MemberInfo substituted the not_filled hint,
            // unlike the e-mail row's lighter hint colour.
            Text(
                modifier = Modifier.constrainAs(
                    ref = addressValue,
                    constrainBlock = {
                        end.linkTo(addressGoImg.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ),
                text = address,
                color = colorResource(id = R.color.neutral),
                style = h9(
                    fontFamily = NotoSansLight
                )
            )
            // Same decorative arrow as the e-mail row, pinned to the end so the value sits to its
            // left.
            Image(
                modifier = Modifier.constrainAs(
                    ref = addressGoImg,
                    constrainBlock = {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ),
                painter = painterResource(id = R.drawable.icon_24_arrow_right_grey),
                contentDescription = null
            )
        }
    }
}
