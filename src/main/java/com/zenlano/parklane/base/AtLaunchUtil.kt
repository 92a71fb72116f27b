package com.zenlano.parklane.base

import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

object AtLaunchUtil {
    /**
     * Clears the stored login (DataStore.logout) when the user goes back to login.
     */
    fun resetDataWhenBackToLogin(clearLogin: Boolean) {
        if (clearLogin) {
            MainScope().launch { KoinJavaComponent.get<DataStore>(DataStore::class.java).logout() }
        }
    }
}
