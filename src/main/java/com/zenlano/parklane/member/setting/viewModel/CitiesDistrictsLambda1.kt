/*
 * A callback that calls SettingViewModel.getCitiesDistricts again each time it is invoked.
 */
package com.zenlano.parklane.member.setting.viewModel

internal class CitiesDistrictsLambda1(
    private val viewModel: SettingViewModel,
) : Function0<Unit> {

    override fun invoke(
    ) {
        viewModel.getCitiesDistricts()
    }
}
