package com.zenlano.parklane

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import android.view.WindowManager
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.RemoteMessage
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import com.zenlano.parklane.service.PkLaneFirebaseMessagingService
import stub.DeviceCamera
import stub.MallApiServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * Robolectric is this app's host here: this plays the part of Android's activity manager and of a
 * person at the screen. It launches the manifest's launcher activity, launches each activity that
 * the app starts and shows it, hands a finished activity's result back to the one below it, and
 * reads and touches the Compose screen through its semantics (what accessibility services see).
 * Intents for other apps (dialer, maps, browser, share, calendar) are recorded in [external].
 */
class AppHost(private val out: (String) -> Unit = ::println) {
    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int?, val intent: Intent) {
        val activity: Activity get() = controller.get()
        var shown = true

        fun hide() { if (shown) controller.pause().stop(); shown = false }
        fun close() { hide(); controller.destroy() }
    }

    private val stack = ArrayList<Entry>()
    /** Finished activities, stopped, that Android destroys a little later (what they started, e.g. a storage write, still ends). */
    private val dying = ArrayList<Pair<Entry, Long>>()
    private val roots = LinkedHashSet<ViewRootForTest>()
    val external = ArrayList<Intent>()
    private val scratch = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val app: Context get() = RuntimeEnvironment.getApplication()
    val top: Activity get() = stack.last().activity

    init {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // Frames run as the app's time is advanced (idle), so endless animations don't stall it.
        ShadowChoreographer.setPaused(true)
        // As at install: the manifest's normal permissions are granted, the runtime ones are asked for.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*requested.orEmpty().filter { it !in RUNTIME }.toTypedArray())
        // As at process start: the manifest's content providers are created (Firebase, androidx.startup).
        if (providersFor !== app) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
            providersFor = app
        }
        DeviceCamera.install(app)
        // As on a phone that is online: the active network reaches the internet (Coil loads no image over a network without it).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!.also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Stand-in for the device's calendar app: only its package is installed, so the app's calendar check
        // passes and its ACTION_INSERT intent goes out (recorded in [external]).
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.google.android.calendar" })
    }

    /** Starts the launcher activity named in the manifest, as a tap on the app's icon does. */
    fun launch(extras: Intent.() -> Unit = {}): AppHost {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.component = ComponentName(info.packageName, info.name).also { intent.setPackage(null) }
        intent.extras()
        start(intent, null)
        settle()
        return this
    }

    /** Closes every activity, as when the app's process ends; storage stays for the next launch. */
    fun closeAll() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).close()
        dying.onEach { it.first.close() }.clear()
        roots.clear()
        idle(200)
    }

    private fun start(intent: Intent, requestCode: Int?) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        val existing = stack.indexOfFirst { it.activity.javaClass == cls }
        val clearTop = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
        val single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        if (existing >= 0 && (single || clearTop) && (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TOP || existing == stack.size - 1)) {
            while (stack.size - 1 > existing) stack.removeAt(stack.size - 1).close()
            val e = stack.last()
            if (e.shown) e.controller.pause().newIntent(intent).resume() else { e.controller.newIntent(intent).restart().resume(); e.shown = true }
            return
        }
        stack.lastOrNull()?.hide()
        stack += Entry(Robolectric.buildActivity(cls, intent).setup(), requestCode, intent)
    }

    /**
     * Runs the main looper for [ms] of the app's time, and as much real time: Compose's delay() and
     * java.util.Timer, network answers and background work run on the wall clock.
     */
    fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            left -= 50
            follow()
            dying.removeAll { (e, at) -> (SystemClock.uptimeMillis() >= at).also { if (it) e.close() } }
            // As a device draws each frame: Compose lays out what it composed (see layOut).
            screenRoots().forEach { layOut(it.view) }
        }
    }

    /** Lets the app run until what it started has happened (network answers, animations, new screens). */
    fun settle(ms: Long = settleMs) = idle(ms)

    /** How long each step lets the app run (`settle:MS`): shorter to read a toast, which shows for 1.5 s. */
    var settleMs = 2500L

    /** Does what Android does with activities that the app started or finished. */
    private fun follow() {
        while (true) {
            val top = stack.lastOrNull() ?: return
            // Robolectric logs a start both for the application and, with its request code, for the activity.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (intent != null) {
                val forResult = shadowOf(top.activity).peekNextStartedActivityForResult()
                    ?.takeIf { it.intent.filterEquals(intent) }?.also { shadowOf(top.activity).nextStartedActivityForResult }
                val consent = smsConsent?.takeIf { it.first.filterEquals(intent) }
                if (consent != null) {
                    // The consent dialog (Play services), answered Allow: the message goes back to the app.
                    smsConsent = null
                    shadowOf(top.activity).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, consent.second))
                    continue
                }
                val target = intent.component ?: intent.resolveActivity(app.packageManager)
                    ?.takeIf { it.packageName == app.packageName }
                if (target == null || target.packageName != app.packageName) {
                    external += intent
                    out("started outside the app: $intent${intent.extras?.let { " extras=" + it.keySet().associateWith { k -> it.get(k) } } ?: ""}")
                } else {
                    intent.component = target
                    start(intent, forResult?.requestCode?.takeIf { it >= 0 })
                }
                continue
            }
            val finishing = stack.lastOrNull { it.activity.isFinishing } ?: return
            val i = stack.indexOf(finishing)
            stack.removeAt(i)
            val result = shadowOf(finishing.activity)
            finishing.hide()
            dying += finishing to SystemClock.uptimeMillis() + 100
            roots.removeAll { activityOf(it.view.context) == finishing.activity }
            if (i == stack.size && stack.isNotEmpty()) {
                val below = stack.last()
                if (finishing.requestCode != null) {
                    shadowOf(below.activity).receiveResult(finishing.intent, result.resultCode, result.resultIntent)
                }
                if (!below.shown) { below.controller.restart().resume(); below.shown = true }
            }
        }
    }

    private fun activityOf(c: Context): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> activityOf(c.baseContext)
        else -> null
    }

    /** The Compose roots of the top activity, its dialogs and pop-ups first when they are open. */
    private fun screenRoots(): List<ViewRootForTest> =
        roots.filter { it.view.isAttachedToWindow && activityOf(it.view.context) == stack.lastOrNull()?.activity }.reversed()

    /**
     * Compose measures and lays out when it draws: a screen no one draws is drawn here, unseen.
     * Without native graphics a zero-sized vector can't be cached as a bitmap; the layout is done by then.
     */
    private fun layOut(v: View) = runCatching { v.draw(Canvas(scratch)) }

    private fun nodes(node: SemanticsNode, acc: MutableList<SemanticsNode> = ArrayList()): List<SemanticsNode> {
        acc += node
        node.children.forEach { nodes(it, acc) }
        return acc
    }

    private fun allNodes() = screenRoots().onEach { layOut(it.view) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun textOf(n: SemanticsNode): String {
        val c = n.config
        val parts = (c.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(c.getOrNull(SemanticsProperties.EditableText)?.text) +
            (c.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        return parts.filter { it.isNotBlank() }.joinToString(" ")
    }

    private fun clickables() = allNodes().filter { SemanticsActions.OnClick in it.config }

    /** The texts on screen, one a line; `[n]` marks what can be clicked by number. */
    fun screen(): List<String> {
        val clickable = clickables().map { it.id }
        return allNodes().mapNotNull { n ->
            val t = textOf(n)
            val k = clickable.indexOf(n.id)
            val field = if (SemanticsActions.SetText in n.config) "<field> " else ""
            when {
                k >= 0 -> "[${k + 1}] $field$t"
                t.isNotEmpty() && !transparent(n) -> "$field$t"
                else -> null
            }
        }
    }

    fun texts(): String = screen().joinToString("\n")

    /**
     * Drawn at alpha 0 by its own or a parent's layer (a pop-up not yet placed, a tooltip being measured, a card
     * faded out): no one sees its text.
     */
    private fun transparent(n: SemanticsNode) = generateSequence(n.layoutInfo) { it.parentInfo }.any { l ->
        l.getModifierInfo().any { m ->
            runCatching { m.extra!!.javaClass.getDeclaredField("graphicsLayer").apply { isAccessible = true }.get(m.extra) as GraphicsLayer }
                .getOrNull()?.alpha == 0f
        }
    }

    /** Clicks the item showing [text] (`TEXT#n`: the n-th showing it; `@n`: the n-th clickable item in [screen]) with a finger's touch. */
    fun click(text: String): AppHost {
        touch(find(text), text)
        settle()
        return this
    }

    private fun find(text: String): SemanticsNode {
        if (text.startsWith("@")) return clickables()[text.drop(1).toInt() - 1]
        val nth = Regex("(.+)#(\\d+)").matchEntire(text)?.groupValues
        val t = nth?.get(1) ?: text
        return allNodes().filter { textOf(it) == t }.getOrNull((nth?.get(2)?.toInt() ?: 1) - 1)
            ?: allNodes().firstOrNull { textOf(it).contains(t) }
            ?: error("no '$text' on screen:\n${texts()}")
    }

    /**
     * A finger on the centre of [node]'s visible box (without native graphics, where text measures zero wide,
     * of the nearest box that has a size). Where that point is off
     * the screen (or scrolled out of its list), or a window or element above takes the touch there, this says so
     * and touches nothing.
     */
    private fun touch(node: SemanticsNode, what: String) {
        val roots = screenRoots()
        val root = roots.first { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).any { it.id == node.id } }
        var sized = node
        while ((sized.size.width == 0 || sized.size.height == 0) && sized.parent != null) sized = sized.parent!!
        val seen = sized.boundsInRoot
        val c = seen.center
        val d = app.resources.displayMetrics.density
        val at = "(%.0f, %.0f dp)".format(c.x / d, c.y / d)
        if (seen.width <= 0f || seen.height <= 0f) {
            // Without native graphics a line of text measures about twice a device's height, so a page that fits the
            // screen there can reach below it here: where nothing scrolls it into view, its click runs.
            val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            if (System.getProperty("robolectric.graphicsMode") != "NATIVE" && sized.positionInRoot.y > 0 && target != null &&
                generateSequence(node) { it.parent }.none { SemanticsProperties.VerticalScrollAxisRange in it.config }) {
                if (SemanticsProperties.Disabled !in target.config) target.config[SemanticsActions.OnClick].action?.invoke()
                return
            }
            return out("click:$what: not touched, it lies off the screen (at %.0f dp from the top); scroll to it".format(sized.positionInRoot.y / d))
        }
        val on = IntArray(2).also { root.view.getLocationOnScreen(it) }
        // A window above takes the touch where it lies, a dialog everywhere; a pop-up that watches for outside
        // touches (a tooltip) is told of it (outside) and lets it through.
        val above = roots.map { it.view.rootView }.distinct().takeWhile { it !== root.view.rootView }.firstOrNull { v ->
            val flags = (v.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            val w = IntArray(2).also { v.getLocationOnScreen(it) }
            flags and WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH == 0 &&
                (flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 ||
                    (c.x + on[0] - w[0]).let { it >= 0 && it < v.width } && (c.y + on[1] - w[1]).let { it >= 0 && it < v.height })
        }
        if (above != null) {
            val shown = roots.filter { it.view.rootView === above }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            return out("click:$what: not touched, a window above (${shown.map(::textOf).firstOrNull { it.isNotEmpty() } ?: "no text"}) takes the touch at $at")
        }
        // Compose hands a touch to the topmost clickable under the finger: the last one drawn there. (What takes
        // touches without a click action, a sheet's button, shows no such sign: the touch itself decides.)
        val hit = nodes(root.semanticsOwner.unmergedRootSemanticsNode).lastOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(c) }
        var p: SemanticsNode? = node
        while (p != null && SemanticsActions.OnClick !in p.config) p = p.parent
        while (hit != null && p != null && p.id != hit.id) p = p.parent
        if (hit != null && p == null && generateSequence(node) { it.parent }.any { SemanticsActions.OnClick in it.config }) {
            val name = nodes(hit).map(::textOf).firstOrNull { it.isNotEmpty() }?.let { "'$it'" } ?: "@${clickables().indexOfFirst { it.id == hit.id } + 1}"
            return out("click:$what: not touched, $name above it takes the touch at $at")
        }
        outside(root.view)
        // Without native graphics a clickable whose content measures zero wide has no box to meet: its click runs.
        val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        if (target != null && (target.size.width == 0 || target.size.height == 0)) {
            if (SemanticsProperties.Disabled !in target.config) target.config[SemanticsActions.OnClick].action?.invoke()
            return
        }
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        idle(50)
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c.x, c.y, 0))
    }

    /** A finger's swipe on the list that holds [text] until its middle shows on the screen (`scroll:TEXT`). */
    fun scroll(text: String): AppHost {
        val node = find(text)
        var s: SemanticsNode? = node
        while (s != null && SemanticsProperties.VerticalScrollAxisRange !in s.config) s = s.parent
        s?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, node.positionInRoot.y + node.size.height / 2f - s.boundsInRoot.center.y)
        settle()
        return this
    }

    /** A finger's tap on the item showing [text], for what takes touches under a clickable container (a sheet's tags). */
    fun tap(text: String): AppHost {
        tap(allNodes().lastOrNull { textOf(it) == text } ?: error("no '$text' on screen:\n${texts()}"))
        settle()
        return this
    }

    /** A finger's tap on the middle of [node], for what takes touches rather than clicks. */
    private fun tap(node: SemanticsNode, at: Offset? = null) {
        val root = screenRoots().first { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).any { it.id == node.id } }
        // Without native graphics text measures zero wide: tap the nearest box that has a size.
        var sized: SemanticsNode? = node
        while (at == null && sized != null && (sized.size.width == 0 || sized.size.height == 0)) sized = sized.parent
        val spot = { n: SemanticsNode -> n.positionInRoot + (at ?: Offset(n.size.width / 2f, n.size.height / 2f)) }
        var c = spot(sized ?: node)
        // What lies below or above the window is first scrolled into view, as a person does.
        if (c.y < 0 || c.y > root.view.height) {
            var s: SemanticsNode? = node
            while (s != null && SemanticsProperties.VerticalScrollAxisRange !in s.config) s = s.parent
            s?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, c.y - root.view.height / 2f)
            idle(1000)
            layOut(root.view)
            c = spot(sized ?: node)
        }
        outside(root.view)
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        idle(50)
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c.x, c.y, 0))
    }

    /**
     * A finger's tap right where [text] shows (at its start where text measures zero wide), for a
     * button that takes touches, not clicks, inside a box that is itself clickable (the last one
     * showing it: a dialog's button over the screen's).
     */
    fun press(text: String): AppHost {
        val node = allNodes().lastOrNull { textOf(it) == text } ?: error("no '$text' on screen:\n${texts()}")
        tap(node, if (node.size.height > 0) Offset(node.size.width / 2f, node.size.height / 2f) else null)
        settle()
        return this
    }

    /** As the window manager does, a finger down elsewhere is reported to the pop-ups that watch for it (tooltips close on it). */
    private fun outside(target: View) {
        screenRoots().map { it.view.rootView }.distinct().filter { it !== target.rootView }.forEach { v ->
            val lp = v.layoutParams as? WindowManager.LayoutParams ?: return@forEach
            if (lp.flags and WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH != 0) {
                val t = SystemClock.uptimeMillis()
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
            }
        }
    }

    /** Types into a text field: the n-th field on screen (from 1), or the one showing [field]. */
    fun type(field: String, value: String): AppHost {
        val fields = allNodes().filter { SemanticsActions.SetText in it.config }
        val node = field.toIntOrNull()?.let { fields[it - 1] }
            ?: fields.firstOrNull { f -> nodes(f).any { textOf(it).contains(field) } }
            ?: error("no field '$field' on screen:\n${texts()}")
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        settle()
        return this
    }

    /** The soft keyboard's action key (Done, Search…) on the n-th text field (from 1): the device's keyboard is not rebuilt. */
    fun ime(field: String): AppHost {
        allNodes().filter { SemanticsActions.OnImeAction in it.config }[field.toInt() - 1].config[SemanticsActions.OnImeAction].action?.invoke()
        settle()
        return this
    }

    /** A finger's swipe up on each scrolling list or page on screen, to its end. */
    fun scroll(): AppHost {
        allNodes().filter { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
            .forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 100000f) }
        settle()
        return this
    }

    fun back(): AppHost {
        (stack.lastOrNull()?.activity as? androidx.activity.ComponentActivity ?: error("no activity of the app is open")).onBackPressedDispatcher.onBackPressed()
        settle()
        return this
    }

    /**
     * The camera and ML Kit's decoder are the device's: this hands a decoded QR text to the scan
     * screen's own result handler, as its analyser does.
     */
    fun scan(text: String): AppHost {
        (top as ScanQrCodeActivity).barcodeResultHandler.onDecoded(text)
        settle()
        return this
    }

    /** The push token Firebase gave this install, once handed to the app (null before). */
    private var fcmToken: String? = null

    /**
     * Delivers a data message to the app's messaging service, as Firebase Cloud Messaging does. Before
     * the first one, Firebase hands the install its new push token through the service's onNewToken.
     */
    fun push(data: Map<String, String>): AppHost {
        val service = Robolectric.buildService(PkLaneFirebaseMessagingService::class.java).create().get()
        if (fcmToken == null) {
            fcmToken = "fcm-" + java.util.UUID.randomUUID()
            service.onNewToken(fcmToken!!)
            settle()
        }
        service.onMessageReceived(RemoteMessage.Builder("parklane@fcm").setData(data).build())
        settle()
        return this
    }

    /** The consent intent handed to the app with a text, and the text it gives back once allowed. */
    private var smsConsent: Pair<Intent, String>? = null

    /**
     * The stub's last text to [mobile] reaches the phone, and Play services' SMS User Consent hands it
     * to the app: the SMS_RETRIEVED broadcast with a SUCCESS status and a consent intent. When the app
     * starts that intent, the consent is allowed and the message comes back in EXTRA_SMS_MESSAGE.
     */
    fun sms(mobile: String): AppHost {
        val consent = Intent().setPackage("com.google.android.gms")
        smsConsent = consent to lastSms(mobile)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent), SmsRetriever.SEND_PERMISSION) // the permission the app's receiver asks of its sender
        settle()
        return this
    }

    /** What a person reads from the stub's last text to [mobile] to type it: its code or password (its run of letters and digits). */
    fun fromSms(mobile: String): String = Regex("[A-Za-z0-9]{6,}").find(lastSms(mobile))?.value ?: error("nothing to type in the text to $mobile")

    private fun lastSms(mobile: String): String = server?.lastSms(mobile) ?: error("no text was sent to $mobile")

    /** Taps the notification the app posted (id 1), as a person does in the tray. */
    fun tapNotification(): AppHost {
        val nm = app.getSystemService(NotificationManager::class.java)
        val n = shadowOf(nm).getNotification(1) ?: error("no notification posted")
        start(shadowOf(n.contentIntent).savedIntent, null)
        settle()
        return this
    }

    /** A finger's tap at ([x], [y]) dp in the top activity's window, for what shows no text and no click action (icons). */
    fun tap(x: Float, y: Float): AppHost {
        val d = app.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        val v = top.window.decorView
        outside(v)
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * d, y * d, 0))
        idle(50)
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * d, y * d, 0))
        settle()
        return this
    }

    /**
     * Opens a link as another app (browser, chat, camera) hands it to Android: a VIEW intent, routed by
     * the manifest's intent filters to the app's activity, which gets it as a new intent when running.
     */
    fun open(url: String): AppHost {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = intent.resolveActivity(app.packageManager)?.takeIf { it.packageName == app.packageName }
            ?: error("no activity of the app opens $url")
        start(intent, null)
        settle()
        return this
    }


    /** A finger's tap on the end of the [n]-th field (from 1), where its trailing icon sits (no text, no click action there). */
    fun tapFieldEnd(n: Int): AppHost {
        val f = allNodes().filter { SemanticsActions.SetText in it.config }[n - 1]
        tap(f, Offset(f.size.width - 28 * app.resources.displayMetrics.density, f.size.height / 2f))
        settle()
        return this
    }

    /** Draws the top activity's window and its open dialogs into a PNG (needs native graphics). */
    fun png(file: File) {
        val decor = stack.lastOrNull()?.activity?.window?.decorView ?: run { file.delete(); return }
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        decor.draw(canvas)
        screenRoots().map { it.view.rootView }.distinct().filter { it != decor }.reversed().forEach { v: View ->
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); v.draw(canvas); canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun describe(): String =
        "activity: ${stack.joinToString(" > ") { it.activity.javaClass.simpleName }.ifEmpty { "none (the app's last activity closed)" }}\n${texts().prependIndent("  ")}" +
            (asked()?.let { "\n  system asks for ${it.requestedPermissions.joinToString()}: permission:allow / permission:deny" } ?: "")

    private var answered: Any? = null
    private fun asked() = stack.lastOrNull()?.let { shadowOf(it.activity).lastRequestedPermission }?.takeIf { it !== answered }

    /** The system's permission prompt, answered as a person does: allow or deny what the top activity asked for. */
    fun permit(allow: Boolean): AppHost {
        val req = asked() ?: error("no permission asked")
        answered = req
        val perms = req.requestedPermissions
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms)
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*perms)
        top.onRequestPermissionsResult(req.requestCode, perms, IntArray(perms.size) { if (allow) 0 else -1 })
        settle()
        return this
    }

    companion object {
        private val RUNTIME = setOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        private var server: MallApiServer? = null
        private var providersFor: Context? = null

        /** The stand-in API server on 127.0.0.1:25627 (BuildConfig.API_URL), started once, fresh seed. */
        fun startServer() {
            server?.stop()
            server = MallApiServer.start(Integer.getInteger("parklane.port", 25627), Paths.get("stubs/seed.json"))
        }
    }
}
