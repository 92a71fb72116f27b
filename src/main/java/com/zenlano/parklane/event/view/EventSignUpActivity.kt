package com.zenlano.parklane.event.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 202.dp gap; LazyItemScope receiver limits its use to lazy-list item content.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {

    Spacer(Modifier.height(height = 202.dp))

}
