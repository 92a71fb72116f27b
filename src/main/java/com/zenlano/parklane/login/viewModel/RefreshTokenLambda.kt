/*
 * Captures a device key and FCM token so launchRefreshToken can run as a plain callback.
 */
package com.zenlano.parklane.login.viewModel

class RefreshTokenLambda(
    private val viewModel: LaunchViewModel,
    private val deviceKey: String,
    private val fcmToken: String
) : () -> Unit {
    override fun invoke() {
        viewModel.launchRefreshToken(deviceKey, fcmToken)
    }
}
