/*
 * Holds eight reusable composable lambdas for lazy-list item content, each rendering
 * CustomerFuncItemPlaceHolder; living in an object, each is created once and shared across
 * recompositions.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsCustomerPage {
    /**
     * Needs a LazyItemScope receiver, which lazy-list item blocks supply.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder()
    }

    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder()
    }

    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder()
    }

    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder()
    }

    internal val lambda5: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder()
    }

    internal val lambda6: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder()
    }

    internal val lambda7: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder()
    }

    /**
     * Unlike lambdas one to seven, which rely on the default argument, this one passes false to
     * CustomerFuncItemPlaceHolder.
     */
    internal val lambda8: @Composable LazyItemScope.() -> Unit = {
        CustomerFuncItemPlaceHolder(false)
    }
}
