/*
 * Pointer-input block that waits for taps and uses an InstagramOpenClick, built from the stored
 * user name and URL opener, as the handler for each tap.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class UserNameTapDetector(
    private val userName: String,
    private val openViewByUrl: (String) -> Unit
) :
    suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = InstagramOpenClick(userName, openViewByUrl)
        )
    }

}
