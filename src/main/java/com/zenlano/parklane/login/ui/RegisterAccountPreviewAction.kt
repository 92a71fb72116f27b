/*
 * Accepts a registration body and discards it, so invoking it has no effect.
 */
package com.zenlano.parklane.login.ui

import com.zenlano.parklane.api.model.body.RegisterBody

class RegisterAccountPreviewAction : Function1<RegisterBody, Unit> {
    override operator fun invoke(registerInfo: RegisterBody) {
    }
}
