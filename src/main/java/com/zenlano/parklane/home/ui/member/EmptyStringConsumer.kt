package com.zenlano.parklane.home.ui.member

/**
 * Shared no-op for any place that requires a (String) -> Unit callback.
 */
object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(input: String) {
        // Intentionally ignores the input.
    }
}
