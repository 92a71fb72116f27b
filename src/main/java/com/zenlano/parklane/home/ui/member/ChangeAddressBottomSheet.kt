package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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

    var cityCode by remember {
        mutableStateOf("")
    }
    var zipCode by remember {
        mutableStateOf("")
    }

    var address by remember {
        mutableStateOf("")
    }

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
    // Runs once when this enters composition, so later changes to cityName, districtName or
    // citiesDistricts do not rebuild the address. Appending with += is safe only because address
    // starts empty.
    LaunchedEffect(Unit) {

        if(!cityName.isNullOrBlank()){
            address+=cityName
            // If the city is not in the list, address holds only the city name, and cityCode and
            // zipCode stay empty.
            citiesDistricts.firstOrNull { city -> city.cityName == cityName }
                ?.let { cityDistrict ->
                    cityCode=cityDistrict.cityCode
                // The district is added only when its city matched, and its zipCode comes from
                // that city's districts.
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
                // When the default district is missing, address keeps only the city name while
                // zipCode falls back to "400".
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
    // The key is only whether result is non-null, so this reruns when result switches between null
    // and non-null. Swapping one non-null result for another does not rerun it, and result types
    // other than Success and ApiError are ignored.
    LaunchedEffect(result != null) {
        when(result){
            is ApiResult.Success->showChangeSuccessToast=true
            is ApiResult.ApiError->{
                isRegex=false
                // A null error message leaves errorMsg empty.
                errorMsg=result.error.message?:""
            }
        }
    }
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

        }
    }

    AnimatedVisibility(visible = showChangeSuccessToast, modifier = Modifier
        .fillMaxSize(), enter = fadeIn(tween(800)), exit = fadeOut(tween(800))) {
        // Hides the toast locally before telling the caller it was dismissed.
        AlertToast(type = AlertType.Success, message = R.string.change_success, positiveAction = {
            showChangeSuccessToast=false
            toastDismissAction()
        })
    }

}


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
