/*
 * Builds a FavoriteViewModel through Koin whenever this object is invoked. It resolves the view
 * model against the activity's ViewModelStore and Koin scope, so the instance belongs to that
 * activity's store.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.member.favorite.viewModel.FavoriteViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FavoriteViewModelResolver(
    private val activity: ComponentActivity,
    val qualifier: Qualifier?,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Creation extras come from extrasProducer when one was given, otherwise from the
        // activity's default extras. The qualifier and parameters are passed through unchanged.
        return resolveViewModel(
            FavoriteViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
