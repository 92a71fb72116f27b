package com.zenlano.parklane.login.state

/**
 * Gender choices of the register form; value is sent as RegisterBody.gender.
 */
enum class GenderType(val value: String) {
    Male("male"),
    Female("female"),
    None("none"),
}
