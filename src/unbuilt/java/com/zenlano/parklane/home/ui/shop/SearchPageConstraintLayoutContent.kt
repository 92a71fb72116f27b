/*
 * Composes the search page inside a constraint layout. A search bar sits below the status bar, and
 * under it goes one of four things: saved search records, a loading animation, an empty-result
 * block or the result list. Which one appears depends on the search text and the results. The
 * search bar and the empty-result block each run their own nested constraint layout. For each, a
 * measurer, scope, constraint set, tracker and invalidation flag are kept in remembered slots and
 * shared by that layout's measure policy, layout check and semantics. The five references all come
 * from the shared scope, which is reset on each run. After composition, a side effect built from
 * the scope, the start and end states and the channel is run.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline0`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline1`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline2`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline3`
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.zenlano.parklane.activateCard.view.`ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * The parameters fall into three groups. The first is layout state shared with the surrounding
 * constraint layout: contentTracker, compositionSource, scope, channel, start and end. The second
 * is the data being shown: searchText, searchRecords, searchResults and animate. The third is
 * focus handles and callbacks, which are only handed on to child content or to the search bar's
 * nested layout.
 */
class SearchPageConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<*>,
    val start: MutableState<Boolean>,
    val end: MutableState<Boolean>,
    val searchText: String,
    val searchRecords: ArrayList<String>?,
    val searchResults: ArrayList<String>?,
    val animate: LottieComposition?,
    val focusRequester: FocusRequester,
    val focusManager: FocusManager,
    val searchAction: () -> Unit,
    val onValueChange: (String) -> Unit,
    val cancelAction: () -> Unit,
    val clearAction: () -> Unit,
    val onRecordClicked: (String) -> Unit,
    val clearRecordAction: () -> Unit,
    val onItemClicked: (String) -> Unit
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // When the caller marks the inputs as unchanged and the composer is skipping, the whole
        // body is skipped. No references are recreated and no side effect is scheduled on that
        // pass.
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing is optional, and the matching traceEventEnd at the bottom runs under the same
        // check, so start and end events stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                changed,
                -0x1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
            )
        }
        // Writes the shared tracker on every content pass, before any reference is created, so
        // anything reading contentTracker sees that content was composed again.
        contentTracker.value = Unit
        // Only the first content pass claims the source. Once it is Content (or any value other
        // than Unknown), later passes leave it as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so each recomposition hands out references from a
        // clean scope and does not keep adding new ones on top of the previous pass.
        scope.reset()
        composer.startReplaceGroup(1595159871)
        // The five references are taken in a fixed order (search bar, record list, loading, empty
        // result, result list). Swapping these destructuring lines would swap which child is tied
        // to which reference.
        val references = scope.createRefs()
        val searchBar = references.component1()
        val recordList = references.component2()
        val loading = references.component3()
        val emptyResult = references.component4()
        val resultList = references.component5()
        // The top padding equals the status bar height, so the search bar starts just below the
        // status bar rather than underneath it.
        val searchBarModifier = Modifier.padding(
            top = Extension.getStatusBarHeight(
                composer,
                0x6,
            ),
        )
        composer.startReplaceGroup(-2026758160)
        // The constraint is a singleton object, so it is stored only on the first composition and
        // then reused unchanged.
        var searchBarConstraint = composer.rememberedValue()
        if (searchBarConstraint === Composer.Companion.Empty) {
            searchBarConstraint = TopCenteredConstraint
            composer.updateRememberedValue(searchBarConstraint)
        }
        composer.endReplaceGroup()
        // Ties the padded modifier to the searchBar reference. The sibling constraints (loading,
        // empty result, records, results) anchor themselves to this reference.
        val searchBarConstrained = with(scope) {
            searchBarModifier.constrainAs(
                searchBar,
                searchBarConstraint as Function1<ConstrainScope, Unit>,
            )
        }

        // Search bar, laid out by its own nested constraint layout
        val density = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(
            composer,
            -1003410150,
            212064437,
        ) as Density
        // The remembered values from here on are read in a fixed order from the slot table.
        // Inserting, removing or reordering any of these reads would make later passes receive the
        // wrong object for each cast.
        val measurerValue = composer.rememberedValue()
        val measurer = (
            if (measurerValue === Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
            } else {
                measurerValue
            }
            ) as Measurer2
        // A separate ConstraintLayoutScope for the search bar's inner layout, distinct from the
        // outer scope used for the page's own references.
        val layoutScopeValue = composer.rememberedValue()
        val layoutScope = (
            if (layoutScopeValue === Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
            } else {
                layoutScopeValue
            }
            ) as ConstraintLayoutScope
        // The invalidation flag starts as false and is created only once. The measure policy and
        // the layout check below both receive this same instance, so they share one flag.
        var invalidatedValue = composer.rememberedValue()
        if (invalidatedValue === Composer.Companion.Empty) {
            invalidatedValue = mutableStateOf(false)
            composer.updateRememberedValue(invalidatedValue)
        }
        val constraintsInvalidated = invalidatedValue as MutableState<Boolean>
        // The inline constraint set is built from the inner layoutScope, so constraints declared
        // inside the search bar content end up in this set.
        val constraintSetValue = composer.rememberedValue()
        val constraintSet = (
            if (constraintSetValue === Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(layoutScope, composer)
            } else {
                constraintSetValue
            }
            ) as ConstraintSetForInlineDsl
        // Inner-layout counterpart of contentTracker, shared by the measure policy and the content
        // lambda created below.
        val trackerValue = composer.rememberedValue()
        val layoutContentTracker = (
            if (trackerValue === Composer.Companion.Empty) {
                `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
            } else {
                trackerValue
            }
            ) as MutableState<Unit>
        // The constant 0x101 is also passed to the policy. Because it is identical on every pass,
        // in practice only a new measurer instance causes a new measure policy to be built.
        val measurerChanged = composer.changedInstance(measurer) or composer.changed(0x101)
        var measurePolicyValue = composer.rememberedValue()
        if (measurerChanged || measurePolicyValue === Composer.Companion.Empty) {
            measurePolicyValue = SearchPageMeasurePolicy(
                layoutContentTracker,
                measurer,
                constraintSet,
                0x101,
                constraintsInvalidated,
            )
            composer.updateRememberedValue(measurePolicyValue)
        }
        val measurePolicy = measurePolicyValue as MeasurePolicy
        var layoutCheckValue = composer.rememberedValue()
        // The layout check holds only the flag and the constraint set, both of which are
        // remembered, so it is built once and never rebuilt.
        if (layoutCheckValue === Composer.Companion.Empty) {
            layoutCheckValue = SearchPageLayoutCheck(
                constraintsInvalidated,
                constraintSet,
            )
            composer.updateRememberedValue(layoutCheckValue)
        }
        val layoutCheck = layoutCheckValue as Function0<Unit>
        // Semantics are bound to the measurer, so they are rebuilt whenever the measurer instance
        // changes, just like the measure policy.
        val semanticsChanged = composer.changedInstance(measurer)
        var semanticsValue = composer.rememberedValue()
        if (semanticsChanged || semanticsValue === Composer.Companion.Empty) {
            semanticsValue = SearchPageMeasurerSemantics(measurer)
            composer.updateRememberedValue(semanticsValue)
        }
        // Lays out the search bar's own children with the policy above. The content lambda is
        // remembered under a fixed key, and the text value, input filter, focus handles and
        // callbacks all go to that inner content.
        MultiMeasureLayout(
            searchBarConstrained.semantics(
                properties = semanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
            ),
            rememberComposableLambda(
                1200550679,
                true,
                SearchPageLayoutContent(
                    layoutContentTracker,
                    layoutScope,
                    layoutCheck,
                    focusRequester,
                    focusManager,
                    searchAction,
                    searchText,
                    onValueChange,
                    cancelAction,
                    clearAction,
                ),
                composer,
                54,
            ) as Function2<Composer, Int, Unit>,
            measurePolicy,
            composer,
            0x30,
            0x0,
        )
        composer.endReplaceGroup()

        // Decides what goes under the search bar. For example, with text "   " (blank), the
        // records are shown if there are any. With text "a", null results show the loading
        // animation, an empty list shows the empty-result block, and a list such as ["x"] shows
        // the results. Each branch uses its own group key, so switching branches drops the other
        // branch's remembered values.
        if (searchText.isBlank()) {
            composer.startReplaceGroup(1599583012)
            // A null or empty record list leaves the area below the search bar empty while the
            // text is blank.
            if (searchRecords != null && !searchRecords.isEmpty()) {
                // Providing null for the overscroll configuration turns off the overscroll effect
                // for the record list composed inside.
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null,
                    rememberComposableLambda(
                        1387154867,
                        true,
                        SearchRecordsContent(
                            scope,
                            recordList,
                            searchBar,
                            focusManager,
                            searchRecords,
                            onRecordClicked,
                            clearRecordAction,
                        ),
                        composer,
                        54,
                    ) as Function2<Composer, Int, Unit>,
                    composer,
                    ProvidedValue.`$stable` or 0x30,
                )
            }
            composer.endReplaceGroup()
        } else {
            // A local copy lets the null and empty checks below smart-cast the value.
            val results = searchResults
            // Null results mean the search has not produced results yet, which is different from
            // an empty list (no matches).
            if (results == null) {
                // Results not loaded yet: show the loading animation
                composer.startReplaceGroup(1603473326)
                composer.startReplaceGroup(-2026476788)
                val searchBarChanged = composer.changed(searchBar)
                var loadingConstraint = composer.rememberedValue()
                // The loading constraint anchors to the searchBar reference, so it is rebuilt only
                // when that reference changes.
                if (searchBarChanged || loadingConstraint === Composer.Companion.Empty) {
                    loadingConstraint = LottieTopConstraint(searchBar)
                    composer.updateRememberedValue(loadingConstraint)
                }
                composer.endReplaceGroup()
                val loadingModifier = with(scope) {
                    Modifier.constrainAs(
                        loading,
                        loadingConstraint as Function1<ConstrainScope, Unit>,
                    )
                }
                // Plays the animate composition under the search bar. The composition may be null,
                // in which case it is handed to LottieAnimation as null.
                LottieAnimation(
                    animate,
                    loadingModifier,
                    false,
                    false,
                    null,
                    0.0f,
                    Int.MAX_VALUE,
                    false,
                    false,
                    false,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    0x180000,
                    0x0,
                    524220,
                )
                composer.endReplaceGroup()
            } else if (results.isEmpty()) {
                // Empty-result state: this block gets its own nested constraint layout, placed
                // under the search bar by EmptyTopConstraint.
                composer.startReplaceGroup(1604119955)
                composer.startReplaceGroup(-2026460316)
                val searchBarChanged = composer.changed(searchBar)
                var emptyResultConstraint = composer.rememberedValue()
                if (searchBarChanged || emptyResultConstraint === Composer.Companion.Empty) {
                    emptyResultConstraint = EmptyTopConstraint(searchBar)
                    composer.updateRememberedValue(emptyResultConstraint)
                }
                composer.endReplaceGroup()
                val emptyResultModifier = with(scope) {
                    Modifier.constrainAs(
                        emptyResult,
                        emptyResultConstraint as Function1<ConstrainScope, Unit>,
                    )
                }
                // These slots follow the same order as the search bar's nested layout but belong
                // to this branch's group, so they are independent of the search bar's measurer,
                // scope and flag.
                val emptyResultDensity = `ActivateCardActivity$ReverseImagePreview$$inlined$ConstraintLayout$1$$ExternalSyntheticOutline1`.m(
                    composer,
                    -1003410150,
                    212064437,
                ) as Density
                val emptyResultMeasurerValue = composer.rememberedValue()
                val emptyResultMeasurer = (
                    if (emptyResultMeasurerValue === Composer.Companion.Empty) {
                        `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(emptyResultDensity, composer)
                    } else {
                        emptyResultMeasurerValue
                    }
                    ) as Measurer2
                val emptyResultScopeValue = composer.rememberedValue()
                val emptyResultScope = (
                    if (emptyResultScopeValue === Composer.Companion.Empty) {
                        `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
                    } else {
                        emptyResultScopeValue
                    }
                    ) as ConstraintLayoutScope
                var emptyResultInvalidatedValue = composer.rememberedValue()
                if (emptyResultInvalidatedValue === Composer.Companion.Empty) {
                    emptyResultInvalidatedValue = mutableStateOf(false)
                    composer.updateRememberedValue(emptyResultInvalidatedValue)
                }
                val emptyResultInvalidated = emptyResultInvalidatedValue as MutableState<Boolean>
                val emptyResultConstraintSetValue = composer.rememberedValue()
                val emptyResultConstraintSet = (
                    if (emptyResultConstraintSetValue === Composer.Companion.Empty) {
                        `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(emptyResultScope, composer)
                    } else {
                        emptyResultConstraintSetValue
                    }
                    ) as ConstraintSetForInlineDsl
                val emptyResultTrackerValue = composer.rememberedValue()
                val emptyResultTracker = (
                    if (emptyResultTrackerValue === Composer.Companion.Empty) {
                        `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
                    } else {
                        emptyResultTrackerValue
                    }
                    ) as MutableState<Unit>
                // As with the search bar, the constant does not change between passes, so only a
                // new measurer rebuilds this policy.
                val emptyResultMeasurerChanged =
                    composer.changedInstance(emptyResultMeasurer) or composer.changed(0x101)
                var emptyResultPolicyValue = composer.rememberedValue()
                if (emptyResultMeasurerChanged || emptyResultPolicyValue === Composer.Companion.Empty) {
                    emptyResultPolicyValue = EmptyResultMeasurePolicy(
                        emptyResultTracker,
                        emptyResultMeasurer,
                        emptyResultConstraintSet,
                        0x101,
                        emptyResultInvalidated,
                    )
                    composer.updateRememberedValue(emptyResultPolicyValue)
                }
                val emptyResultPolicy = emptyResultPolicyValue as MeasurePolicy
                var emptyResultCheckValue = composer.rememberedValue()
                if (emptyResultCheckValue === Composer.Companion.Empty) {
                    // Built once, sharing the branch's invalidation flag and constraint set with
                    // the policy above.
                    emptyResultCheckValue = EmptyResultLayoutCheck(
                        emptyResultInvalidated,
                        emptyResultConstraintSet,
                    )
                    composer.updateRememberedValue(emptyResultCheckValue)
                }
                val emptyResultCheck = emptyResultCheckValue as Function0<Unit>
                val emptyResultSemanticsChanged = composer.changedInstance(emptyResultMeasurer)
                var emptyResultSemanticsValue = composer.rememberedValue()
                if (emptyResultSemanticsChanged || emptyResultSemanticsValue === Composer.Companion.Empty) {
                    emptyResultSemanticsValue = EmptyResultMeasurerSemantics(emptyResultMeasurer)
                    composer.updateRememberedValue(emptyResultSemanticsValue)
                }
                // The empty-result content receives only the tracker, scope and check. None of the
                // callbacks or text reach it.
                MultiMeasureLayout(
                    emptyResultModifier.semantics(
                        properties = emptyResultSemanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
                    ),
                    rememberComposableLambda(
                        1200550679,
                        true,
                        EmptyResultLayoutContent(
                            emptyResultTracker,
                            emptyResultScope,
                            emptyResultCheck,
                        ),
                        composer,
                        54,
                    ) as Function2<Composer, Int, Unit>,
                    emptyResultPolicy,
                    composer,
                    0x30,
                    0x0,
                )
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            } else {
                // Non-empty results: shown under the search bar with overscroll turned off. Item
                // clicks go to onItemClicked.
                composer.startReplaceGroup(1605513715)
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null,
                    rememberComposableLambda(
                        1752605281,
                        true,
                        SearchResultsContent(
                            scope,
                            resultList,
                            searchBar,
                            focusManager,
                            searchResults,
                            onItemClicked,
                        ),
                        composer,
                        54,
                    ) as Function2<Composer, Int, Unit>,
                    composer,
                    ProvidedValue.`$stable` or 0x30,
                )
                composer.endReplaceGroup()
            }
        }
        composer.endReplaceGroup()
        // The side effect is rebuilt only when the scope or channel instance changes. The start
        // and end states are passed as state holders, so changes to their values do not force a
        // rebuild.
        val scopeChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
        var sideEffectValue = composer.rememberedValue()
        if (scopeChanged || sideEffectValue === Composer.Companion.Empty) {
            sideEffectValue = SearchPageConstraintSetSideEffect(scope, start, end, channel)
            composer.updateRememberedValue(sideEffectValue)
        }
        // SideEffect runs the action after each composition that is successfully applied, and not
        // during composition itself, so whatever it does with the scope and channel happens after
        // this pass's constraints have been declared.
        SideEffect(sideEffectValue as Function0<Unit>, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
