/*
 * A Function0<Unit> callback, for places that need a lambda with no effect.
 */
package com.zenlano.parklane.member.setting.viewModel

internal class CitiesDistrictsLambda0 : Function0<Unit> {

    override fun invoke(
    ) {
        // Intentionally does nothing.
    }
}
