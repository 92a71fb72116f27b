package stub

import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Stand-in for Google Play services' fused location provider, which the host lacks: the device's
 * last known position (a spot at Parklane, Taichung), the only thing the app asks of it (lastLocation).
 * Robolectric answers the app's LocationServices.getFusedLocationProviderClient with it (a shadow,
 * named in src/test/resources/robolectric.properties).
 */
@Implements(LocationServices::class)
object DeviceLocation {
    var latitude = 24.1466
    var longitude = 120.6653

    val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, _ ->
        check(m.name == "getLastLocation") { "not on this device: ${m.name}" }
        Tasks.forResult(Location("fused").also { it.latitude = latitude; it.longitude = longitude })
    } as FusedLocationProviderClient

    @Implementation
    @JvmStatic
    fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client
}
