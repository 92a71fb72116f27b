/*
 * Resolves a NotificationCenterViewModel for an activity through Koin, stored in that activity's
 * own ViewModelStore.
 */
package com.zenlano.parklane.member.notification.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlano.parklane.member.notification.viewModel.NotificationCenterViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Without an extrasProducer, the activity's default creation extras are used, while parameters is
 * passed on as a lambda rather than invoked here.
 */
fun ComponentActivity.provideNotificationCenterViewModel(
    qualifier: Qualifier? = null,
    extrasProducer: (() -> CreationExtras)? = null, // Creational Extras
    parameters: (() -> ParametersHolder)? = null, // Parameters
) = resolveViewModel(
    NotificationCenterViewModel::class,
    viewModelStore,
    extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras,
    qualifier = qualifier,
    scope = getKoinScope(),
    parameters = parameters
)
