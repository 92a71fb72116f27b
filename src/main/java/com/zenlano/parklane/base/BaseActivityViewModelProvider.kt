/*
 * Supplies a BaseViewModel through Koin, resolved against the given activity's ViewModelStore,
 * creation extras and Koin scope, with an optional qualifier and parameters.
 */
package com.zenlano.parklane.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BaseActivityViewModelProvider : () -> ViewModel {
    /**
     * Holds the owning activity, which provides the store, the default extras and the Koin scope.
     */
    private val thisViewModel : ComponentActivity
    private val qualifier : Qualifier?
    private val extrasProducer : (() -> CreationExtras)?
    private val parameters : (() -> ParametersHolder)?

    override fun invoke() : ViewModel {
        val viewModelStore = thisViewModel.viewModelStore
        // Always resolves BaseViewModel whatever the caller needs; extras come from the producer
        // when one is given, otherwise from the activity's defaults.
        return resolveViewModel(
            BaseViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = thisViewModel.getKoinScope(),
            parameters = parameters
        )
    }

    /**
     * Null producer and parameters mean Koin's default behaviour.
     */
    constructor(
        thisViewModel : ComponentActivity,
        qualifier : Qualifier?,
        extrasProducer : (() -> CreationExtras)?,
        parameters : (() -> ParametersHolder)?
    ) {
        this.thisViewModel = thisViewModel
        this.qualifier = qualifier
        this.extrasProducer = extrasProducer
        this.parameters = parameters
    }
}
