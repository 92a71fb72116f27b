/*
 * Keeps the news page's composable lambdas as fields of a single object, so each one is built once
 * when the object initializes and is then reused on every reference. The first five wrap instances
 * of separate lambda classes through composableLambdaInstance, each with its own fixed key, and
 * cast the result to a composable function type. The last two build header and item placeholders
 * inline.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$NewsPageKt` {
    // Lambdas 1-5 wrap their generated lambda classes under fixed composable keys
    internal val lambda_1 = composableLambdaInstance(
        1024575455, false, `ComposableSingletons$NewsPageKt$1`.INSTANCE
    ) as @Composable () -> Unit

    /**
     * Lambdas 2 to 5 take LazyItemScope as receiver, so they can only run as item content inside a
     * lazy list.
     */
    internal val lambda_2 = composableLambdaInstance(
        -1311209889, false, `ComposableSingletons$NewsPageKt$2`.INSTANCE
    ) as @Composable LazyItemScope.() -> Unit

    internal val lambda_3 = composableLambdaInstance(
        246814678, false, `ComposableSingletons$NewsPageKt$3`.INSTANCE
    ) as @Composable LazyItemScope.() -> Unit

    internal val lambda_4 = composableLambdaInstance(
        -72195248, false, `ComposableSingletons$NewsPageKt$4`.INSTANCE
    ) as @Composable LazyItemScope.() -> Unit

    internal val lambda_5 = composableLambdaInstance(
        -710487929, false, `ComposableSingletons$NewsPageKt$5`.INSTANCE
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * The header placeholder gets 20 dp above and 32 dp below, and spans the full width.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        NewsHeaderPlaceHolder(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 32.dp)
                .fillMaxWidth()
        )
    }

    /**
     * Unlike the header, this placeholder adds no padding of its own.
     */
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        NewsActivityItemPlaceHolder(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
