/*
 * Renders the given string as a single Text in the white color resource, styled with NotoSans h10
 * reached through Extension's scope.
 */
package com.zenlano.parklane.event.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * The component that holds the [signUpQuantity] text
 * available for this activity.
 */
internal class SignUpQuantityText(
    private val signUpQuantity: String
) : @Composable () -> Unit {
    /**
     * colorResource is itself composable, so invoke must carry this marker and run inside
     * composition.
     */
    @Composable
    override fun invoke() {
        Text(text = signUpQuantity,
            color = colorResource(id = R.color.white),
            style = with(Extension) { NotoSans.h10() }
        )
    }

}
