/*
 * Renders the shop search screen: a search field with a cancel label pinned below the status bar,
 * and below it either recent search records, a looping loading animation, an empty-result picture
 * or the result list. SearchPage holds the text being edited in local state, reports every
 * accepted edit to searchAction, and passes everything else straight through to View. View chooses
 * the body from that text and from searchResults: blank text shows the records, and otherwise a
 * null result list counts as still loading. The field asks for focus when View first enters
 * composition.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.localDB.StoreSearchRecord
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.autoCloseKeyboard
import com.zenlano.parklane.util.Extension.getStatusBarHeight

/**
 * Leading icon of the search field; it is decorative, so it has no content description.
 */
internal val searchIconContent: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.icon_24_search),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 8.dp)
            .wrapContentSize()
    )
}

/**
 * Declared with a LazyItemScope receiver, so it can only be invoked from inside a lazy list item.
 */
internal val recentSearchTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.search_recently),
        color = colorResource(R.color.neutral_80),
        modifier = Modifier.padding(
            start = 20.dp,
            bottom = 4.dp
        ),
        style = Extension.h8(NotoSans)
    )
}

internal val searchResultTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.search_result),
        color = colorResource(R.color.neutral_80),
        modifier = Modifier.padding(start = 20.dp),
        style = Extension.h8(NotoSans)
    )
}

const val MAX_SEARCH_LENGTH = 50

/**
 * Stateful entry point. The caller owns the query, the results and the records, and this function
 * only keeps the text currently shown in the field.
 */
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
    // The field always shows this local value rather than searchText, so typing updates the screen
    // without waiting for the caller to pass the text back.
    var inputText by remember { mutableStateOf("") }
    // Loaded once here and handed down, so View can draw the loading animation without loading it
    // itself.
    val lottieComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.loading_primary)
    )

    // Keyed on searchText, so the caller's text replaces the local text only when the caller's
    // value changes. For example, if the caller keeps passing "tea" while the user edits the field
    // to "te", nothing is reset; if the caller switches to "", the field is cleared. Because the
    // effect runs after composition, the first frame shows an empty field.
    LaunchedEffect(searchText) { inputText = searchText }

    // Each accepted edit stores the new text and then calls searchAction with it, so a search
    // starts on every change and not only on the keyboard's search key. The keyboard action reads
    // inputText when it is pressed, so it always searches the latest local text.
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

/**
 * Preview with empty text and null lists, so only the search bar is drawn over the header
 * background. The background image gets an empty constraint block.
 */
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

/**
 * Stateless layout of the search screen. Only the refs for the branch that is chosen get attached
 * to a child, so loading, noResult and list never appear together.
 */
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

    // Keyed on Unit, so focus is requested once, when View enters composition, and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .autoCloseKeyboard(),
    ) {
        val (search, records, loading, noResult, list) = createRefs()

        // search bar
        ConstraintLayout(
            modifier = Modifier
                .padding(top = getStatusBarHeight())
                .constrainAs(search, TopCenteredConstraint)
        ) {
            // SearchBar is an extension on ConstraintLayoutScope, which is why it sits inside its
            // own nested ConstraintLayout rather than directly in the outer one.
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

        // isBlank also treats whitespace-only text as empty. For example, "   " shows the recent
        // records and never reaches the result branches.
        if(searchText.isBlank())  {

            // record list
            if (!searchRecords.isNullOrEmpty()) {
                // Providing null for LocalOverscrollConfiguration turns off the overscroll effect
                // for the list inside this block.
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    RecordList(
                        lcHistory = records,
                        clSearch = search,
                        focusManager = focusManager,
                        searchRecords = searchRecords,
                        onRecordClicked = onRecordClicked,
                        clearRecordAction = clearRecordAction
                    )
                }
            }
        } else {

            when {
                // Null means the results for the current text have not arrived yet, so the looping
                // animation is centered under the search bar.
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

                // An empty, non-null list means the search finished with no matches.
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
                        // ResultList receives this ConstraintLayoutScope explicitly so it can
                        // constrain its list to the list ref under the search ref.
                        ResultList(
                            scope = this,
                            lcContent = list,
                            clSearch = search,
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

/**
 * Search field with its cancel text. Only input that passes SearchTextFilter reaches onValueChange.
 */
@Composable
fun ConstraintLayoutScope.SearchBar(
    searchText: String,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onValueChange: (String) -> Unit,
    searchAction: () -> Unit,
    cancelAction: () -> Unit,
    clearAction: () -> Unit
) {
    // The field and the cancel label constrain against each other, so both refs are created
    // together before either child is declared.
    val (edtSearch, tvCancel) = createRefs()
    // The placeholder and trailing-icon factories return composable lambdas, which are invoked
    // right away inside their slots. The Search IME action goes through SearchKeyboardAction along
    // with the focus manager, and the container and indicator colors are transparent, so only the
    // white_60 background shows.
    TextField(
        value = searchText,
        onValueChange = SearchTextFilter(onValueChange),
        modifier = Modifier
            .constrainAs(edtSearch, TvCancelConstraint(tvCancel))
            .background(color = colorResource(id = R.color.white_60))
            .focusRequester(focusRequester),
        textStyle = Extension.h8(NotoSans),
        placeholder = { SearchPlaceholderText(searchText)() },
        leadingIcon = searchIconContent,
        trailingIcon = { SearchClearIcon(clearAction)() },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = SearchKeyboardAction(focusManager, searchAction)),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(id = R.color.neutral),
            focusedContainerColor = colorResource(id = R.color.transparent),
            unfocusedContainerColor = colorResource(id = R.color.transparent),
            cursorColor = colorResource(id = R.color.brand_brown),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
    // The cancel label is placed relative to the field ref, and its click handler is built from
    // the focus manager and cancelAction.
    Text(
        text = stringResource(id = R.string.cancel),
        modifier = Modifier
            .constrainAs(tvCancel, SearchFieldEndConstraint(edtSearch))
            .padding(top = 4.dp)
            .clickable(onClick = SearchCancelAction(focusManager, cancelAction)),
        color = colorResource(id = R.color.neutral),
        style = Extension.h9(NotoSans)
    )
}

/**
 * Empty-result content: a picture placed by SearchPageCenterConstraint, with its caption directly
 * underneath.
 */
@Composable
fun ConstraintLayoutScope.NoResults() {
    val (ivEmpty, tvEmpty) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.img_empty),
        contentDescription = null,
        modifier = Modifier.constrainAs(ivEmpty, SearchPageCenterConstraint)
    )
    Text(
        text = stringResource(id = R.string.no_associate_shops_founded),
        modifier = Modifier.constrainAs(tvEmpty) {
            // The caption hangs from the picture's bottom but is centered on the parent rather
            // than on the picture.
            top.linkTo(ivEmpty.bottom)
            centerHorizontallyTo(parent)
        },
        color = colorResource(id = R.color.neutral_60),
        style = Extension.h9(NotoSans)
    )
}
