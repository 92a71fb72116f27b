package com.zenlano.parklane.activateCard.view

import android.view.View
import android.view.WindowInsets

class ActivateCardActivityExternalSyntheticLambda12() : View.OnApplyWindowInsetsListener {
    // The argument is ignored; this creates the same listener as the no-argument constructor.
    constructor(ignored: Int) : this()

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        ActivateCardActivity.applyWindowInsets(view, insets)
        // The same insets object is returned untouched after the activity's handler runs, so
        // nothing is consumed here.
        return insets
    }
}
