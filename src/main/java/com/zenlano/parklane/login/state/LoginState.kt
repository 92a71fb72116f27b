package com.zenlano.parklane.login.state

/**
 * Outcomes of a login that stored a token.
 */
enum class LoginState {
    SUCCESS,
    SUCCESS_REMIND,
    SUCCESS_ON_SITE,
    SUCCESS_EXPIRED,
}
