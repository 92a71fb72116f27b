/*
 * Lambda factory that resolves a LaunchViewModel through Koin. The instance is held in the
 * activity's ViewModelStore and built within the activity's Koin scope, using the given qualifier
 * and parameters.
 */
package com.zenlano.parklane.login.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.login.viewModel.LaunchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LaunchViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
): () -> ViewModel {
    override fun invoke(): ViewModel {
        // Caller-supplied extras take precedence. Without a producer, the activity's default
        // creation extras are used. Passing null as the key lets Koin pick the store key itself.
        return resolveViewModel(
            LaunchViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
