/*
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
package com.zenlano.parklane.home.ui.member

class ChangeAddressBottomSheetSyntheticLambda2 : Function0<Unit> {
    override fun invoke() {
    }
}
