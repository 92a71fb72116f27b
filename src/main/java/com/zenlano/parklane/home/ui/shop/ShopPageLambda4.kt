/*
 * Content for an AnimatedVisibility block: a 2 dp spacer followed by the white "map" label, so
 * both enter and leave with the enclosing animation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * The AnimatedVisibilityScope receiver means it can only be passed as AnimatedVisibility content.
 * The spacer is emitted before the text.
 */
val ShopPageLambda4: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(modifier = Modifier.width(2.dp))

    Text(
        text = stringResource(id = R.string.map),
        style = Extension.h9(NotoSans),
        color = colorResource(id = R.color.white),
    )
}
