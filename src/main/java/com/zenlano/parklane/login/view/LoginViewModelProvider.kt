/*
 * Resolves LoginViewModel through Koin, as a no-argument function that can be handed to lazy. Each
 * call looks the view model up in the activity's ViewModelStore under the activity's Koin scope,
 * so repeated calls return the instance the store already holds.
 */
package com.zenlano.parklane.login.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.login.viewModel.LoginViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * LoginViewModel 提供者
 */
class LoginViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LoginViewModel> {

    /**
     * Reading activity.viewModelStore throws before the activity is attached to its application,
     * so this must not be invoked earlier.
     */
    override fun invoke(): LoginViewModel {
        return resolveViewModel(
            LoginViewModel::class,
            activity.viewModelStore,
            key = null,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
    }
}
