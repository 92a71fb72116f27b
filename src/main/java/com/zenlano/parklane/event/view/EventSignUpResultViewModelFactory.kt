/*
 * Builds an EventSignUpResultViewModel through Koin when invoked, using the given activity's view
 * model store and Koin scope, plus the optional qualifier and parameters.
 */
package com.zenlano.parklane.event.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.event.viewModel.EventSignUpResultViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EventSignUpResultViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> ViewModel) {
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Caller-supplied creation extras take precedence; when no producer is given, the
        // activity's default creation extras are used instead.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            EventSignUpResultViewModel::class,
            store,
            null,
            extras,
            qualifier,
            koinScope,
            parameters)
    }
}
