/*
 * Supplies a factory lambda that looks the view model up in the activity's own ViewModelStore.
 * Repeated calls therefore return the instance already stored there, and that instance outlives
 * configuration changes rather than being rebuilt each time.
 */
package com.zenlano.parklane.home.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.home.viewModel.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [HomeViewModel] for the activity through Koin.
 */
class HomeActivitySpecialInlinedViewModelDefault1(
    val activity: ComponentActivity,
    val qualifier: Qualifier?,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // With no extras producer, the activity's default creation extras are used. The key
        // argument is null. The qualifier, the activity's Koin scope and the parameters lambda are
        // passed through unchanged.
        return resolveViewModel(
            HomeViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
