/*
 * Resolves NotificationViewModel through Koin as a function object that a lazy view-model holder
 * can call. Each call reads the activity's store, creation extras and Koin scope at that moment,
 * not at construction.
 */
package com.zenlano.parklane.member.notification.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.member.notification.viewModel.NotificationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NotificationViewModelProviderLambda(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val factoryPromise = activity.viewModelStore
        // Caller-supplied extras win; without a producer the activity's default extras are used,
        // which carry its intent arguments for a SavedStateHandle.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scopeDefinition = activity.getKoinScope()
        // The null key stores the model under the default key for its class; qualifier and
        // parameters pass straight to the Koin definition.
        return resolveViewModel(
            NotificationViewModel::class,
            factoryPromise,
            null,
            extras,
            qualifier,
            scopeDefinition,
            parameters,
        )
    }
}
