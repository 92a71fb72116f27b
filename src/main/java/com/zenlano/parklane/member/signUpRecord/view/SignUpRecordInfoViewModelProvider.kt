package com.zenlano.parklane.member.signUpRecord.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenlano.parklane.member.signUpRecord.viewModel.SignUpRecordInfoViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the SignUpRecordInfoViewModel from this activity's store, falling back to the default creation extras
@OptIn(KoinInternalApi::class)
fun ComponentActivity.rememberViewModelFactoryProvider(
    qualifier: Qualifier? = null,
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: ParametersDefinition? = null,
): () -> SignUpRecordInfoViewModel = {
    val viewModelStore = viewModelStore
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    val koinScope = getKoinScope()
    resolveViewModel(
        SignUpRecordInfoViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = koinScope,
        parameters = parameters
    )
}
