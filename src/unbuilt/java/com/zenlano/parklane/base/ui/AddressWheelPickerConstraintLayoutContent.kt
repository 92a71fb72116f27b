/*
 * Composes the content of a ConstraintLayout for a two-wheel city and district picker: confirm and
 * cancel texts, a thin spacer, a row of two wheel columns, and a rounded highlight box. Both wheel
 * lists carry two null slots at each end, and the starting indices come from cityCode and zipCode.
 * The chosen indices live in remembered states, which the confirm click reads. After each
 * composition the scope's constraints are snapshotted into a RawConstraintSet. The first snapshot
 * becomes both start and end, and later ones go through the channel.
 */
package com.zenlano.parklane.base.ui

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.ui.node.Ref
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.api.model.result.District
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class AddressWheelPickerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val cityCode: String?,
    private val citiesDistricts: ArrayList<CityDistrict>,
    private val zipCode: String?,
    private val confirmAction: (CityDistrict?, District?) -> Unit,
    private val cancelAction: () -> Unit,
    private val visibleCount: Int,
    private val content: @Composable (Int, Any?, Boolean) -> Unit
) : @Composable Function0<Unit> {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Marks content as the composition source only when none is recorded yet, leaving an
        // already set source untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous composition recorded in the scope before new references and
        // constraints are created.
        scope.reset()
        with(scope) {
            val (text, column, box, button, button2) = scope.createRefs()

            // Shared by both wheel columns and read as the highlight box height below, so the box
            // has zero height while this stays at 0.dp.
            val columnHeightKey = remember {
                mutableStateOf(0.dp)
            }

            // Indices are offset by the two leading null slots. If cityCode matches the entry at
            // raw index 3, the result is 5. If there is no match, or the code is blank or null,
            // the result is 2, the first real entry.
            val cityResideIndex: Int = if (!cityCode.isNullOrBlank()) {
                val cityResidence =
                    citiesDistricts.find { cityDistrict -> cityDistrict.cityCode == cityCode }
                2 + if (cityResidence != null) citiesDistricts.indexOf(cityResidence) else 0
            } else {
                2
            }

            // Two empty slots before and after the entries so the first and last can be centered
            val citiesDistrictsWithPadding: ArrayList<CityDistrict?> = mutableListOf<CityDistrict?>(
                null,
                null,
                null,
                null
            ) as ArrayList<CityDistrict?>
            // Inserting between the leading and trailing null pairs turns cities c0, c1, c2 into
            // null, null, c0, c1, c2, null, null.
            citiesDistrictsWithPadding.addAll(2, citiesDistricts)

            // Remembered without keys, so the initial index is computed only once and later
            // recompositions keep the current selection.
            val cityDistrictIndexState: MutableIntState = remember {
                mutableIntStateOf(cityResideIndex)
            }

            val cityResidenceState: MutableState<Pair<Int, CityDistrict?>> = remember {
                mutableStateOf(Pair(cityResideIndex, citiesDistrictsWithPadding[cityResideIndex]))
            }

            // The zip code is searched in whichever city the index state currently selects; if it
            // isn't found there, the first district at padded index 2 is used.
            val districtIndex: Int = if (!zipCode.isNullOrBlank()) {
                val districtsOfCity = citiesDistrictsWithPadding[cityDistrictIndexState.intValue]?.districts
                val districtOfZip = districtsOfCity?.find { district -> district.zipCode == zipCode }
                2 + if (districtsOfCity != null && districtOfZip != null) districtsOfCity.indexOf(districtOfZip) else 0
            } else {
                2
            }

            // Subtracting 2 maps the padded index back to citiesDistricts, so padded index 5 reads
            // raw entry 3. That city's districts must be non-null, or the !! below throws.
            val districtByCity = citiesDistricts[cityDistrictIndexState.intValue - 2].districts
            val districtsByCityState: ArrayList<District?> =
                mutableListOf<District?>(null, null, null, null) as ArrayList<District?>
            districtsByCityState.addAll(2, districtByCity!!)
            // Like the city index, it is remembered once, while districtsByCityState is rebuilt
            // from the selected city on every composition.
            val districtIndexState: MutableIntState = remember {
                mutableIntStateOf(districtIndex)
            }

            val districtResidenceState: MutableState<Pair<Int, District?>> = remember {
                mutableStateOf(Pair(districtIndex, districtsByCityState[districtIndex]))
            }

            Text(
                text = stringResource(R.string.confirm),
                modifier = Modifier
                    .constrainAs(column, AddressWheelPickerConfirmConstraint)
                    .clickable {
                        // Passes whatever the two index states point at when clicked, looked up in
                        // the padded lists.
                        confirmAction(
                            citiesDistrictsWithPadding[cityDistrictIndexState.intValue],
                            districtsByCityState[districtIndexState.intValue]
                        )
                    },
                color = colorResource(R.color.neutral),
                style = Extension.h8(NotoSans)
            )

            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .constrainAs(text, AddressWheelPickerCancelConstraint)
                    .clickable { cancelAction() },
                color = colorResource(R.color.neutral),
                style = Extension.h8(NotoSans)
            )

            // A 1 dp tall, full-width divider placed relative to the confirm text's reference.
            Spacer(
                modifier = fillWidthWithHeight(1f).constrainAs(box, AddressWheelPickerSpacerConstraint(column))
            )

            // The two weighted boxes split the padded row width equally between the city wheel and
            // the district wheel.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(button, AddressWheelPickerPaddingConstraint(box)),
                horizontalArrangement = Arrangement.Center
            ) {
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    propagateMinConstraints = true
                ) {
                    // The city wheel gets the padded city list, its starting index, the shared
                    // height state and the city index and selection states.
                    AddressWheelPickerColumn(
                        citiesDistrictsWithPadding,
                        visibleCount,
                        cityResideIndex,
                        content,
                        columnHeightKey,
                        cityDistrictIndexState,
                        cityResidenceState
                    )
                }
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    propagateMinConstraints = true
                ) {
                    // The district wheel gets the districts of the currently selected city and the
                    // remembered district index and selection states.
                    AddressWheelPickerColumn(
                        districtsByCityState,
                        visibleCount,
                        districtIndex,
                        content,
                        columnHeightKey,
                        districtIndexState,
                        districtResidenceState
                    )
                }
            }

            // A rounded 8 dp band with the black_20 color, as tall as columnHeightKey and padded
            // like the wheel row, constrained relative to the spacer.
            Box(
                modifier = backgroundWithRoundedCorners(
                    8f,
                    Modifier.padding(horizontal = 20.dp, vertical = 0.dp).height(columnHeightKey.value).fillMaxWidth(),
                    colorResource(R.color.black_20)
                ).constrainAs(button2, AddressWheelPickerBoxConstraint(box))
            )
        }

        // SideEffect runs only after a composition has been applied, so the clone captures the
        // constraints recorded during the completed pass.
        SideEffect {
            val containerObject = scope.containerObject
            val json = containerObject.clone()

            val constraintSet = RawConstraintSet(json)
            // On the first pass both start and end get the same set. Later sets use trySend, which
            // does not suspend, and its result is not checked.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = start.value
            } else {
                channel.trySend(constraintSet)
            }
        }
    }
}
