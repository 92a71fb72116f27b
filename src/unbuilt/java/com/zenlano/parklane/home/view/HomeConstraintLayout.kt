/*
 * Lays out the top of the home screen with ConstraintLayout. A hero image area is pinned to the
 * top start, and a dashboard sits below it, overlapping the hero by 36 dp and spanning the full
 * width. Both read the language from the view model's mobile string data when composed. Hero
 * clicks open tag URLs through the activity and set the shared chooser sheet flag, and dashboard
 * clicks open dashboard URLs.
 */
package com.zenlano.parklane.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.api.model.result.PlaceListItem

class HomeConstraintLayout(val placeTags: State<ArrayList<PlaceListItem>>,
                               private val activity: HomeActivity,
                               val placeName: State<String>,
                               val showChooserBottomSheet: MutableState<Boolean>) {

    @Composable
    operator fun invoke() {
        ConstraintLayout(
            Modifier.fillMaxWidth()
        ) {

            /* ******************************************************
          *                                                      *
          *                      Constraints                     *
          *                                                      *
          **********************************************************/
            val heroImage = createRef()
            // Both references must exist before constrainAs runs, because the dashboard links to
            // the hero's bottom edge.
            val dashBoard = createRef()

            /* ******************************************************
              *                                                      *
              *                         Main Content                 *
              *                                                      *
              ********************************************************/
            HomeConstraintHeroImagesContent(
                modifier = Modifier.constrainAs(heroImage) {
                    top.linkTo(parent.top, 0.dp)
                    start.linkTo(parent.start, 0.dp)
                },
                placeTags = placeTags.value,
                placeName = placeName.value,
                mainViewModel = activity.mViewModel,
                language = activity.mViewModel.mobileStringData.value.language,
                onItemClick = {
                    activity.openTagUrl(it?.url)
                },
                onBottomSheetOpenClick = {
                    showChooserBottomSheet.value = true
                },
                onBottomSheetDismissClick = {
                    showChooserBottomSheet.value = false
                }
            )

            // Dashboard clicks with a null item or a null URL are ignored; otherwise the URL is
            // turned into a string and opened.
            HomeConstraintDashBoardContent(
                modifier = Modifier.constrainAs(dashBoard) {
                    // The negative margin pulls the dashboard up over the hero, so a hero ending
                    // at 300 dp puts the dashboard's top at 264 dp.
                    top.linkTo(heroImage.bottom, (-36).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the width between the start and end links
                    // instead of wrapping the content.
                    width = Dimension.fillToConstraints
                },
                language = activity.mViewModel.mobileStringData.value.language,
                onItemClick = {
                    it?.url?.let { url -> activity.openDashboardUrl(url.toString()) }
                })
        }
    }
}
