/*
 * Sends task failures to BaseActivity.handleFailure; the Int constructor argument is discarded.
 */
package com.zenlano.parklane.base

import com.google.android.gms.tasks.OnFailureListener

class BaseActivityExternalSyntheticLambda17() : OnFailureListener {
    constructor(unused: Int) : this()

    override fun onFailure(exc: Exception) {
        BaseActivity.handleFailure(exc)
    }
}
