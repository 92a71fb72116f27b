package com.zenlano.parklane.member.point.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

@Composable
fun TimeFilterBottomSheet(visible: Boolean,
                          format: String,
                          duration: Pair<String, String>,
                          closeAction: () -> Unit,
                          confirmAction: (Pair<String, String>) -> Unit) {
    // Remembered outside AnimatedVisibility, so it survives the content leaving composition and
    // stays true once set.
    var showBottomSheet by remember { mutableStateOf(false) }
    var startAt by remember { mutableStateOf("") }
    var showStartDatePickerDialog by remember { mutableStateOf(false) }
    var endAt by remember { mutableStateOf("") }
    var showEndDatePickerDialog by remember { mutableStateOf(false) }

    // Reassigned on every recomposition, so startAt and endAt always mirror duration; any local
    // change is overwritten on the next recomposition.
    startAt = duration.first
    endAt = duration.second


     // The scrim stops above the navigation bar; fading in and out each take 500 ms.
     AnimatedVisibility(visible = visible,
         modifier = Modifier
             .padding(bottom = Extension.getNavigationBarHeight())
             .fillMaxSize()
             .background(colorResource(id = R.color.black_40)),
         enter = fadeIn(
             animationSpec = tween(durationMillis = 500)
         ),
         exit = fadeOut(
             animationSpec = tween(durationMillis = 500)
         )) {

         // This content leaves composition after the fade-out ends, so the effect inside runs
         // again each time visible turns true.
         ConstraintLayout(modifier = Modifier.fillMaxSize()){
             // Show the sheet once the layout has entered composition
             LaunchedEffect(Unit) {
                 showBottomSheet = true
             }
         }
    }

}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun TimeFilterBottomSheetPreview() {
    TimeFilterBottomSheet(true,
        "yyyy/MM/dd",
        Pair("2023/06/06", "2023/12/03"),
        {}, {})
}
