/*
 * Renders a city-and-district picker with Cancel and Confirm texts at the top, a divider below
 * them, two equal-width wheels side by side, and a rounded highlight band. The city list is padded
 * with nulls. The starting rows come from cityCode and zipCode. The district list is rebuilt from
 * whichever city position is currently selected. Each wheel's index and item state is kept in
 * remembered state and passed into the wheel builders. Confirm reads both selected positions and
 * hands the matching city and district to confirmAction.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.District
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * visibleCount, content and the shared lineHeight state go unchanged to both wheel builders.
 * confirmAction gets the entries at the selected positions, and cancelAction runs only when the
 * Cancel text is clicked.
 */
@Composable
fun AddressWheelPicker(
    cityCode: String? = null,
    zipCode: String? = null,
    citiesDistricts: ArrayList<CityDistrict>,
    modifier: Modifier,
    visibleCount: Int,
    content: @Composable (index: Int, progress: Int, label: String?) -> Unit,
    cancelAction: () -> Unit,
    confirmAction: (CityDistrict, District) -> Unit
) {
    ConstraintLayout(modifier = modifier.background(colorResource(R.color.background_gray))) {
        // The ref named title is attached to the Confirm text, and the ref named confirm to the
        // divider Spacer. The wheel row and the highlight both hang from that divider.
        val (cancel, title, confirm, wheel, bg) = createRefs()
        val lineHeight = remember { mutableStateOf(0.dp) }

        // Both lists are padded with two empty slots at each end so the first and last entries can reach the centre.
        val index = if(!cityCode.isNullOrBlank()) {
            val cityDistrict = citiesDistricts.find { it.cityCode == cityCode }
            (if(cityDistrict != null) citiesDistricts.indexOf(cityDistrict) else 0) + 2
        } else 2

        // addAll at position 2 puts the real entries between two leading and two trailing nulls.
        // For example, 3 cities give a list of size 7 with real entries at indexes 2 to 4.
        var cities: MutableList<CityDistrict?> = mutableListOf(null,null,null,null)
        cities.addAll(2,citiesDistricts)

        // remember keeps only the first computed index. Later recompositions recompute index, but
        // the state keeps whatever value was last written to it.
        val selectedCityIndexState = remember {
            mutableIntStateOf(index)
        }
        val selectedCityIndex by selectedCityIndexState

        val selectedCityItemState = remember {
            mutableStateOf(Pair(index, cities[index]))
        }

        // The zipCode is searched only among the districts of the currently selected city. It uses
        // the same +2 padding offset, and falls back to 2 when there is no match or no list.
        val indexZip = if (!zipCode.isNullOrBlank()) {
            val districtList = cities[selectedCityIndex]?.districts
            if (districtList != null) {
                val district = districtList.find { it.zipCode == zipCode }
                (if (district != null) districtList.indexOf(district) else 0) + 2
            } else 2
        } else 2

        var districts: MutableList<District?> = mutableListOf(null,null,null,null)
        // Subtracting 2 turns the padded wheel position back into an index into citiesDistricts.
        // Because this reads selectedCityIndex, the district list is rebuilt for the selected city
        // on each recomposition.
        districts.addAll(2, citiesDistricts[selectedCityIndex - 2].districts!!)

        val selectedDistrictIndexState = remember {
            mutableIntStateOf(indexZip)
        }
        val selectedDistrictIndex by selectedDistrictIndexState

        val selectedDistrictItemState = remember {
            mutableStateOf(Pair(indexZip, districts[indexZip]))
        }

        Text(
            stringResource(R.string.confirm),
            Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                end.linkTo(parent.end, 40.dp)
            }
                .clickable {
                    // Both selected indexes are positions in the padded lists, so the lookup goes
                    // through cities and districts rather than the raw input list.
                    confirmAction(
                        cities[selectedCityIndex]!!,
                        districts[selectedDistrictIndex]!!
                    )
                },
            style = Extension.h8(NotoSans),
            color = colorResource(R.color.neutral)
        )
        Text(
            stringResource(R.string.cancel),
            Modifier.constrainAs(cancel) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, 40.dp)
            }.clickable { cancelAction.invoke() },
            style = Extension.h8(NotoSans),
            color = colorResource(R.color.neutral)
        )
        Spacer(Modifier.fillMaxWidth().height(1.dp).constrainAs(confirm) {
            top.linkTo(title.bottom, 24.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        )

        Row(
            modifier = Modifier.padding(horizontal = 20.dp).constrainAs(
                ref = wheel,
            ) {
                start.linkTo(confirm.start)
                end.linkTo(confirm.end)
                top.linkTo(confirm.bottom)
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both boxes splits the row width evenly between the city wheel and the
            // district wheel.
            BoxWithConstraints(Modifier.fillMaxHeight().weight(1f), propagateMinConstraints = true) {
                CityBoxContent(
                    cities,
                    visibleCount,
                    index,
                    content,
                    lineHeight,
                    selectedCityIndexState, selectedCityItemState
                ).invoke(this)
            }

            BoxWithConstraints(Modifier.fillMaxHeight().weight(1f), propagateMinConstraints = true) {
                DistrictBoxContent(
                    districts,
                    visibleCount,
                    indexZip,
                    content,
                    lineHeight,
                    selectedDistrictIndexState, selectedDistrictItemState
                ).invoke(this)
            }
        }

        // Highlight behind the centred (selected) row of both wheels.
        Box(
            Modifier.padding(horizontal = 20.dp).height(lineHeight.value).fillMaxWidth()
                .background(colorResource(R.color.black_20), RoundedCornerShape(8.dp))
                .constrainAs(bg) {
                    // Linking top to the divider and bottom to the parent centres the band
                    // vertically in the space below the divider. Its height is lineHeight, which
                    // starts at 0.dp.
                    top.linkTo(confirm.bottom)
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}
