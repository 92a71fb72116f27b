/*
 * Application entry point: on creation it starts Koin with four modules, then passes itself to
 * ResourceUtil.
 */
package com.zenlano.parklane

import android.app.Application
import com.zenlano.parklane.util.ResourceUtil
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class ParklaneApplication : Application() {

    override fun onCreate(){
        super.onCreate()

        startKoin {
            androidLogger()
            androidContext(this@ParklaneApplication )
            modules(viewModelModule, apiModule, repositoryModule, dataBaseModule)
        }

        ResourceUtil.setApplication(this)
    }

    companion object {
        /**
         * Process-wide flag in the companion object; it starts false and nothing in this class
         * changes it.
         */
        var allowScreenShot : Boolean = false
    }
}
