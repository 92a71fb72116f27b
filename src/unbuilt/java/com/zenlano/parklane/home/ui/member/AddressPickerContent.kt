/*
 * Animated content that shows an address wheel picker, starting from the current city and zip
 * codes. Picking an entry writes the city code, zip code and a display address into shared states
 * and then hides the dialog. Dismissing the picker only hides the dialog. The caller owns these
 * states, so other readers, such as a confirm action, see the chosen values.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.District
import com.zenlano.parklane.base.ui.AddressWheelPicker

class AddressPickerContent(
    private val citiesDistricts: ArrayList<CityDistrict>,
    private val cityCode: MutableState<String>,
    private val zipCode: MutableState<String>,
    private val showAddressDialog: MutableState<Boolean>,
    private val address: MutableState<String>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // The number 5 is passed to the picker unchanged, and each item is drawn as Text showing
        // the name it is given.
        AddressWheelPicker(
            cityCode.value,
            zipCode.value,
            citiesDistricts,
            Modifier,
            5,
            { _, _, name -> Text(name) },
            remember { { showAddressDialog.value = false } },
            remember {
                { city: CityDistrict?, district: District? ->
                    // Missing codes fall back to empty strings; the shown address joins city and district names
                    cityCode.value = city?.cityCode ?: ""
                    zipCode.value = district?.zipCode ?: ""
                    // A null name becomes the text "null" through toString, so a city with no
                    // district gives "CityA null".
                    address.value = (city?.cityName).toString() + " " + (district?.districtName).toString()
                    // The dialog closes right after a pick, once all three states have been
                    // updated.
                    showAddressDialog.value = false
                }
            },
        )
    }
}
