/*
 * Renders the additional card badges from the observed barcode state, passing an empty list
 * whenever the barcode or its additionals are null.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.home.ui.member.AdditionalCardBadges

class AdditionalCardBadgesContent(private val customerBarcode: State<CustomerBarcode?>) {
    @Composable
    operator fun invoke() {
        AdditionalCardBadges(customerBarcode.value?.customerAdditionals ?: ArrayList())
    }
}
