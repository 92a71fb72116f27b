/*
 * Zero-argument callback that, when invoked, calls changePassword on the held SettingViewModel
 * with the three stored password strings.
 */
package com.zenlano.parklane.member.setting.viewModel

class ChangePasswordLambda1(
    private val model: SettingViewModel,
    private val currentPassword: String,
    private val newPassword: String,
    private val confirmPassword: String
) : Function0<Unit> {
    override fun invoke() = model.changePassword(currentPassword, newPassword, confirmPassword)
}
