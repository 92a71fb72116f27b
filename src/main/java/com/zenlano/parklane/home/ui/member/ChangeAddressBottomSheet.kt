/*
 * A composable sheet for choosing a city and district and submitting their codes. On first
 * composition a LaunchedEffect fills in the shown address, cityCode and zipCode from the given
 * names or the default resources. A tap on the read-only field opens AddressWheelPicker, and its
 * selection overwrites those three values. Confirm passes cityCode and zipCode to positiveAction.
 * The caller reports back through result, which either raises a success toast or puts the field
 * into an error state with the returned message.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.AddressWheelPicker
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.ui.AlertToast
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

/**
 * The show flag fades only the sheet. The success toast is drawn outside it, so it can still
 * appear after show turns false. cityName and districtName are read once, at first composition, so
 * later changes to them do not update the address.
 */
@Composable
fun ChangeAddressBottomSheet(show: Boolean,
                             cityName:String?=null,
                             districtName:String?=null,
                             citiesDistricts: ArrayList<CityDistrict>,
                             result: ApiResult<*>?=null,
                             closeAction:()->Unit,
                             toastDismissAction:()->Unit,
                             positiveAction:(String,String)->Unit){


    var showBottomSheet by remember {
        mutableStateOf(false)
    }

    // These two codes are exactly what positiveAction receives. They stay empty when seeding finds
    // no matching city or district.
    var cityCode by remember {
        mutableStateOf("")
    }
    var zipCode by remember {
        mutableStateOf("")
    }

    // Text shown in the field. The confirm button is enabled only while it is not blank.
    var address by remember {
        mutableStateOf("")
    }

    // A false value means error state: the field is drawn with isError and errorMsg appears below
    // it. Only an ApiError result sets it false, and tapping the field sets it back to true.
    var isRegex by remember {
        mutableStateOf(true)
    }

    var errorMsg by remember {
        mutableStateOf("")
    }

    var showAddressDialog by remember {
        mutableStateOf(false)
    }

    var showChangeSuccessToast by remember {
        mutableStateOf(false)
    }
    // Runs once, and address is built with += from its empty start. For example, if cityName "A"
    // and districtName "B" are both in the list, address becomes "A B" and both codes come from
    // the list. If the city is missing, address still shows "A" but both codes stay empty. If the
    // district is missing or blank, only the city is shown and zipCode stays empty.
    LaunchedEffect(Unit) {

        if(!cityName.isNullOrBlank()){
            address+=cityName
            citiesDistricts.firstOrNull { city -> city.cityName == cityName }
                ?.let { cityDistrict ->
                    cityCode=cityDistrict.cityCode
                if(!districtName.isNullOrBlank())
                    cityDistrict.districts.firstOrNull{district -> district.districtName == districtName}?.let{
                        address+=" ${districtName}"
                        zipCode=it.zipCode
                    }
                }
        }
        else{
            // No city given: fall back to the default city and district
            citiesDistricts.firstOrNull { city -> city.cityName == ResourceUtil.getString(R.string.default_city) }?.let {
                cityCode=it.cityCode
                address+=it.cityName
                // If the default district is not in the default city, address keeps only the city
                // name and zipCode falls back to the literal "400".
                zipCode = it.districts.firstOrNull { district -> district.districtName == ResourceUtil.getString(R.string.default_district) }?.let{ districtModel ->
                    address+=" ${districtModel.districtName}"
                    districtModel.zipCode
                } ?: "400"
            } ?: let {
                cityCode="12"
                zipCode="400"
                address=ResourceUtil.getString(R.string.default_city)+" "+ResourceUtil.getString(R.string.default_district)
            }
        }

    }
    // The key is a Boolean, so this reruns only when result switches between null and non-null. A
    // second non-null result that replaces the first does not trigger it again. ApiError messages
    // that are null become an empty error text.
    LaunchedEffect(result != null) {
        when(result){
            is ApiResult.Success->showChangeSuccessToast=true
            is ApiResult.ApiError->{
                isRegex=false
                errorMsg=result.error.message?:""
            }
            else -> {}
        }
    }
    // Full-screen overlay that sits above the navigation bar padding and fades over 500 ms in both
    // directions.
    AnimatedVisibility(
        visible = show,
        modifier = Modifier
            .padding(bottom = Extension.navigationBarHeight)
            .fillMaxSize()
            .background(colorResource(id = R.color.black_40)),
        enter = fadeIn(tween(500)),
        exit = fadeOut(tween(500)),
    ){
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // The layout stacks upward from the bottom: the picker or the parent bottom, then
            // confirm, then the text field, then the title. The close button is centred vertically
            // on the title.
            val (closeBtn, title, textFieldArea, textFieldHidden, errorMessage, addressPicker, confirmBtn) = createRefs()
            // Besides calling closeAction, it hides the picker, so the picker is not already open
            // the next time the sheet is shown.
            IconBtnRounded(
                modifier = Modifier.wrapContentSize().constrainAs(closeBtn) {
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    end.linkTo(parent.end)
                },
                icon = R.drawable.icon_24_close_grey,
                color = R.color.transparent,
                padding = 8.dp,
                onClick = {
                    closeAction()
                    showAddressDialog = false
                })
            Text(
                text = stringResource(R.string.change_address),
                modifier = Modifier.constrainAs(title) {
                    bottom.linkTo(textFieldArea.top, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium))
            // onValueChange ignores input, so the text changes only through seeding or the picker.
            ParklaneInputTextField(
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(textFieldArea) {
                    bottom.linkTo(confirmBtn.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                value = address,
                trailingIconRes = R.drawable.icon_24_arrow_down_grey,
                hint = stringResource(R.string.address_hint),
                isError = !isRegex,
                onValueChange = {})
            // A transparent box over the text field takes the taps, opens the picker and clears
            // any shown error.
            Box(
                modifier = Modifier.background(colorResource(R.color.transparent)).constrainAs(textFieldHidden) {
                    top.linkTo(textFieldArea.top)
                    bottom.linkTo(textFieldArea.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }.clickable {
                    isRegex = true
                    errorMsg = ""
                    showAddressDialog = true
                })
            // The error text is composed only in the error state and is anchored just under the
            // field.
            if (!isRegex) {
                Text(
                    text = errorMsg,
                    modifier = Modifier.constrainAs(errorMessage) {
                        top.linkTo(textFieldArea.bottom)
                        start.linkTo(parent.start, margin = 20.dp)
                    },
                    color = colorResource(R.color.red),
                    style = Extension.h10(NotoSans))
            }
            // When the picker is visible, the button moves up to sit above it, so the two never
            // overlap.
            ParklanePrimaryBtn(
                stringResource(R.string.confirm),
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(confirmBtn) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Sits above the picker while it is shown, otherwise at the bottom of the sheet
                    if (showAddressDialog) bottom.linkTo(addressPicker.top, margin = 8.dp)
                    else bottom.linkTo(parent.bottom, margin = 40.dp)
                    width = Dimension.fillToConstraints
                },
                enable = address.isNotBlank()) {
                // Sends whatever codes are current, including empty ones when seeding found
                // nothing. The sheet itself stays open; only the picker is hidden, and closing is
                // left to the caller through show.
                positiveAction(cityCode, zipCode)
                showAddressDialog = false
            }
            // The picker's height is 0.4 of Extension.screenHeight, used as dp, and it is pinned
            // to the bottom edge.
            AnimatedVisibility(
                visible = showAddressDialog,
                modifier = Modifier.fillMaxWidth().height((Extension.screenHeight * 0.4).dp).constrainAs(addressPicker) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                enter = fadeIn(tween(500)),
                exit = fadeOut(tween(500))) {
                // The picker opens on the stored city and zip codes. Dismissing it only hides it.
                AddressWheelPicker(cityCode, zipCode, citiesDistricts, Modifier, 5, { _, _, name -> Text(name ?: "") },
                    { showAddressDialog = false }) { city, district ->
                    cityCode = city.cityCode
                    zipCode = district.zipCode
                    // Replaces the seeded text with the chosen names. For example, city "X" with
                    // district "Y" gives "X Y".
                    address = city.cityName + " " + district.districtName
                    showAddressDialog = false
                }
            }
        }
    }

    // The success toast fades over 800 ms. Dismissing it clears the local flag before notifying
    // the caller.
    AnimatedVisibility(visible = showChangeSuccessToast, modifier = Modifier
        .fillMaxSize(), enter = fadeIn(tween(800)), exit = fadeOut(tween(800))) {
        AlertToast(type = AlertType.Success, title = R.string.change_success, dismissAction = {
            showChangeSuccessToast=false
            toastDismissAction()
        })
    }

}


/**
 * Because cityName is blank and the list is empty, this preview goes through the fixed-code
 * fallback in the seeding effect.
 */
@Preview(showBackground = true)
@Composable
fun ChangeAddressBottomSheetPreview(){
    ChangeAddressBottomSheet(show =true,
        cityName ="",
        districtName="",
        citiesDistricts = arrayListOf(),
        result=null,
        closeAction={

        },
        toastDismissAction = {

        },
        positiveAction = { _, _ ->

        })
}
