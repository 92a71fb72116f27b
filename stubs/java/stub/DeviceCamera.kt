package stub

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * Stand-in for the phone's back camera, which the host lacks: what Android's camera service tells
 * CameraX about it, so the scan screen's preview binds. It delivers no frames; the decoded text is
 * handed on by AppHost.scan.
 */
object DeviceCamera {
    fun install(app: Context) {
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(c).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(c).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(c).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", c)
    }
}
