/*
 * Builds the CouponListViewModel for an activity through Koin. The class is a no-argument
 * function, so it can be handed to a lazy delegate. Each call resolves the view model against the
 * activity's ViewModelStore and Koin scope, with the optional qualifier and parameters passed
 * through unchanged.
 */
package com.zenlano.parklane.coupon.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.coupon.viewModel.CouponListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CouponListViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<CouponListViewModel> {
    override fun invoke(): CouponListViewModel {
        // Extras from the caller win; when no producer was given, the activity's default creation
        // extras are used instead.
        val extras: CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope: Scope = activity.getKoinScope()
        return resolveViewModel<CouponListViewModel>(
            vmClass = CouponListViewModel::class,
            viewModelStore = activity.viewModelStore,
            qualifier = qualifier,
            extras = extras,
            scope = scope,
            key = null,
            parameters = parameters,
        )
    }
}
