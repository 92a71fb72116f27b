/*
 * Supplies the body of an AnimatedVisibility block: a top-rounded white ConstraintLayout that
 * hosts AddressDialog. Callbacks are forwarded through wrapper lambdas. address, isRegex and
 * errorMsg are read as plain values, while cityCode and zipCode are handed over as the state
 * objects themselves. Alongside the layout, a one-time effect runs AddressDialogEffect with the
 * dialog's visibility state.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.util.Extension.autoCloseKeyboard

import java.util.ArrayList

class AddressDialogContent(
    private val showAddressDialog: MutableState<Boolean>,
    private val closeAction: () -> Unit,
    private val positiveAction: (String, String) -> Unit,
    private val address: MutableState<String>,
    private val isRegex: MutableState<Boolean>,
    private val errorMsg: MutableState<String>,
    private val cityCode: MutableState<String>,
    private val zipCode: MutableState<String>,
    private val citiesDistricts: ArrayList<CityDistrict>,
) : @Composable AnimatedVisibilityScope.() -> Unit
{
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Because the key is Unit, the effect starts once when this content enters composition and
        // is cancelled when it leaves; recomposition does not restart it.
        LaunchedEffect(Unit) {
            AddressDialogEffect(showAddressDialog)
        }

        ConstraintLayout(
            Modifier
                .autoCloseKeyboard()
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(
                        topEnd = 8.dp, topStart = 8.dp
                    )
                )

        ) {
            // Reading address, isRegex and errorMsg here means a change to any of them recomposes
            // this content with the new values.
            AddressDialog(
                closeAction = { closeAction() },
                positiveAction = { address, zipCode -> positiveAction(address, zipCode) },
                addressStr = address.value,
                cities = citiesDistricts,
                isRegex = isRegex.value,
                errorMsg = errorMsg.value,
                cityCode = cityCode,
                zipCodeStr = zipCode
            )
        }
    }
}
