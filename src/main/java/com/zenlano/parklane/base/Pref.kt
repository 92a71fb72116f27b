package com.zenlano.parklane.base

/**
 * Keys of the activity preferences.
 */
enum class Pref(val key: String) {
    IsFirstLogin("IsFirstLogin"),
}
