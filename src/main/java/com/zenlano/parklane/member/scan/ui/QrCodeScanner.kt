/*
 * Shows the back camera in a PreviewView and hands each analysed frame to the caller's analyzer,
 * with the torch following flashlightOn. The camera is bound inside the view factory once the
 * CameraX provider future completes, and the bound Camera is then stored in Compose state. The
 * LaunchedEffect keyed on that state and on flashlightOn applies the torch, including the first
 * time the camera appears.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

/**
 * Back camera preview. Each frame goes to analyzer, and flashlightOn drives the torch.
 */
@Composable
fun QrCodeScanner(modifier: Modifier, flashlightOn: Boolean, analyzer: ImageAnalysis.Analyzer) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null until binding finishes. Writing it triggers a recomposition and restarts the torch
    // effect.
    var camera by remember { mutableStateOf<Camera?>(null) }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            PreviewView(context).also { previewView ->
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                // The listener runs on the main executor after the future completes, so the get()
                // call below returns at once.
                cameraProviderFuture.addListener({
                    val preview = Preview.Builder().build()
                    preview.surfaceProvider = previewView.surfaceProvider
                    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so no
                    // backlog of frames builds up.
                    val imageAnalysis = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    // The analyzer runs on the main thread.
                    imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer)
                    // Binding to the composition's lifecycle owner lets CameraX open and close the
                    // camera along with that lifecycle.
                    camera = cameraProviderFuture.get().bindToLifecycle(
                        lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis
                    )
                }, ContextCompat.getMainExecutor(context))
            }
        }
    )
    // The effect runs when the camera first binds and again on each flashlightOn change. While
    // camera is null, the call is skipped.
    LaunchedEffect(camera, flashlightOn) {
        camera?.cameraControl?.enableTorch(flashlightOn)
    }
}
