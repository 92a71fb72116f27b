/*
 * Another empty () -> Unit callback; calling it has no effect.
 */
package com.zenlano.parklane.home.ui.member

private val ChangeEmailBottomSheetNoOpSecond = {}
