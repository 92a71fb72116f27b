/*
 * Accepts a city code and zip code, ignores both, and returns Unit.
 */
package com.zenlano.parklane.home.ui.member

class ChangeAddressBottomSheetSyntheticLambda3 : Function2<String, String, Unit> {
    override fun invoke(
        cityCode: String,
        zipCode: String,
    ) {
    }
}
