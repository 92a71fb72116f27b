/*
 * Same identity mapping on Int; any input, such as -3, comes back unchanged.
 */
package com.zenlano.parklane.home.ui.member

private val ChangeEmailBottomSheetIntIdentityTwo: (Int) -> Int = { it }
