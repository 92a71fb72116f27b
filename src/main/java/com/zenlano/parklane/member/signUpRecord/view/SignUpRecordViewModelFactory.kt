/*
 * Builds SignUpRecordListViewModel through Koin when invoked as a function, so it can serve as a
 * lazy producer. The view model is resolved against the activity's view model store and Koin
 * scope, with the qualifier and parameters passed through.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.member.signUpRecord.viewModel.SignUpRecordListViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

class SignUpRecordViewModelFactory(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?, private val parameters: ParametersDefinition?) :
    Function0<SignUpRecordListViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SignUpRecordListViewModel {
        val viewModelStore = activity.viewModelStore
        // A null extrasProducer falls back to the activity's default creation extras.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(SignUpRecordListViewModel::class, viewModelStore, extras = defaultExtras, qualifier = qualifier, scope = activity.getKoinScope(), parameters = parameters)
    }
}
