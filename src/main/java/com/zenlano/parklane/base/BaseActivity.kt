/*
 * Base Compose activity that renders a subclass's SetView inside a Surface and turns API errors
 * from the subclass's view model into dialogs, toasts or a jump back to LaunchActivity. A
 * process-wide lifecycle observer keeps isAppActive current. onRestart reads that flag, so
 * onResume can send an immediate token-refresh broadcast after the app returns from background.
 * The refresh receiver is registered in onResume and unregistered in onPause. Between onStart and
 * onStop a MediaStore observer flow watches for new images to toast about screenshots, while
 * FLAG_SECURE follows the app-wide allowScreenShot flag. Helpers for location, external intents,
 * calendar inserts and transition animations are shared by subclasses.
 */
package com.zenlano.parklane.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.TaskExecutors
import com.zenlano.parklane.ParklaneApplication.Companion.allowScreenShot
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.base.ui.ApiErrorAlertDialog
import com.zenlano.parklane.base.ui.LoadingToast
import com.zenlano.parklane.base.ui.NoNetworkAlert
import com.zenlano.parklane.login.view.LaunchActivity
import com.zenlano.parklane.util.ResourceUtil

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity : ComponentActivity() {
    /**
     * Resolved lazily through Koin on first access; receives user locations and is handed to every
     * RefreshTokenReceiver built in onResume.
     */
    val baseViewModel: BaseViewModel by viewModel()
    /**
     * Created on the first getUserLocation call and reused afterwards.
     */
    internal var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Collection job of the screenshot watcher; started in checkWatchFilePermission and cancelled
     * in onStop.
     */
    private var job: Job? = null
    /**
     * URI of the last image that produced a toast, so repeated change reports for the same image
     * are ignored.
     */
    private var lastPath: String? = ""
    /**
     * Time in ms of the last screenshot toast; the initial 0 lets the first event pass the 500 ms
     * gap.
     */
    private var lastScreenShot = 0L
    /**
     * Kept so onDestroy can detach this activity's observer from the process lifecycle, which
     * outlives the activity.
     */
    private var processLifecycleObserver: LifecycleEventObserver? = null
    /**
     * Replaced on each setRefreshTokenSchedule call, so only one delayed refresh is pending per
     * activity.
     */
    var refreshTokenHandler: Handler? = null
    /**
     * A fresh instance is built and registered in every onResume and unregistered in onPause.
     */
    var receiver: RefreshTokenReceiver? = null
    /**
     * True while the process lifecycle is started; flipped by the observer added in onCreate.
     */
    var isAppActive = true
    /**
     * Set in onRestart when the app was in background and consumed, then cleared, by the next
     * onResume.
     */
    var shouldRefreshTokenNow: Boolean = false

    /**
     * Implemented by each subclass with its screen content.
     */
    @Composable
    abstract fun SetView()

    /**
     * View model whose ShowApiError drives the error routing in onCreate; returning null turns
     * that routing off for the screen.
     */
    @Composable
    abstract fun getViewModel(): BaseViewModel?

    @Composable
    fun <T> ObserveAsEvent(flow: Flow<T>, onEvent: (T) -> Unit) {
        // repeatOnLifecycle runs the collection only while the lifecycle is at least STARTED,
        // cancelling it on stop and restarting it on start. LaunchedEffect restarts it if either
        // the flow or the lifecycle changes.
        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(flow, lifecycleOwner.lifecycle) {
            lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                flow.collect { onEvent(it) }
            }
        }
    }

    @Composable
    fun ShowTokenExpiredDialog(onConfirm: (() -> Unit)? = null) {
        // The optional onConfirm runs when the positive button is pressed; with no callback the
        // button does nothing extra.
        AlertDialog(
            type = AlertType.Warning,
            title = stringResource(R.string.token_expired),
            positiveText = R.string.iknow,
            positiveAction = { onConfirm?.invoke() }
        )
    }

    @Composable
    fun ShowNeedLoginHintDialog(
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        // Both buttons are supplied by the caller; onCreate passes them when LaunchActivity
        // receives an invalid-token error.
        AlertDialog(
            title = stringResource(R.string.need_login),
            positiveText = R.string.login_or_register,
            negativeText = R.string.not_this_time,
            positiveAction = positiveAction,
            negativeAction = negativeAction
        )
    }

    @Composable
    fun ShowKickOffDialog(
        apiException: ApiException,
        onDismiss: (() -> Unit)? = null
    ) {
        // The title prefers a non-blank server message, then not_existed for RESULT_NON_EXISTENT,
        // otherwise kicked_off. For example, a blank message with that code shows not_existed. The
        // trailing elvis only covers the nullable type of message.
        AlertDialog(
            type = AlertType.Warning,
            title = (if (!apiException.message.isNullOrBlank()) {
                apiException.message
            } else if (apiException.code == ApiException.RESULT_NON_EXISTENT) {
                stringResource(id = R.string.not_existed)
            } else {
                stringResource(R.string.kicked_off)
            }) ?: stringResource(R.string.kicked_off),
            positiveText = R.string.iknow,
            positiveAction = { onDismiss?.invoke() },
        )
    }

    @Composable
    fun ShowApiErrorDialog(
        apiException: ApiException,
        positiveButtonText: Int? = null,
        negativeButtonText: Int? = null,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)? = null,
    ) {
        // ifEmpty maps an empty message to null so error_format is shown. A whitespace-only
        // message is not empty and is shown as is. The positive text defaults to iknow when no
        // resource id is given.
        AlertDialog(
            type = AlertType.Warning,
            title = apiException.message?.ifEmpty { null }
                ?: stringResource(R.string.error_format),
            positiveText = positiveButtonText ?: R.string.iknow,
            negativeText = negativeButtonText,
            positiveAction = positiveAction,
            negativeAction = { negativeAction?.invoke() },
        )
    }

    @Composable
    fun ShowNetworkErrorDialog(
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        // Both actions are optional; a null action makes its button a no-op.
        ApiErrorAlertDialog(
            positiveAction = { positiveAction?.invoke() },
            negativeAction = { negativeAction?.invoke() }
        )
    }

    @Composable
    fun ShowLoading() {
        LoadingToast()
    }

    @Composable
    fun ShowNoNetworkError(reconnectAction: () -> Unit) {
        NoNetworkAlert(reconnectAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Error routing is composed in the same Surface as the screen, so any error the view model
        // exposes is shown over the current content.
        setContent {
            Surface(modifier = Modifier.fillMaxSize()) {
                // Draws the background, then SetView().
                BaseActivityOnCreateContent(this@BaseActivity).invoke()
                val view = getViewModel()
                // If no application context is available, the composition stops here and no error
                // routing is composed.
                val ctx = this@BaseActivity.applicationContext ?: return@Surface
                // Errors are dispatched by code. Network and kick-out errors always get a dialog,
                // token errors depend on allowDialog and the current activity, and other codes get
                // a toast or an optional dialog.
                view?.ShowApiError(
                    onError = { apiException ->
                        when (apiException.code) {
                            // Retry reports the error as handled with true. Cancel reports false
                            // and then closes every activity of this affinity below and including
                            // this one.
                            ERROR_CODE_NETWORK -> {
                                ShowNetworkErrorDialog(
                                    positiveAction = { view.onErrorHandled(apiException, true) },
                                    negativeAction = {
                                        view.onErrorHandled(apiException, false)
                                        this@BaseActivity.finishAffinity()
                                    }
                                )
                            }

                            ERROR_CODE_KICK_OUT -> {
                                // The error is reported as handled before navigating. Without
                                // shouldBackToAtLaunch the dialog just closes.
                                ShowKickOffDialog(apiException) {
                                    view.onErrorHandled(apiException, false)
                                    if (apiException.shouldBackToAtLaunch) {
                                        Intent(ctx, LaunchActivity::class.java).let {
                                            // The hint extra is true only when the code is exactly
                                            // ERROR_CODE_01003; the null or empty check keeps a
                                            // null code from matching.
                                            it.putExtra(
                                                SHOW_NEED_LOGIN_HINT,
                                                !apiException.code.isNullOrEmpty() && apiException.code == ERROR_CODE_01003
                                            )
                                            // If LaunchActivity is already in the back
                                            // stack, CLEAR_TOP removes the activities above it,
                                            // and SINGLE_TOP delivers this intent to that existing
                                            // instance instead of creating a new one.
                                            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(it)
                                        }
                                        // Finishing keeps this screen from staying under
                                        // LaunchActivity once it is shown again.
                                        this@BaseActivity.finish()
                                    }
                                }
                            }

                            ERROR_CODE_INVALID_TOKEN, ERROR_CODE_TOKEN_EXPIRED -> {
                                if (apiException.allowDialog) {
                                    // On LaunchActivity an invalid token shows the need-login hint
                                    // instead of relaunching LaunchActivity over itself.
                                    if (this@BaseActivity is LaunchActivity &&
                                        apiException.code == ERROR_CODE_INVALID_TOKEN
                                    ) {
                                        ShowNeedLoginHintDialog(
                                            positiveAction = {
                                                view.onErrorHandled(apiException, true)
                                            },
                                            negativeAction = {
                                                AtLaunchUtil.resetDataWhenBackToLogin(true)
                                                if (applicationContext != null) {
                                                    // getPreferences writes to this activity's own
                                                    // preference file, so the stored time is visible
                                                    // only through getPreferences in the same activity
                                                    // class. The Activity context is usable here, so the
                                                    // applicationContext check only guards against null.
                                                    getPreferences(Context.MODE_PRIVATE).edit()
                                                        .putLong(
                                                            Pref.IsFirstLogin.key,
                                                            System.currentTimeMillis()
                                                        ).apply()
                                                }
                                            }
                                        )
                                    } else {
                                        // Every other activity, and LaunchActivity with an expired
                                        // token, shows the expired dialog and then optionally
                                        // returns to LaunchActivity.
                                        ShowTokenExpiredDialog {
                                            view.onErrorHandled(apiException, true)
                                            if (apiException.shouldBackToAtLaunch) {
                                                Intent(ctx, LaunchActivity::class.java).let {
                                                    it.putExtra(
                                                        SHOW_NEED_LOGIN_HINT,
                                                        !apiException.code.isNullOrEmpty() && apiException.code == ERROR_CODE_01003
                                                    )
                                                    it.flags =
                                                        (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                                    startActivity(it)
                                                }
                                                this@BaseActivity.finish()
                                            }
                                        }
                                    }
                                } else if (apiException.shouldBackToAtLaunch) {
                                    // No dialog is allowed, so the app jumps to LaunchActivity
                                    // silently. Before that it stores CLEAR_FLAG_SECURE in this
                                    // activity's preference file.
                                    this@BaseActivity
                                        .getPreferences(Context.MODE_PRIVATE).edit()
                                        .putBoolean(CLEAR_FLAG_SECURE, true).apply()
                                    Intent(ctx, LaunchActivity::class.java).let {
                                        it.putExtra(
                                            SHOW_NEED_LOGIN_HINT,
                                            !apiException.code.isNullOrEmpty() && apiException.code == ERROR_CODE_01003
                                        )
                                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        startActivity(it)
                                    }
                                    this@BaseActivity.finish()
                                }
                            }

                            else -> {
                                // These three codes only produce a toast when the message is
                                // non-blank. They never open a dialog or call onErrorHandled.
                                if (apiException.code == "61018" || apiException.code == "62205" || apiException.code == "61008") {
                                    Log.d("pkl", "BaseActivity apiException: $apiException")
                                    if (!apiException.message.isNullOrBlank()) {
                                        Toast.makeText(
                                            applicationContext,
                                            apiException.message,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else if (apiException.allowDialog) {
                                    // Any other code shows the generic error dialog only when
                                    // allowDialog is set; otherwise it is silently dropped.
                                    ShowApiErrorDialog(
                                        apiException = apiException,
                                        positiveAction = {
                                            view.onErrorHandled(apiException, true)
                                        }
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
        // ProcessLifecycleOwner reports the app as a whole, so ON_STOP arrives only after every
        // activity has stopped. Moving between activities therefore does not mark the app
        // inactive.
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        if (!isAppActive)
                            isAppActive = true
                    }

                    Lifecycle.Event.ON_STOP -> {
                        if (isAppActive) {
                            isAppActive = false
                        }
                    }

                    else -> {

                    }
                }
            }.also { processLifecycleObserver = it })
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, non-system overlay windows are hidden while this activity is resumed;
            // onPause turns this off again.
            window.setHideOverlayWindows(true)
        }
        // allowScreenShot is shared app-wide, so FLAG_SECURE is re-applied on every resume in case
        // another activity changed it.
        if (allowScreenShot) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Each resume pairs a new receiver with the unregister in onPause, so no receiver stays
        // registered while paused.
        receiver = RefreshTokenReceiver(baseViewModel)
        // From API 33 the flags overload is used with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps with this action are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                IntentFilter().apply {
                    addAction("com.zenlano.parklane.REFRESH_TOKEN")
                },
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                receiver,
                IntentFilter().apply {
                    addAction("com.zenlano.parklane.REFRESH_TOKEN")
                }
            )
        }
        // The flag is cleared before sending, so a later resume without a background trip does not
        // send the refresh again.
        if (shouldRefreshTokenNow) {
            Intent().apply {
                // setClass makes this an explicit broadcast aimed at the RefreshTokenReceiver
                // component.
                setClass(this@BaseActivity, RefreshTokenReceiver::class.java)
                action = "com.zenlano.parklane.REFRESH_TOKEN"
                putExtra("REFRESH_TOKEN", true)
            }.also {
                shouldRefreshTokenNow = false
                sendBroadcast(it)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs before onStart, and so before the process ON_START can set isAppActive
        // again. A false value here therefore means the app is returning from background.
        if (!isAppActive) {
            shouldRefreshTokenNow = true
        }
    }

    override fun onPause() {
        // The receiver is unregistered on every pause; it is never null here after a normal
        // onResume.
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.setHideOverlayWindows(false)
        }
        receiver?.let {
            unregisterReceiver(it)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    override fun onStart() {
        super.onStart()
        // The screenshot watcher is restarted on every start and stopped in onStop.
        checkWatchFilePermission()
    }

    override fun onStop() {
        // Cancelling the job closes the channelFlow, whose awaitClose unregisters the content
        // observer.
        job?.cancel()
        job = null
        super.onStop()
    }

    override fun onDestroy() {
        // Without removal, the process-wide lifecycle would keep this destroyed activity reachable
        // through the lambda.
        processLifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processLifecycleObserver = null
        super.onDestroy()
    }

    /**
     * time only has to parse with the pattern yyyy/MM/dd HH:mm:ss; the delay itself is always
     * REFRESH_TOKEN_TIME_UNIT. SimpleDateFormat.parse throws ParseException for text it cannot
     * parse, for example with dashes instead of slashes.
     */
    fun setRefreshTokenSchedule(time: String) {
        Log.d("pkl", "BaseActivity setRefreshTokenSchedule time: $time")
        if (SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(time) != null) {
            // Removing every pending callback on the old handler first leaves at most one
            // scheduled refresh.
            refreshTokenHandler?.removeCallbacksAndMessages(null)
            refreshTokenHandler = null
            refreshTokenHandler = Handler(mainLooper)
            // The delayed broadcast is built at firing time and carries the same action and extra
            // as the one in onResume.
            refreshTokenHandler?.postDelayed({
                Log.d("pkl", "BaseActivity setRefreshTokenSchedule postDelayed")
                Intent().apply {
                    setClass(this@BaseActivity, RefreshTokenReceiver::class.java)
                    action = "com.zenlano.parklane.REFRESH_TOKEN"
                    putExtra("REFRESH_TOKEN", true)
                }.also { intent ->
                    sendBroadcast(intent)
                }
            }, REFRESH_TOKEN_TIME_UNIT) // 25 minutes in milliseconds
        }
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    fun checkWatchFilePermission() {
        // Below API 29 the watcher needs READ_EXTERNAL_STORAGE. Without it the permission is
        // requested, identified by PERMISSION_READ_FILE, and no watcher starts until a later
        // onStart finds it granted. From API 29 no check is made.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_READ_FILE)
        } else {
            // Cancelling any previous job keeps two watchers from running at once.
            job?.cancel()
            // The scope is standalone, so only the job field ties this collection to onStart and
            // onStop.
            job = CoroutineScope(Dispatchers.Main).launch {
                // debounce passes on only the last URI of a burst whose changes are under 500 ms
                // apart.
                createContentObserverFlow()
                    .debounce(timeoutMillis = 500)
                    .collect { uri -> onScreenCaptured(uri.toString()) }
            }
        }
    }

    // Emits the URIs of changed external images while collected
    fun createContentObserverFlow(): Flow<Uri> {
        return channelFlow {
            // onChange callbacks are delivered on the main thread through this handler.
            val handler = Handler(Looper.getMainLooper())
            val contentObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    // trySend does not suspend inside the callback; a null URI is skipped.
                    uri?.let { trySend(it) }
                }
            }
            // notifyForDescendants is true, so changes to single image URIs under the external
            // images collection are also reported.
            contentResolver?.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                contentObserver
            )
            // awaitClose keeps the flow alive until the collector is cancelled, then unregisters
            // the observer.
            awaitClose {
                contentResolver?.unregisterContentObserver(contentObserver)
            }
        }
    }

    /**
     * Both branches require at least 500 ms since the last toast, a URI without .pending and a URI
     * different from the last one. allowScreenShot only chooses which message is shown. For
     * example, the same URI reported again 2 s later passes the time check but is ignored because
     * it equals lastPath.
     */
    fun onScreenCaptured(uri: String) {
        if (!allowScreenShot &&
            System.currentTimeMillis() - lastScreenShot > 500 &&
            !uri.contains(".pending") &&
            lastPath != uri
        ) {
            lastPath = uri
            lastScreenShot = System.currentTimeMillis()
            Toast.makeText(this, getString(R.string.detected_screen_toast), Toast.LENGTH_SHORT).show()
        } else if (System.currentTimeMillis() - lastScreenShot > 500 &&
            !uri.contains(".pending") &&
            lastPath != uri
        ) {
            lastPath = uri
            lastScreenShot = System.currentTimeMillis()
            Toast.makeText(this, getString(R.string.detected_screen_shot), Toast.LENGTH_SHORT).show()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Kotlin's infix and binds tighter than !=, so this tests the masked obscured bit.
        if (ev != null && ev.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
            // Drop touches delivered while another window obscures this one
            return true
        }
        // Unobscured events go through normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    fun getUserLocation() {
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        }
        // Both coarse and fine permissions must already be granted; otherwise nothing happens and
        // no permission is requested.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // lastLocation returns the cached fix, which can be null when none exists; in that
            // case the view model is left unchanged.
            fusedLocationClient!!.lastLocation
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                    it ?: return@addOnSuccessListener
                    baseViewModel.setUserLocation(
                        LatLng(it.latitude, it.longitude)
                    )
                }.addOnFailureListener {
                    Log.d("pkl", "BaseActivity getUserLocation failure: $it")
                }
        }
    }

    fun navigation(url: String) {
        // startActivity throws ActivityNotFoundException if no app handles the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun navigationByAddress(address: String) {
        // geo:0,0 with a q parameter asks for a search by address text. For example, "1 Main St"
        // is sent as 1%20Main%20St.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=${Uri.encode(address)}")
            ).apply {
                // setPackage limits the intent to the Google Maps app, so startActivity throws
                // ActivityNotFoundException when it is not installed.
                setPackage("com.google.android.apps.maps")
            }
        )
    }

    fun callPhone(number: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$number")
            )
        )
    }

    fun shareAction(text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // A null title lets the system use its default chooser title.
        val chooser = Intent.createChooser(intent, null)
        startActivity(chooser, null)
    }

    @Suppress("DEPRECATION")
    fun setScreenShotPermission(enable: Boolean) {
        // Writing the app-wide flag makes every other activity apply the same setting in its next
        // onResume.
        allowScreenShot = enable
        if (allowScreenShot) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        try {
            // Flags 0 asks for basic info only; NameNotFoundException means the package is not
            // visible and maps to false.
            packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * Returns true if any of the three calendar packages is found.
     */
    private fun hasGoogleCalendar(): Boolean {
        val packageIds = arrayOf(
            "com.android.calendar",
            "com.google.android.calendar",
            "com.android.providers.calendar",
        )
        var isInstalled = false
        for (id in packageIds) {
            // Once isInstalled is true, || short-circuits and skips the remaining lookups.
            isInstalled = isInstalled || isPackageInstalled(id)
        }
        return isInstalled
    }

    /**
     * Maps calendar display names to ids and returns the id whose name equals the
     * parklane_calendar string. It returns null when the query returns no cursor or no calendar
     * matches.
     */
    private fun getCalendarID(): Int? {
        val calendars = Uri.parse("content://com.android.calendar/calendars")
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        )
        contentResolver.query(
            calendars,
            projection,
            null,
            null,
            null
        )?.let { cursor ->
            val calendarNameIDMap = HashMap<String, Int>()
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order, _ID then display name.
                val id = cursor.getInt(0)
                // Rows without a display name are skipped. For duplicate names the later row
                // overwrites the earlier id.
                val displayName: String = cursor.getString(1) ?: continue
                calendarNameIDMap[displayName] = id
            }
            cursor.close()
            if (calendarNameIDMap.containsKey(ResourceUtil.getString(R.string.parklane_calendar))) {
                return calendarNameIDMap[ResourceUtil.getString(R.string.parklane_calendar)]
            }
        }
        return null
    }

    /**
     * The calendar is inserted as a sync adapter for the account built from the localized calendar
     * name and CALENDAR_TYPE, so the calendar provider accepts the new row. The returned URI is
     * ignored, and addCalendarEvent checks success by querying again.
     */
    private fun createCalendar() {
        val values = ContentValues().apply {
            put(
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                ResourceUtil.getString(R.string.parklane_calendar)
            )
            put(
                CalendarContract.Calendars.ACCOUNT_NAME,
                ResourceUtil.getString(R.string.parklane_calendar)
            )
            put(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CALENDAR_TYPE
            )
            put(
                CalendarContract.Calendars.VISIBLE,
                1
            )
            put(
                CalendarContract.Calendars.SYNC_EVENTS,
                1
            )
            // CAL_ACCESS_ROOT gives this calendar full access rights in the provider.
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_ROOT
            )
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT_NAME)
        }
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ResourceUtil.getString(R.string.parklane_calendar))
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDAR_TYPE)
            .build()
        contentResolver.insert(uri, values)
    }

    fun addCalendarEvent(
        title: String,
        start: Long,
        end: Long,
        isAllDay: Boolean = false,
        resultAction: (isSuccess: Boolean) -> Unit
    ) {
        // A missing calendar is created once and looked up again; if it is still missing, the
        // caller gets false.
        var calendarID = getCalendarID()
        if (calendarID == null) {
            createCalendar()
            calendarID = getCalendarID()
        }
        // The default zone's id is stored with the event, which the provider expects on event
        // inserts.
        val timeZone = TimeZone.getDefault()
        if (calendarID == null) {
            resultAction(false)
        } else {
            val values = ContentValues().apply {
                put(Events.CALENDAR_ID, calendarID)
                put(Events.TITLE, title)
                put(Events.EVENT_TIMEZONE, timeZone.id)
                put(Events.DTSTART, start)
                // For all-day events the end is pushed one day minus 1 ms later. For example, an
                // end at 00:00:00.000 becomes 23:59:59.999 of the same day. The ALL_DAY column
                // itself is not set.
                put(Events.DTEND, if (isAllDay) end + 86400000 - 1 else end)
            }
            // In this branch resultAction is only ever given true. If the insert returns null, it is not
            // called.
            contentResolver.insert(Events.CONTENT_URI, values)?.let { result ->
                result.lastPathSegment?.toLong()?.let {
                    resultAction(true)
                }
            }
        }
    }

    /**
     * Opens the system calendar insert screen with fields filled in, where the user saves the
     * event. resultAction is called only with false, when no calendar package is found.
     */
    fun addCalendar(
        title: String,
        start: Long,
        end: Long,
        resultAction: (isSuccess: Boolean) -> Unit
    ) {
          if (!hasGoogleCalendar()) {
              resultAction(false)
              return
          }
          val intent = Intent(Intent.ACTION_INSERT).apply {
              type = "vnd.android.cursor.item/event"
              putExtra(Events.TITLE, title)
              putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
              // time and rule are plain extras, not CalendarContract constants. rule uses RRULE
              // syntax for a yearly repeat.
              putExtra("time", true)
              putExtra("rule", "FREQ=YEARLY")
              putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
              // The event is always marked all-day here, whatever start and end are.
              putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
          }
          startActivity(intent)
    }

    /**
     * Animates the newly opened screen sliding in from the right while this one stays put. From
     * API 34 overrideActivityTransition sets the open animation; older versions use
     * overridePendingTransition, which applies to the transition just started.
     */
    fun slideInRight(closeSelf: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right, R.anim.no_change)
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.no_change)
        }
        if (closeSelf)
            finish()
    }

    /**
     * Finishes first so the slide-out animation applies to this activity's close. An enter
     * animation of 0 means the screen underneath is not animated.
     */
    fun slideOutRight(closeSelf: Boolean) {
        if (closeSelf)
            finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.slide_out_right)
        } else {
            overridePendingTransition(0, R.anim.slide_out_right)
        }
    }

    /**
     * Same as slideInRight but slides the new screen up from the bottom.
     */
    fun slideInBottom(closeSelf: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_bottom, R.anim.no_change)
        } else {
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_change)
        }
        if (closeSelf)
            finish()
    }

    /**
     * Close counterpart of slideInBottom; finishing comes before the animation override.
     */
    fun slideOutBottom(closeSelf: Boolean) {
        if (closeSelf)
            finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.slide_out_bottom)
        } else {
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
    }

    /**
     * Fades the opening screen in over the unchanged one, then optionally finishes this activity.
     */
    fun fadeIn(closeSelf: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.fade_in_300, R.anim.no_change)
        } else {
            overridePendingTransition(R.anim.fade_in_300, R.anim.no_change)
        }
        if (closeSelf)
            finish()
    }

    /**
     * Finishes first, then fades this activity out with no enter animation for the screen below.
     */
    fun fadeOut(closeSelf: Boolean) {
        if (closeSelf)
            finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.fade_out_300)
        } else {
            overridePendingTransition(0, R.anim.fade_out_300)
        }
    }

    /**
     * Finishes first, then applies a fade in and out as an open-type transition.
     */
    fun fadeInOut(closeSelf: Boolean) {
        if (closeSelf)
            finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.fade_in_300, R.anim.fade_out_300)
        } else {
            overridePendingTransition(R.anim.fade_in_300, R.anim.fade_out_300)
        }
    }

    /**
     * Finishes first, then slides this activity out to the left.
     */
    fun slideOutLeft(closeSelf: Boolean) {
        if (closeSelf)
            finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.slide_out_left)
        } else {
            overridePendingTransition(0, R.anim.slide_out_left)
        }
    }

    companion object {
        /**
         * Request code passed with the READ_EXTERNAL_STORAGE request in checkWatchFilePermission.
         */
        const val PERMISSION_READ_FILE: Int = 5673
        /**
         * Used as the owner account of the calendar created by createCalendar.
         */
        const val CALENDAR_ACCOUNT_NAME = "parklane_calendar"
        /**
         * Account type for the calendar created by createCalendar, both in its values and in the
         * sync-adapter query.
         */
        const val CALENDAR_TYPE = "parklane"
        /**
         * Preference key written when a token error silently returns to LaunchActivity.
         */
        const val CLEAR_FLAG_SECURE = "CLEAR_FLAG_SECURE"
        /**
         * 25 × 60 × 1000 = 1,500,000 ms, the fixed delay used by setRefreshTokenSchedule.
         */
        const val REFRESH_TOKEN_TIME_UNIT = 25 * 60 * 1000L
        /**
         * Intent extra telling LaunchActivity whether to show the need-login hint.
         */
        const val SHOW_NEED_LOGIN_HINT = "SHOW_NEED_LOGIN_HINT"
        /**
         * Code string that the error routing in onCreate treats as a network failure.
         */
        const val ERROR_CODE_NETWORK = "-1"
        const val ERROR_CODE_01003 = "01003"
        /**
         * The three error codes below reuse ApiException constants, so the when branches in
         * onCreate match the codes ApiException defines.
         */
        const val ERROR_CODE_INVALID_TOKEN = ApiException.RESULT_NEED_LOGIN_AGAIN
        const val ERROR_CODE_KICK_OUT = ApiException.RESULT_DEVICE_NOT_FOUND
        const val ERROR_CODE_TOKEN_EXPIRED = ApiException.RESULT_TOKEN_EXPIRED
    }
}
