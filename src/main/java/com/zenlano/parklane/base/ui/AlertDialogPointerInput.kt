package com.zenlano.parklane.base.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Closes the current replace group, adds a pointer input block keyed on [key]
 * to [modifier] and then opens the replace group [group].
 */
object AlertDialogPointerInputStub {
    fun withPointerInput(
        composer: Composer,
        modifier: Modifier,
        key: Unit,
        block: suspend PointerInputScope.() -> Unit,
        group: Int
    ): Modifier {
        // The caller's open group is closed before the modifier is built and a new one is opened
        // after, so the caller's next endReplaceGroup stays balanced.
        composer.endReplaceGroup()
        // With a Unit key the key never changes, so recomposition never restarts the block.
        return modifier
            .pointerInput (key1 = key, block = block)
            .also {
                composer.startReplaceGroup (group)
            }
    }
}
