/*
 * Callback that reads the card state on each call and passes its additionalId to
 * getCustomerAdditional.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.AdditionalCard

class GetCustomerAdditionalAction(
    private val additionalCard: State<AdditionalCard?>,
    private val activity: ActivateCardActivity
) :
    () -> Unit {

    override fun invoke() {
        val card = additionalCard.value
        // While no card is loaded, invoking does nothing.
        if (card != null) {
            activity.mViewModel.getCustomerAdditional(card.additionalId)
        }
    }

}
