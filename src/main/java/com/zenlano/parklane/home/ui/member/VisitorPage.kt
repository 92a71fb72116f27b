package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.util.Extension

@Composable
fun View(loginAction : () -> Unit,
         changePageAction: (pageType: PageType) -> Unit) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {

        val (
            customCalendarPicker,
            scrollContent) = createRefs()

        ConstraintLayout(modifier = Modifier
            .padding(top = Extension.getStatusBarHeight())
            .fillMaxWidth()
            .constrainAs(customCalendarPicker) {}
        ) {

            VisitorLoginContent(
                loginAction = loginAction,
                changePageAction = changePageAction)
        }

        // Providing null turns off the overscroll effect for everything composed inside this
        // block, so overscrollContent shows no stretch or glow at its ends.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            overscrollContent(
                scrollContent = scrollContent,
                customCalendarPicker = customCalendarPicker,
                changePageAction = changePageAction)
        }
    }
}

@Composable
fun VisitorPage(loginAction : () -> Unit,
                changePageAction: (pageType: PageType) -> Unit) {

    View(
        loginAction = loginAction,
        changePageAction = changePageAction)
}

@Preview(showBackground = true)
@Composable
fun VisitorPagePreview() {

    // No-op lambdas let the preview render without navigation or login wiring.
    View(
        loginAction = {},
        changePageAction = {})
}
