/*
 * Builds the QR-scan screen inside a ConstraintLayoutScope. It shows the camera scanner or a white
 * placeholder, depending on camera permission, then a preview overlay, tabs for some scan types, a
 * hint chosen by scan type, a hold-to-light flashlight button and a close button. Each call to
 * invoke marks contentTracker, records the composition source, resets the scope, creates fresh
 * refs, emits the children, and then registers a remembered side effect built from the scope,
 * start, end and channel. flashlightOn and scanType are written by gestures and read back on
 * recomposition. Scanner results go to the activity together with the current scan type.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.ui.QrCodeScanner
import com.zenlano.parklane.member.scan.ui.ScanTabLayout
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds the layout state and screen state needed to emit the scan content; it is invoked as a
 * composable function from a composition.
 */
internal class ScanQrCodeContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val activity: ScanQrCodeActivity,
    private val flashlightBackgroundColor: Int,
    private val flashlightStrokeColor: Int,
    private val flashlightIcon: Int,
    private val allowCamera: State<Boolean?>,
    private val flashlightOn: MutableState<Boolean>,
    private val scanType: MutableState<ScanType>,
) {
    @Composable
    operator fun invoke() {
        // Runs inside Extension's scope, so members such as statusBarHeight, dpToPx and the text
        // styles are used without qualification.
        Extension.run {
            // Marks the content as recomposed for the constraint layout measurer
            contentTracker.value = Unit
            // Content is recorded only while the source is still Unknown, so a source set earlier
            // is never overwritten.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The class-qualified reference selects the constructor's scope rather than any other
            // receiver named scope.
            with(this@ScanQrCodeContent.scope) {
                // reset is called before createRefs so that the refs and constraints are rebuilt
                // on each composition instead of piling up across recompositions.
                reset()
                // The refs are destructured by position, so the order of these names decides which
                // reference each one receives.
                val (qrCodeCanvas, layout, qrCodeScanner, qrCodeMask, scanArea, scanHint, scanNotice, flashlight, closeCam, spareRef) = createRefs()
                // Only an explicit true shows the camera; null and false both fall through to the
                // placeholder.
                if (allowCamera.value == true) {
                    // The callback reads scanType.value when a result arrives, so the tab selected
                    // at scan time decides which result flow is launched.
                    QrCodeScanner(
                        modifier = Modifier
                            .fillMaxSize()
                            .constrainAs(
                                qrCodeScanner,
                            ) {
                            },
                        context = LocalContext.current,
                        flashlightOn = flashlightOn.value,
                        codeScanner = { result ->
                            activity.launchResultActivity(scanType.value, result)
                        },
                        onAllow = {},
                    )
                } else {
                    // The white placeholder is padded 10dp and bounded by the four edges of
                    // scanArea.
                    Spacer(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxSize()
                            .constrainAs(
                                qrCodeMask,
                            ) {
                                top.linkTo(scanArea.top)
                                start.linkTo(scanArea.start)
                                end.linkTo(scanArea.end)
                                bottom.linkTo(scanArea.bottom)
                            }
                            .background(colorResource(R.color.white))
                    )
                }

                // The canvas is emitted after the scanner or placeholder, so its overlay is drawn
                // on top of them.
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(
                            qrCodeCanvas,
                        ) {
                        },
                    onDraw = {
                        drawQRScannerPreview(
                            activity = activity
                        )
                    },
                )

                // Tabs appear only for Explore and Invoice. A tap writes scanType, which
                // recomposes the screen and switches the hint texts below. The top padding adds
                // 32dp to the status bar height.
                if (scanType.value == ScanType.Explore || scanType.value == ScanType.Invoice) ScanTabLayout(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = statusBarHeight + 32.dp,
                            end = 20.dp,
                        )
                        .fillMaxWidth()
                        .constrainAs(
                            layout,
                        ) {
                            centerHorizontallyTo(parent)
                        }
                        .background(colorResource(R.color.white_10), RoundedCornerShape(26.dp))
                        .padding(4.dp),
                    tabSelected = scanType.value,
                    tabLayoutClicked = {
                        scanType.value = it
                    }
                )

                // The frame size is in pixels and so is the sum on the next line; dividing by
                // density converts it to dp. For example, if screenHeightOrigin is 2000 and
                // density is 2.5, so that dpToPx(250) gives 625, the result is (400 + 625 + 6) /
                // 2.5 = 412.4dp.
                val scanFrameSize = dpToPx(250)
                // Vertical position of the scan hint, in dp
                val qrScannerGuideTop = (screenHeightOrigin * 0.2f + scanFrameSize + 6f) / LocalDensity.current.density
                // Explore gets one hint and Invoice gets a hint plus a notice. Every other scan
                // type gets the activate hint. All hints share the same computed top offset.
                when (scanType.value) {
                    ScanType.Explore -> Text(
                        text = stringResource(R.string.scan_hint_explore),
                        modifier = Modifier.constrainAs(
                            scanHint
                        ) {
                            top.linkTo(parent.top, qrScannerGuideTop.dp)
                            centerHorizontallyTo(parent)
                        },
                        color = colorResource(R.color.white),
                        style = h8(notoSans),
                    )

                    ScanType.Invoice -> {
                        Text(
                            text = stringResource(R.string.scan_hint),
                            modifier = Modifier.constrainAs(
                                scanHint
                            ) {
                                top.linkTo(parent.top, qrScannerGuideTop.dp)
                                centerHorizontallyTo(parent)
                            },
                            color = colorResource(R.color.white),
                            style = h8(notoSans),
                        )

                        Text(
                            text = stringResource(R.string.scan_notice),
                            modifier = Modifier.constrainAs(
                                scanNotice
                            ) {
                                // The notice hangs 8dp below the hint, so it follows wherever the
                                // hint is placed.
                                top.linkTo(scanHint.bottom, 8.dp)
                                centerHorizontallyTo(parent)
                            },
                            color = colorResource(R.color.white_60),
                            style = h9(NotoSansLight),
                        )
                    }

                    else -> Text(
                        text = stringResource(R.string.scan_hint_activate),
                        modifier = Modifier.constrainAs(
                            scanHint
                        ) {
                            top.linkTo(parent.top, qrScannerGuideTop.dp)
                            centerHorizontallyTo(parent)
                        },
                        color = colorResource(R.color.white),
                        style = h8(notoSans),
                    )
                }

                // The flashlight button is centred horizontally and anchored with its bottom on
                // the close button's top.
                Image(
                    modifier = Modifier
                        .constrainAs(
                            flashlight
                        ) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(closeCam.top)
                        }
                        .background(
                            colorResource(flashlightBackgroundColor), RoundedCornerShape(50.dp)
                        )
                        .border(1.dp, colorResource(flashlightStrokeColor), RoundedCornerShape(50.dp))
                        .padding(8.dp)
                        .pointerInput(Unit) {
                            // onPress turns the light on, suspends in tryAwaitRelease until the
                            // press is released or cancelled, then turns it off, so the light
                            // stays on only while the button is held.
                            detectTapGestures(
                                onPress = {
                                    flashlightOn.value = true
                                    tryAwaitRelease()
                                    flashlightOn.value = false
                                }
                            )
                        },
                    painter = painterResource(flashlightIcon),
                    contentDescription = null,
                )

                // The close button is centred horizontally and padded by the navigation bar height
                // at its bottom.
                IconBtnRounded(
                    modifier = Modifier
                        .padding(bottom = navigationBarHeight)
                        .constrainAs(
                            closeCam
                        ) {
                            centerHorizontallyTo(parent)
                        }
                        .background(colorResource(R.color.white_40), RoundedCornerShape(82.dp)),
                    iconId = R.drawable.icon_24_close_grey,
                    iconTint = R.color.white_40,
                    iconPadding = 8.dp,
                ) {
                    // Finishing the activity closes the scan screen.
                    activity.finish()
                }
            }
            // SideEffect runs after each successful composition. remember is keyed only on the
            // scope and channel, so the same side-effect object is reused until one of those
            // changes, while start and end are passed in as state holders.
            SideEffect(
                remember(this@ScanQrCodeContent.scope, channel) {
                    ScanQrCodeSideEffect(this@ScanQrCodeContent.scope, start, end, channel)
                }
            )
        }
    }
}
