/*
 * Sends task failures to OnCreateLambdaHost.handleFailure; the Int constructor argument is
 * discarded.
 */
package com.zenlano.parklane.base

import com.google.android.gms.tasks.OnFailureListener

class OnCreateExternalSyntheticLambda2() : OnFailureListener {
    constructor(unused: Int) : this()

    override fun onFailure(exc: Exception) {
        OnCreateLambdaHost.handleFailure(exc)
    }
}
