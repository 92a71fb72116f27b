package com.zenlano.parklane

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start command (README): `./start.sh STEP…` runs the app under Robolectric from its
 * launcher activity against the stub server, takes each step, and after each prints the current
 * activity and the texts on screen, and writes target/start/step-N.png where native graphics runs.
 * Steps: `click:TEXT` (a finger's touch; `click:TEXT#N`, the N-th showing TEXT; `click:@N`, the N-th clickable item), `type:FIELD=VALUE` (FIELD is the
 * field's number or a text it shows; VALUE `sms:MOBILE` is the code or password in the last text to MOBILE), `back`, `wait:MS`, `restart` (close the app and launch it again),
 * `scan:TEXT` (the camera reads a QR code on the scan screen), `sms:MOBILE` (the last text to MOBILE arrives, for the app's SMS autofill), `push:KEY=VALUE,…` (a push arrives),
 * `tap-notification` (the posted notification is tapped), `tap:X,Y` (a tap at X,Y dp) or `tap:TEXT` (a tap on the text's box), `scroll` (the lists on screen are swiped to their end; `scroll:TEXT`, until TEXT shows), `press:TEXT`
 * (a tap right on the text, for a button inside a clickable box), `open:URL` (another app
 * opens a link), `permission:allow` or `permission:deny` (the answer to the system's permission dialog),
 * `settle:MS` (how long each later step lets the app run before the screen is read), `ime:N` (the
 * keyboard's action key, e.g. Done, on the N-th text field).
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun run() {
        AppHost.startServer()
        val steps = System.getProperty("parklane.steps").orEmpty().split('\u0001').filter { it.isNotEmpty() }
        val png = System.getProperty("robolectric.graphicsMode") == "NATIVE"
        val host = AppHost()
        fun show(n: Int, what: String) {
            println("== $n: $what\n${host.describe()}")
            if (png) File("target/start/step-$n.png").also { host.png(it); println("  png: $it") }
        }
        host.launch()
        show(0, "launch")
        steps.forEachIndexed { i, step ->
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> host.click(arg)
                "type" -> arg.split('=', limit = 2).let { (field, value) ->
                    host.type(field, if (value.startsWith("sms:")) host.fromSms(value.drop(4)) else value)
                }
                "back" -> host.back()
                "wait" -> host.idle(arg.toLong())
                "restart" -> { host.closeAll(); host.launch() }
                "scan" -> host.scan(arg)
                "sms" -> host.sms(arg)
                "push" -> host.push(arg.split(',').associate { it.substringBefore('=') to it.substringAfter('=') })
                "tap-notification" -> host.tapNotification()
                "press" -> host.press(arg)
                "tap" -> arg.split(',').let { xy -> xy.getOrNull(1)?.toFloatOrNull()?.let { host.tap(xy[0].toFloat(), it) } ?: host.tap(arg) }
                "open" -> host.open(arg)
                "permission" -> host.permit(arg == "allow")
                "scroll" -> if (arg.isEmpty()) host.scroll() else host.scroll(arg)
                "settle" -> host.settleMs = arg.toLong()
                "ime" -> host.ime(arg)
                else -> error("unknown step '$step'")
            }
            show(i + 1, step)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("parklane.steps", args.joinToString("\u0001"))
            val result = JUnitCore.runClasses(StartRun::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
