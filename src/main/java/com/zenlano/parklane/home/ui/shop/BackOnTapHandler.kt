/*
 * Runs the back action on any tap, ignoring where it landed.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.geometry.Offset

class BackOnTapHandler(private val backAction: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        backAction()
    }
}
