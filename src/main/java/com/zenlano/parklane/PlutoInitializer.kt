/*
 * Exposes one init hook taking the Application; its body does nothing.
 */
package com.zenlano.parklane

import android.app.Application

object PlutoInitializer {




    fun init(application: Application) {


    }
}
