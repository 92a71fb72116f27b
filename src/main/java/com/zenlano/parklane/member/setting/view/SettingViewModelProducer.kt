/*
 * Resolves a SettingViewModel through Koin for one activity and can be passed wherever a producer
 * function is expected. Each call returns the model held in the activity's ViewModelStore, or
 * creates one in the activity's Koin scope using the given qualifier and parameters.
 */
package com.zenlano.parklane.member.setting.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.member.setting.viewModel.SettingViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SettingViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SettingViewModel {

    override fun invoke(): SettingViewModel {
        val store = activity.viewModelStore
        // Extras from extrasProducer win, and the activity defaults apply only when no producer
        // was given.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        return resolveViewModel(
            SettingViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
