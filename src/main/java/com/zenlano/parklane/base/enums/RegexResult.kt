/*
 * A pattern-check outcome: a pass flag plus an optional message, null unless given.
 */
package com.zenlano.parklane.base.enums

data class RegexResult(
    val isRegex: Boolean,
    val errorMsg: String? = null
)
