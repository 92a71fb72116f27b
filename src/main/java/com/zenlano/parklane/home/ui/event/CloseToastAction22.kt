/*
 * Turns a HomeViewModel into a no-argument callback that calls closeUpdateResultToast on every
 * invoke.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.home.viewModel.HomeViewModel

class CloseToastAction22(private val model: HomeViewModel) : () -> Unit {
    override fun invoke() {
        model.closeUpdateResultToast()
    }
}
