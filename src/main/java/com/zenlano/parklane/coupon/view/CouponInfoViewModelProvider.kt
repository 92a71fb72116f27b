/*
 * Resolves a CouponInfoViewModel through Koin as a no-argument function object. The instance is
 * kept in the activity's ViewModelStore and resolved from the activity's Koin scope.
 */
package com.zenlano.parklane.coupon.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.coupon.viewModel.CouponInfoViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Returns a [CouponInfoViewModel] instance.
 */
class CouponInfoViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CouponInfoViewModel {
    override fun invoke(): CouponInfoViewModel {
        // Extras come from extrasProducer when it is set, otherwise from the activity's default
        // creation extras; parameters stay a function and are passed through without being
        // invoked.
        return resolveViewModel(
            vmClass = CouponInfoViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            parameters = parameters,
            scope = activity.getKoinScope()
        )
    }
}
