/*
 * Turns content-change callbacks into values on a producer channel, so each change with a Uri
 * feeds a flow.
 */
package com.zenlano.parklane.base

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import kotlinx.coroutines.channels.ProducerScope

class ContentObserverFlowObserver(
    private val channelFlow: ProducerScope<Uri>,
    handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        // Changes without a Uri are dropped, and trySend never suspends the callback thread.
        uri?.let {
            channelFlow.trySend(it)
        }
    }
}
