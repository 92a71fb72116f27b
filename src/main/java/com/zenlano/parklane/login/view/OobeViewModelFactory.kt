package com.zenlano.parklane.login.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.login.viewModel.OOBEViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [OOBEViewModel] from Koin for [activity], falling back to the activity's default
 * creation extras when no extras producer is given or it yields none.
 */
class OobeViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> OOBEViewModel {
    /**
     * Stored in the activity's viewModelStore, so repeated calls share one instance across
     * configuration changes. Extras come from extrasProducer when it is given, otherwise from the
     * activity defaults.
     */
    override fun invoke(): OOBEViewModel = resolveViewModel(
        OOBEViewModel::class,
        activity.viewModelStore,
        null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier,
        activity.getKoinScope(),
        parameters
    )
}
