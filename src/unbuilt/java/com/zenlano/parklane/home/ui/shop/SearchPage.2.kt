package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.localDB.StoreSearchRecord
import com.zenlano.parklane.util.Extension.autoCloseKeyboard
import com.zenlano.parklane.util.Extension.getStatusBarHeight

const val MAX_SEARCH_LENGTH = 50

@Composable
fun SearchPage(
    searchText: String,
    searchResults: ArrayList<Shop>?,
    searchRecords: ArrayList<StoreSearchRecord>?,

    cancelAction: () -> Unit,
    clearAction: () -> Unit,
    searchAction: (String) -> Unit,
    onRecordClicked: (StoreSearchRecord) -> Unit,
    clearRecordAction: () -> Unit,

    onItemClicked: (Shop) -> Unit,
) {
    // Starts empty. The field shows nothing until the effect below copies searchText in after the
    // first composition.
    var inputText by remember { mutableStateOf("") }
    val lottieComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.loading_primary)
    )

    // Copies each new external searchText into the field so a value set by the caller replaces
    // what was typed. Typing does not run this, because it changes inputText, not searchText.
    LaunchedEffect(searchText) { inputText = searchText }

    // The field shows the local inputText. Every keystroke updates it and calls searchAction, so a
    // search runs per change and not only on submit.
    View(
        searchText = inputText,
        lottieComposition,
        searchResults,
        searchRecords,

        onValueChange = {
            inputText = it
            searchAction(inputText)
        },
        clearAction = { clearAction() },
        searchAction = { searchAction(inputText) },
        cancelAction = cancelAction,
        onRecordClicked = onRecordClicked,
        clearRecordAction = clearRecordAction,

        onItemClicked = onItemClicked
    )
}

@Preview(showBackground = true)
@Composable
fun SearchPagePreview() {
    ConstraintLayout {
        val (image) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.bg_header_mask_noise),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {

            }
        )

        // With blank text and null records, the preview shows only the search bar over the
        // background image.
        View(
            searchText = "",
            composition = null,
            searchResults = null,
            searchRecords = null,
            onValueChange = { },
            clearAction = { },
            searchAction = { },
            cancelAction = { },
            onRecordClicked = { },
            clearRecordAction = { },
            onItemClicked = { }
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun View(
    searchText: String,
    composition: LottieComposition?,
    searchResults: ArrayList<Shop>?,
    searchRecords: ArrayList<StoreSearchRecord>?,

    onValueChange: (String) -> Unit,
    clearAction: () -> Unit,
    searchAction: () -> Unit,
    cancelAction: () -> Unit,
    onRecordClicked: (StoreSearchRecord) -> Unit,
    clearRecordAction: () -> Unit,

    onItemClicked: (Shop) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()

    // Keyed on Unit, so focus is requested once when View enters composition, putting the cursor
    // in the search bar straight away.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .autoCloseKeyboard(),
    ) {
        // All five refs are always created, but only the search bar and one of the other four are
        // laid out at a time.
        val (search, records, loading, noResult, list) = createRefs()

        // search bar
        ConstraintLayout(
            modifier = Modifier
                .padding(top = getStatusBarHeight())
                .constrainAs(search) {
                    top.linkTo(parent.top)
                }
        ) {
            SearchBar(
                searchText = searchText,
                focusRequester = focusRequester,
                focusManager = focusManager,
                onValueChange = onValueChange,
                searchAction = searchAction,
                cancelAction = cancelAction,
                clearAction = clearAction
            )
        }

        // Blank counts whitespace-only text too. In that case history records are shown and
        // searchResults is ignored.
        if(searchText.isBlank())  {

            // record list
            if (!searchRecords.isNullOrEmpty()) {
                // Passing null removes the overscroll effect for the records list. The same is
                // done for the results list below.
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    RecordList(
                        records = records,
                        search = search,
                        focusManager = focusManager,
                        searchRecords = searchRecords,
                        onRecordClicked = onRecordClicked,
                        clearRecordAction = clearRecordAction
                    )
                }
            }
        } else {

            when {
                // A null list means the results have not arrived yet, so the loading animation
                // loops. An empty list means the search finished with no matches.
                searchResults == null -> {
                    LottieAnimation(
                        composition = composition,
                        iterations = LottieConstants.IterateForever,
                        modifier = Modifier.constrainAs(loading) {
                            top.linkTo(search.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                    )
                }

                // searchResults is smart-cast to non-null here, since the null case was handled
                // above.
                searchResults.isEmpty() -> {
                    ConstraintLayout(
                        modifier = Modifier.constrainAs(noResult) {
                            top.linkTo(search.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                    ) {
                        NoResults()
                    }
                }

                else -> {
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        ResultList(
                            list = list,
                            search = search,
                            focusManager = focusManager,
                            searchResults = searchResults,
                            onItemClicked = onItemClicked
                        )
                    }
                }
            }
        }
    }
}
