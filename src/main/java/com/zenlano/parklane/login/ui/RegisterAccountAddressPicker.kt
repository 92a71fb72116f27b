/*
 * Picker content shown inside an animated-visibility block: it opens AddressWheelPicker at the
 * current city and zip selection, and on confirm writes the chosen codes and a combined display
 * name into shared state, then hides the dialog; cancel only hides it.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.District
import com.zenlano.parklane.base.ui.AddressWheelPicker
import com.zenlano.parklane.base.ui.TextWithUnit
import java.util.ArrayList

class RegisterAccountAddressPicker(
    private val citiesDistricts: ArrayList<CityDistrict>,
    private val cityCode: MutableState<String?>,
    private val zipCode: MutableState<String?>,
    private val showAddressDialog: MutableState<Boolean>,
    private val address: MutableState<String>
) :
    @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Defaults apply only while the state is null; an empty string stored by an earlier
        // confirm is kept, not replaced.
        val selectCityCode = cityCode.value ?: "12"

        val selectZipCode = zipCode.value ?: "400"

        val citiesDistrict = citiesDistricts
        val modifier = Modifier
        val label: @Composable (Int, Int, String?) -> Unit = { index, selectedIndex, text -> TextWithUnit(index, selectedIndex, text) }
        // remember keeps the same lambda instance across recompositions, so AddressWheelPicker is
        // not handed a new callback each time.
        val onDismissRequest: () -> Unit = remember<() -> Unit> {
            {
                showAddressDialog.value = false
            }
        }

        val onButtonClick: (city: CityDistrict?, district: District?) -> Unit =
            remember<(CityDistrict?, District?) -> Unit> {
                { city, district ->

                    cityCode.value = city?.cityCode ?: ""
                    // A null city or district is stored as an empty code rather than null, so the
                    // defaults above no longer apply on the next open.
                    zipCode.value = district?.zipCode ?: ""
                    address.value = "${city?.cityName} ${district?.districtName}"
                    showAddressDialog.value = false
                }
            }

        AddressWheelPicker(
            cityCode = selectCityCode,
            zipCode = selectZipCode,
            citiesDistricts = citiesDistrict,
            modifier = modifier,
            visibleCount = 5,
            content = label,
            cancelAction = onDismissRequest,
            confirmAction = onButtonClick
        )
    }
}
