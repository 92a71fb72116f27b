/*
 * Composable content for BaseActivity's onCreate that lays the window out edge to edge and sets
 * the bar colours. It also starts refresh-token schedules keyed to expiry times and, when both
 * location permissions are granted, passes the last known location into baseViewModel. Last, it
 * draws a cropped full-screen background chosen by BackgroundState under the activity's own
 * SetView content. The location client is kept on the activity, so it is created once and reused
 * when this runs again.
 */
package com.zenlano.parklane.base

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.zenlano.parklane.base.enums.BackgroundState

/**
 * Implemented as a composable function type so it can be handed over directly as content; all
 * state is read through the wrapped activity.
 */
class BaseActivityOnCreateContent(private val activity: BaseActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 使窗口内容填满整个屏幕，并在必要时显示系统栏
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        // 设置状态栏颜色
        val systemUiController = rememberSystemUiController()
        // A transparent status bar over a window that no longer fits system windows lets the
        // background image show behind it, and dark icons keep it readable.
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = true
        )
        rememberSystemUiController().setNavigationBarColor(
            color = Color.White,
            darkIcons = true
        )

        // refresh Token: each non-blank expiry time schedules the next refresh
        activity.getViewModel()?.refreshTokenTime?.collectAsStateWithLifecycle()?.let { refreshTokenTime ->
            LaunchedEffect(key1 = refreshTokenTime.value) {
                // Because the effect is keyed on the value, a new expiry time cancels the running
                // schedule and starts a fresh one; the State object is passed so the coroutine can
                // read later values.
                RefreshTokenScheduleCoroutine(refreshTokenTime, activity).run()
            }
        }
        // A second schedule driven by baseViewModel, which always exists, while the one above runs
        // only when getViewModel() returns non-null, so both may run at once.
        activity.baseViewModel.refreshTokenTime.collectAsStateWithLifecycle().let { refreshTokenTime ->
            LaunchedEffect(key1 = refreshTokenTime.value) {
                BaseRefreshTokenScheduleCoroutine(refreshTokenTime, activity).run()
            }
        }

        /** 初始化FusedLocationProviderClient */
        if (activity.fusedLocationClient == null) {
            // Created only while the field is null; later recompositions reuse the same client.
            activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        }
        // Both coarse and fine permission must be granted; if either is missing, no location is
        // requested.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 获取最近位置
            activity.fusedLocationClient!!.lastLocation
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    OnSuccessListener { location: Location ->
                        onUserLocation(activity, location)
                    }
                )
                .addOnFailureListener { e: Exception ->
                    logLocationFailure(e)
                }
        }

        // 在UI上显示背景
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // A null view model, a missing LiveData or a value not yet set all fall back to
            // NORMAL.
            val backgroundState = activity.getViewModel()?.backgroundState?.observeAsState()?.value
                ?: BackgroundState.NORMAL
            // Drawn first in the Box, so it sits under everything that follows.
            Image(
                painter = painterResource(id = backgroundState.drawable),
                null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The activity's own content is drawn after the image, so it layers over the
            // background.
            activity.SetView()
        }
    }

    companion object {
        /**
         * Runs on the main thread via TaskExecutors.MAIN_THREAD and converts the fix to LatLng; if
         * that throws, fixed default coordinates are set instead, so setUserLocation is called
         * once per success.
         */
        private fun onUserLocation(
            activity : BaseActivity,
            location : Location
        ) {
            try {
                activity.baseViewModel.setUserLocation(LatLng(location.latitude, location.longitude))
            } catch (e : Exception) {
                // 无法取得位置时使用默认坐标
                activity.baseViewModel.setUserLocation(LatLng(24.1513049, 120.6614276))
            }
        }

        /**
         * Failures are only logged at debug level; no retry is made.
         */
        private fun logLocationFailure(e : Exception) {
            Log.d("pkl", "BaseActivity getUserLocation failure: " + e)
        }
    }
}
