/*
 * Identity function on Int: returns its argument unchanged, so 5 gives 5.
 */
package com.zenlano.parklane.home.ui.member

private val ChangeEmailBottomSheetIntIdentityOne: (Int) -> Int = { it }
