// ConstraintLayoutScope.helpersHashCode is not public API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.ui.QrCodeScanner
import com.zenlano.parklane.member.scan.ui.ScanTabLayout
import com.zenlano.parklane.util.Extension

/**
 * Fills the scan screen into a ConstraintLayout scope given by the caller: a camera scanner or a
 * white placeholder, a dark mask with a cut-out frame, optional scan-type tabs, hint text, a
 * flashlight toggle and a close button. Each pass writes contentTracker, so anything that reads
 * that state sees every recomposition of this content. It also records the helpers hash before
 * re-declaring constraints and calls onHelpersChanged only when that hash differs afterwards.
 */
@Composable
fun ScanQrCodeLayoutContent(
    contentTracker: MutableState<Unit>,
    root: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    activity: ScanQrCodeActivity,
    flashlightBackgroundColor: Int,
    flashlightStrokeColor: Int,
    flashlightIcon: Int,
    allowCamera: State<Boolean?>,
    flashlightOn: MutableState<Boolean>,
    scanType: MutableState<ScanType>,
) {
    contentTracker.value = Unit
    // The hash must be captured before reset, because it is compared with the value that this
    // pass's constraints produce at the end.
    val helpersHashCode = root.helpersHashCode
    // The scope is cleared so the references and constraints declared below are the only ones for
    // this pass.
    root.reset()
    with(root) {
        // Some references are used only in some states: scannerRef only when the camera is
        // allowed, placeholderRef only when it is not, tabRef only for Explore and Invoice, and
        // noticeRef only for Invoice.
        val (maskRef, tabRef, scannerRef, placeholderRef, anchorRef, hintRef, noticeRef, flashlightRef, closeRef, _) = createRefs()
        // Only an explicit true shows the scanner. Both false and a still-unknown null show the
        // white placeholder instead.
        if (allowCamera.value == true) {
            val context = LocalContext.current
            // The flashlight state is passed as a plain value, so a toggle reaches the scanner
            // through recomposition. The MutableState scanType itself goes to the activity, which
            // lets it read or change the current type while it handles a scan.
            QrCodeScanner(
                modifier = Modifier.fillMaxSize().constrainAs(
                    scannerRef
                ) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                context = context,
                flashlightOn = flashlightOn.value,
                onScanned = { rawText ->
                    activity.handleScannedText(rawText, scanType)
                },
                onError = {

                }
            )
        } else {
            // Stands in for the camera preview. It ends 16.dp above the parent's bottom and is
            // stretched between its top and bottom links.
            Spacer(
                modifier = Modifier.padding(10.dp).fillMaxSize().constrainAs(
                    placeholderRef
                ) {
                    top.linkTo(anchorRef.bottom)
                    bottom.linkTo(parent.bottom, 16.dp)
                    height = Dimension.fillToConstraints
                }.background(
                    color = colorResource(R.color.white)
                )
            )
        }

        // This is declared after the scanner or placeholder, so it is drawn over them. The same
        // 20%-of-screen-height rule is repeated in the pdy calculation further down.
        Canvas(
            modifier = Modifier.fillMaxSize().constrainAs(
                maskRef
            ) {
                centerTo(parent)
            }
        ) {
            val boxColor = Color.Black.copy(alpha = 0.4f) // 四周背景透明黑
            // 1. 绘制全屏黑色半透明背景
            drawRect(color = boxColor, size = size)
            // Example: a canvas 1080 px wide with a 750 px frame gives roundRectX = (1080 − 750) /
            // 2 = 165. Y comes from the full screen height, not the canvas height, so the hint
            // margin below can use the same formula.
            val nineRoundRectSizePx = Extension.dpToPx(250)
            val roundRectX = (size.width - nineRoundRectSizePx) / 2
            val roundRectY = Extension.getScreenHeightOrigin() * 0.20F
            // 2. 镂空中央正方形区域（即用 BlendMode.Clear 清除颜色）
            drawRoundRect(
                topLeft = Offset(roundRectX, roundRectY),
                size = Size(nineRoundRectSizePx, nineRoundRectSizePx),
                cornerRadius = CornerRadius(50f, 50f), // 圆角矩形
                color = Color.Transparent,
                blendMode = BlendMode.Clear
            )
            // Uses the same rectangle as the cut-out, so the 2.dp white outline traces the edge of
            // the hole exactly.
            drawRoundRect(
                color = Color.White.copy(alpha = 0.8f),
                topLeft = Offset(roundRectX, roundRectY),
                size = Size(nineRoundRectSizePx, nineRoundRectSizePx),
                cornerRadius = CornerRadius(50f, 50f),
                style = Stroke(width = 2.dp.toPx())
            )
        }

        // Tabs appear only for Explore and Invoice. Picking a tab writes scanType, which
        // recomposes this content with the new hint text and changes the type passed with later
        // scans.
        if (scanType.value == ScanType.Explore || scanType.value == ScanType.Invoice) {
            ScanTabLayout(
                Modifier.padding(
                    start = 20.dp,
                    top = 32.dp + Extension.getStatusBarHeight(),
                    end = 20.dp
                ).fillMaxWidth().constrainAs(
                    tabRef,
                ) {
                    // The total gap from the top is this 16.dp link margin plus the 32.dp and
                    // status-bar padding above.
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.wrapContent
                }.background(
                    color = colorResource(R.color.white_10),
                    shape = RoundedCornerShape(26.dp) // 圆角半径
                ).padding(4.dp),
                currentTab = scanType.value,
                onTabChanged = {
                    scanType.value = it
                })
        }

        // Hint text sits just below the scan frame (frame top + frame size + 6px).
        val frameSize = Extension.dpToPx(250)
        // Repeats the frame math from the Canvas (top at 20% of screen height plus the frame
        // size), so change both together. Example: a 2400 px screen and a 750 px frame give 480 +
        // 750 + 6 = 1236 px, which is divided by the density to get the margin in dp.
        val pdy = (Extension.getScreenHeightOrigin() * 0.2F + frameSize + 6f) / LocalDensity.current.density
        // Invoice shows a hint and a notice, Explore shows its own hint, and every other type
        // shows the activate hint. Every branch places hintRef at the same pdy margin below the
        // top.
        when (scanType.value) {
            ScanType.Invoice -> {

                Text(
                    text = stringResource(R.string.scan_hint),
                    modifier = Modifier.constrainAs(
                        hintRef,
                    ) {
                        top.linkTo(parent.top, margin = pdy.dp)
                        start.linkTo(parent.start, 40.dp)
                        end.linkTo(parent.end, 40.dp)
                        width = Dimension.wrapContent
                    },
                    color = colorResource(R.color.white),
                    style = Extension.h8(notoSans)
                )
                // Chained 8.dp below the hint, so it moves whenever the hint wraps or changes
                // height.
                Text(
                    text = stringResource(R.string.scan_notice),
                    modifier = Modifier.constrainAs(
                        noticeRef
                    ) {
                        // The margin is given as a Float dp value and sets only the gap under the
                        // hint's bottom.
                        top.linkTo(hintRef.bottom, margin = 8f.dp)
                        start.linkTo(parent.start, 40.dp)
                        end.linkTo(parent.end, 40.dp)
                        width = Dimension.wrapContent
                    },
                    color = colorResource(R.color.white_60),
                    style = Extension.h9(NotoSansLight)
                )

            }
            ScanType.Explore -> {
                Text(
                    text = stringResource(R.string.scan_hint_explore),
                    modifier = Modifier.constrainAs(
                        hintRef,
                    ) {
                        top.linkTo(parent.top, margin = pdy.dp)
                        start.linkTo(parent.start, 40.dp)
                        end.linkTo(parent.end, 40.dp)
                        width = Dimension.wrapContent
                    },
                    color = colorResource(R.color.white),
                    style = Extension.h8(notoSans)
                )

            }

            else -> {
                // Also covers any scan type added later, because this is the else branch.
                Text(
                    text = stringResource(R.string.scan_hint_activate),
                    modifier = Modifier.constrainAs(
                        hintRef,
                    ) {
                        top.linkTo(parent.top, margin = pdy.dp)
                        start.linkTo(parent.start, 40.dp)
                        end.linkTo(parent.end, 40.dp)
                        width = Dimension.wrapContent
                    },
                    color = colorResource(R.color.white),
                    style = Extension.h8(notoSans)
                )

            }
        }

        // Used only as the corner radius of the flashlight button's background and border, not as
        // its size.
        val buttonSize = 50.dp

        // Stacked directly above the close button by linking its bottom to closeRef's top. The
        // icon and colours come from the caller, so changing its look is up to whoever passes
        // those ids.
        Image(
            painter = painterResource(id = flashlightIcon),
            contentDescription = null,
            modifier = Modifier.constrainAs(
                flashlightRef
            ) {
                // Because the button is attached to the close button and not to the parent, moving
                // the close button moves this button with it.
                bottom.linkTo(closeRef.top)
                start.linkTo(parent.start, 40.dp)
                end.linkTo(parent.end, 40.dp)
                width = Dimension.wrapContent
            }.background(
                color = colorResource(flashlightBackgroundColor),
                shape = RoundedCornerShape(buttonSize) // 圆角半径
            ).border(
                width = 1.dp,
                color = colorResource(flashlightStrokeColor),
                shape = RoundedCornerShape(buttonSize)
            ).padding(8f.dp).pointerInput(Unit) {
                // The key is Unit, so the detector is installed once. It reads flashlightOn.value
                // at each tap, so the toggle always flips the current value.
                detectTapGestures(onTap = {
                    flashlightOn.value = !flashlightOn.value
                })
            }
        )
        // Bottom padding equal to the navigation bar height keeps the button above the system bar.
        // A click finishes the activity.
        IconBtnRounded(
            modifier = Modifier.padding(
                bottom = Extension.getNavigationBarHeight()
            ).constrainAs(
                closeRef
            ) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start, 40.dp)
                end.linkTo(parent.end, 40.dp)
                width = Dimension.wrapContent
            }.background(
                color = colorResource(R.color.white_40),
                shape = RoundedCornerShape(82.dp) // 圆角半径
            ),
            drawableId = R.drawable.icon_24_close_grey,
            tintColor = R.color.white_40,
            padding = 8f.dp,
            onClick = {
                activity.finish()
            }
        )
    }
    // SideEffect runs onHelpersChanged only after this composition is applied, and only on passes
    // where the declared helpers actually changed.
    if (root.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
