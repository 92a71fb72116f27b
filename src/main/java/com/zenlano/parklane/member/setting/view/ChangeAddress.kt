/*
 * Passes the city code and zip code unchanged to the settings activity's view model.
 */
package com.zenlano.parklane.member.setting.view

class ChangeAddress(private val activity: SettingActivity) : (String, String) -> Unit {
    override fun invoke(cityCode: String, zipCode: String) = activity.mViewModel.changeAddress(cityCode, zipCode)
}
