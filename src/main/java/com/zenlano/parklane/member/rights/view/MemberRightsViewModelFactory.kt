/*
 * Resolves a MemberRightsViewModel through Koin each time it is invoked, so it can serve wherever
 * a () -> ViewModel producer is expected; the ViewModelStore and the Koin scope both come from the
 * given activity.
 */
package com.zenlano.parklane.member.rights.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.member.rights.viewModel.MemberRightsViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MemberRightsViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Extras from the caller's producer win; without a producer the activity's default creation
     * extras are used, while qualifier and parameters pass through as given, possibly null.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = MemberRightsViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters,
    )
}
