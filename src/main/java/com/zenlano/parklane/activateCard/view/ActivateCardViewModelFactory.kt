/*
 * Resolves an ActivateViewModel through Koin for one activity, using that activity's
 * ViewModelStore and Koin scope, so repeated calls get the instance already held in the store.
 */
package com.zenlano.parklane.activateCard.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.activateCard.viewModel.ActivateViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActivateCardViewModelFactory(
    private val viewModelOwner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ActivateViewModel {
    override fun invoke(): ActivateViewModel {
        val store = viewModelOwner.viewModelStore
        // Extras from the caller's producer are used first; without a producer, the activity's
        // default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: viewModelOwner.defaultViewModelCreationExtras
        val scope = viewModelOwner.getKoinScope()
        return resolveViewModel(
            ActivateViewModel::class,
            store,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
