/*
 * Turns a HomeViewModel into a no-argument callback, and each invoke calls closeUpdateResultToast
 * on that model.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.home.viewModel.HomeViewModel

class CloseToastAction21(private val model: HomeViewModel) : () -> Unit {
        override fun invoke() {
            model.closeUpdateResultToast()
        }
    }
