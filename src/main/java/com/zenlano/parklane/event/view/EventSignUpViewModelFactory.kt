/*
 * Builds the sign-up view model on demand by resolving it through Koin. It binds the view model to
 * the activity's ViewModelStore and Koin scope. The qualifier and parameter producer are passed
 * through unchanged. The creation extras come from the given producer when there is one.
 */
package com.zenlano.parklane.event.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.event.viewModel.EventSignUpViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EventSignUpViewModelFactory(
    private val activity:ComponentActivity,
    private val qualifier:Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> EventSignUpViewModel) {
    override fun invoke(): EventSignUpViewModel {
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // If no extras producer was supplied, the activity's default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            EventSignUpViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
