/*
 * Renders the registration form as a full-screen constraint layout with a back arrow, a scrolling
 * list of fields, a next-step button, and two bottom pickers for birthday and address. Each field
 * keeps its own value, error message and validity flag in remembered state, seeded from
 * registerInfo when it is given. The list builder, the pickers and RegisterSubmitAction all
 * receive these same state objects, and the action also gets submitInfo and citiesJson. The
 * address is held twice: as cityCode and zipCode, and as display text built from citiesData.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.body.RegisterBody
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.login.state.GenderType
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.autoCloseKeyboard

/**
 * 註冊表單：姓名、生日、性別、地址、電子信箱、附加卡序號；registerInfo 為已填過（或掃描帶回序號）的資料
 */
@Composable
fun RegisterAccount(
    citiesJson: String,
    citiesData: ArrayList<CityDistrict>,
    registerInfo: RegisterBody?,
    back: () -> Unit,
    scanClick: () -> Unit,
    submitInfo: (RegisterBody) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Each field starts from registerInfo and falls back to an empty string when registerInfo or
    // that value is null.
    val name = remember { mutableStateOf(registerInfo?.name ?: "") }
    val nameErrorMsg = remember { mutableStateOf("") }
    // Validity flags start true and error messages start empty, so the form opens with every field
    // marked valid.
    val nameIsRegex = remember { mutableStateOf(true) }
    val birthday = remember { mutableStateOf(registerInfo?.birthday ?: "") }
    val birthdayErrorMsg = remember { mutableStateOf("") }
    val birthdayIsRegex = remember { mutableStateOf(true) }
    val showDateDialog = remember { mutableStateOf(false) }
    // Matches the enum by its value string, so "female" gives Female; a missing or unknown gender
    // leaves the state null.
    val gender = remember { mutableStateOf(GenderType.entries.find { it.value == registerInfo?.gender }) }
    val genderErrorMsg = remember { mutableStateOf("") }
    val genderIsRegex = remember { mutableStateOf(true) }
    // ifBlank turns a blank code into null, so an empty string counts the same as having no code.
    val cityCode = remember { mutableStateOf(registerInfo?.cityCode?.ifBlank { null }) }
    val zipCode = remember { mutableStateOf(registerInfo?.zipCode?.ifBlank { null }) }
    // Computed once from the seeded codes: the city is found by cityCode, then its district by
    // zipCode, giving "cityName districtName". If either lookup fails the text is empty. Later
    // values come from the address picker, which receives this state.
    val address = remember {
        val city = citiesData.find { it.cityCode == cityCode.value }
        mutableStateOf(city?.districts?.find { it.zipCode == zipCode.value }?.let { "${city.cityName} ${it.districtName}" } ?: "")
    }
    val addressErrorMsg = remember { mutableStateOf("") }
    val addressIsRegex = remember { mutableStateOf(true) }
    val showAddressDialog = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf(registerInfo?.email ?: "") }
    val emailErrorMsg = remember { mutableStateOf("") }
    val emailIsRegex = remember { mutableStateOf(true) }
    // 掃描帶回的序號會更新 registerInfo，重新帶入序號欄位
    val hasAdditionalSerialNum = remember(registerInfo?.additionalSerialNum) { mutableStateOf(!registerInfo?.additionalSerialNum.isNullOrBlank()) }
    val additionalSerialNum = remember(registerInfo?.additionalSerialNum) { mutableStateOf(registerInfo?.additionalSerialNum ?: "") }
    // Unlike the two keyed lines above, this state is not reset, so an error set before a scan is
    // still there after the serial is filled in again.
    val additionalSerialNumErrorMsg = remember { mutableStateOf("") }
    val additionalSerialNumIsRegex = remember { mutableStateOf(true) }

    ConstraintLayout(modifier = Modifier.fillMaxSize().autoCloseKeyboard()) {
        val (bg, ivBack, content, btn, dateDialog, addressDialog) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_a),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().constrainAs(bg, RegisterAccountParentTopLeftConstraints),
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier.constrainAs(ivBack, RegisterAccountParentConstraints).padding(8.dp).clickable { back() }
        )
        // Placed between the back arrow and the button. The builder gets the state objects
        // themselves, so edits made in the list reach the same values the submit action holds.
        LazyColumn(
            modifier = Modifier.constrainAs(content, BackButtonConstraints(ivBack, btn)),
            content = RegisterAccountLazyColumnContent(
                focusRequester, nameIsRegex, nameErrorMsg, name, focusManager,
                birthday, birthdayIsRegex, birthdayErrorMsg, showDateDialog,
                gender, genderIsRegex, genderErrorMsg,
                address, addressIsRegex, addressErrorMsg, showAddressDialog,
                email, emailIsRegex, emailErrorMsg,
                hasAdditionalSerialNum, additionalSerialNumIsRegex, scanClick, additionalSerialNum, additionalSerialNumErrorMsg
            )
        )
        // The button is never disabled. Its action gets cityCode and zipCode rather than the
        // address display text.
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.next_step),
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = Extension.getNavigationBarHeight())
                .constrainAs(btn, BottomButtonConstraints),
            enable = true,
            onClickAction = RegisterSubmitAction(
                focusManager, name, nameErrorMsg, nameIsRegex,
                birthday, birthdayErrorMsg, birthdayIsRegex,
                gender, genderErrorMsg, genderIsRegex,
                cityCode, zipCode, addressErrorMsg, addressIsRegex,
                email, emailErrorMsg, emailIsRegex,
                hasAdditionalSerialNum, additionalSerialNum, additionalSerialNumErrorMsg, additionalSerialNumIsRegex,
                submitInfo, citiesJson
            )
        )
        // Height is 40% of Extension.screenHeight taken as dp, so 800 gives 320.dp; the picker
        // fades in and out over 500 ms as showDateDialog changes.
        AnimatedVisibility(
            visible = showDateDialog.value,
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .height((Extension.screenHeight * 0.4).dp)
                .constrainAs(dateDialog, RegisterAccountDateConstraints),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            // The picker returns a function of the AnimatedVisibility scope, which is called here
            // with this.
            RegisterAccountDatePicker(birthday, showDateDialog)(this)
        }
        // Uses the same constraints as the date picker, so both sit in the same bottom area; the
        // picker gets cityCode, zipCode and address so a choice can update the codes and the shown
        // text together.
        AnimatedVisibility(
            visible = showAddressDialog.value,
            modifier = Modifier
                .padding(bottom = Extension.getNavigationBarHeight())
                .height((Extension.screenHeight * 0.4).dp)
                .constrainAs(addressDialog, RegisterAccountDateConstraints),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500))
        ) {
            RegisterAccountAddressPicker(citiesData, cityCode, zipCode, showAddressDialog, address)(this)
        }
    }
}
