/*
 * Draws the full-screen coupon success overlay, a ConstraintLayout on a translucent black
 * background that hosts the success layout content and passes it the activity and the shared
 * dialog flag it needs to close the screen.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R

class CouponInfoSuccessContent(
    private val activity: CouponInfoActivity,
    private val showSuccessDialog: MutableState<Boolean>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // A new layout-content object is built on every recomposition; it holds only these two
        // references.
        ConstraintLayout(
            modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_40)),
            content = {
                with(CouponInfoSuccessLayoutContent(activity,showSuccessDialog)) { Content() }
            })
    }
}
