package com.zenlano.parklane

import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin

/** An end-to-end test: the stub server with its seed, then the app launched from its launcher. One test a class. */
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

    /** First start, then a seeded member logs in from the start page and lands on Home. */
    fun login(mobile: String = "0912345678", password: String = "Parklane123"): AppHost {
        consent()
        host.click(s(R.string.login_or_register))
        host.type("1", mobile).click(s(R.string.next_step))
        host.type("1", password).click(s(R.string.next_step))
        host.idle(1000)
        return host
    }
}
