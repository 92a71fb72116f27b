package com.zenlano.parklane

import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin

/** A job's test: the stub server with its seed, then the app launched from its launcher. One test a class. */
abstract class AppTest {
    lateinit var host: AppHost
    fun s(id: Int, vararg args: Any): String = host.app.getString(id, *args)

    @Before
    fun start() {
        AppHost.startServer()
        host = AppHost().launch()
    }

    @After
    fun stop() {
        if (::host.isInitialized) host.closeAll()
        stopKoin()
    }

    /** The first start's two consents, answered. */
    fun consent(analytics: Int = R.string.allowed_analytics, screenshots: Int = R.string.agree_screen_shot) {
        host.click(s(analytics))
        host.click(s(screenshots))
    }
}
