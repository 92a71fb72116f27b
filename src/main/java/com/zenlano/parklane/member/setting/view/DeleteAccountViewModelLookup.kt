/*
 * Resolves a DeleteAccountViewModel through Koin each time it is invoked. The view model is held
 * in the activity's ViewModelStore and resolved within the activity's Koin scope, using the
 * optional qualifier and parameters.
 */
package com.zenlano.parklane.member.setting.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.member.setting.viewModel.DeleteAccountViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class DeleteAccountViewModelLookup(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) : () -> DeleteAccountViewModel {
    override fun invoke(): DeleteAccountViewModel {
        // When no extras producer is given, the activity's default creation extras are used, read
        // at invoke time rather than at construction.
        val extrasFactory: () -> CreationExtras = extrasProducer ?: { this.activity.defaultViewModelCreationExtras }
        val koinScope: Scope = this.activity.getKoinScope()
        return resolveViewModel<DeleteAccountViewModel>(DeleteAccountViewModel::class, this.activity.viewModelStore, null, extrasFactory.invoke(), qualifier, koinScope, parameters)
    }
}
