/*
 * Composes the body of a shop details screen inside an existing ConstraintLayout scope. The body
 * has an image pager with a position counter, the shop name and a category row, then optional
 * opening-time, address and phone blocks, then a column holding badges, description, activities,
 * coupons, the igUserName section and a bottom spacer. ShopInfoBodyConstraintLayoutContent keeps
 * every value and callback as a field. When the composer invokes it, it resets the shared scope,
 * recreates eight references and three bottom barriers, and remembers one constraint block per
 * child. The optional info blocks, description, activities and igUserName section each build a
 * nested multi-measure layout from a remembered measurer, scope, dirty flag, constraint set and
 * measure policy. Last, a SideEffect built from the shared scope, the start and end states and the
 * channel is registered.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.animation.`AnimatedContentKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.`CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline0`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline1`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline2`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline3`
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.LayoutReference
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.activateCard.view.WidthModifier
import com.zenlano.parklane.activateCard.view.currentDensity
import com.zenlano.parklane.base.style.TypeKt
import com.zenlano.parklane.base.ui.backgroundWithRoundedCorners
import com.zenlano.parklane.home.ui.event.ActivityCouponAreaKt
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

/**
 * A two-argument composable lambda taking the Composer and the changed flags. It carries
 * everything needed for one render as read-only fields, so new data means a new instance.
 * contentTracker, compositionSource, scope, channel, start and end are used by the layout
 * bookkeeping at the start and end of invoke. The other fields feed the individual sections. The
 * Function1<*, Unit> callbacks go on unchanged to wrappers and item lambdas, and this class never
 * calls them itself.
 */
class ShopInfoBodyConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val badges: ArrayList<*>?,
    private val imgPagerState: PagerState,
    private val imgPos: Int,
    private val imgAmount: Int,
    private val name: String,
    private val openTime: String,
    private val address: String,
    private val phone: String,
    private val imgAry: ArrayList<String?>,
    private val openImageViewer: (String?) -> Unit,
    private val category: String,
    private val businessType: String,
    private val googleMapUrl: String?,
    private val navAction: () -> Unit,
    private val callAction: () -> Unit,
    private val badgePagerState: PagerState?,
    private val description: String,
    private val activities: ArrayList<*>,
    private val coupons: ArrayList<*>,
    private val onCouponItemClicked: Function1<*, Unit>,
    private val igUserName: String?,
    private val gotoBadgeAction: Function1<*, Unit>,
    private val descriptionModifier: Modifier,
    private val descriptionHeight: MutableState<Float>,
    private val descriptionShowMore: MutableState<Boolean>,
    private val descriptionExpanded: MutableState<Boolean>,
    private val onActivityItemClicked: Function1<*, Unit>,
    private val activityPos: Int,
    private val activityPagerState: PagerState?,
    private val activityImgPos: Int,
    private val nextActivityImgAction: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val preActivityImgAction: () -> Unit,
    private val activityFavoriteIcon: ImageVector,
    private val onActivityFavoriteClicked: () -> Unit,
    private val limitGrade: String?,
    private val isNew: Boolean,
    private val activityTags: ArrayList<String?>,
    private val activityName: String?,
    private val showActivityBtn: Boolean,
    private val activityBtnText: String?,
    private val activityBtnEnable: Boolean,
    private val placeName: String?,
    private val themeCategory: String?,
    private val duration: String?,
    private val igIcon: Painter,
    private val igUserMedias: ArrayList<*>?,
    private val openViewByUrl: (String) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Emits the whole body in one pass. It first marks the content as run, resets the scope,
    // creates the references and barriers, then emits each section top to bottom and registers the
    // SideEffect. Every startReplaceGroup has a matching endReplaceGroup, including the groups
    // opened inside WidthModifier and currentDensity. Inside each group, rememberedValue calls
    // must keep the same order on every pass. The composer returns stored values by position, so
    // inserting, removing or reordering a read makes later casts receive the wrong object.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        // A low two-bit value of 2 means the caller reported no changed inputs. If the composer
        // also allows skipping, the previous output is kept and nothing below runs, not even the
        // SideEffect registration.
        if ((changedFlags and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is reported only while a trace is active. This start pairs with
            // traceEventEnd at the end of the else branch, so any early return added in between
            // would leave the event open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -74958949,
                    changedFlags,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Writes Unit to the shared contentTracker on every pass that is not skipped, before
            // any child is emitted.
            contentTracker.setValue(Unit)
            // Only the first marking takes effect: Unknown becomes Content, and any other value
            // already held is left as it is.
            if (compositionSource.getValue() === CompositionSource.Unknown) {
                compositionSource.setValue(CompositionSource.Content)
            }
            // Clears the shared scope before any reference is created, so references and
            // constraints from the previous pass do not pile up. createRefs below depends on
            // coming after this call.
            scope.reset()
            val constraintLayoutScope: ConstraintLayoutScope = scope
            composer.startReplaceGroup(-579205116)
            // Exactly eight references are taken, in a fixed order. component1 to component8
            // decide which ref belongs to which child, so swapping two of these lines swaps where
            // those children are placed.
            val createRefs: ConstraintLayoutScope.ConstrainedLayoutReferences = constraintLayoutScope.createRefs()
            val imgRef: ConstrainedLayoutReference = createRefs.component1()
            val imgTagAmount: ConstrainedLayoutReference = createRefs.component2()
            val shopNameRef: ConstrainedLayoutReference = createRefs.component3()
            val tagRef: ConstrainedLayoutReference = createRefs.component4()
            val openTimeRef: ConstrainedLayoutReference = createRefs.component5()
            val addressRef: ConstrainedLayoutReference = createRefs.component6()
            val phoneRef: ConstrainedLayoutReference = createRefs.component7()
            val badgeRef: ConstrainedLayoutReference = createRefs.component8()
            // Bottom barrier at the lowest edge of the name, the tag row and the open-time block,
            // offset by 16dp. Only the address constraint block receives it.
            val infoBottom: ConstraintLayoutBaseScope.HorizontalAnchor = constraintLayoutScope.createBottomBarrier_3ABfNKs(
                arrayOf<LayoutReference>(
                    shopNameRef,
                    tagRef,
                    openTimeRef
                ), Dp.constructor_impl(16f)
            )
            // Same as infoBottom, but it also counts the address and uses an 8dp margin; only the
            // phone constraint block receives it. A ref is listed here even when its block is
            // skipped, for example a blank address.
            val phoneBottom: ConstraintLayoutBaseScope.HorizontalAnchor = constraintLayoutScope.createBottomBarrier_3ABfNKs(
                arrayOf<LayoutReference>(
                    shopNameRef,
                    tagRef,
                    openTimeRef,
                    addressRef
                ), Dp.constructor_impl(8f)
            )
            // Adds the phone ref. The margin depends on badges only: 20dp when badges is non-null
            // and has at least one item, otherwise 8dp. For example, badges = null or an empty
            // list gives 8dp, and a list of three badges gives 20dp. Only the badge column
            // constraint receives it.
            val badgeBottom: ConstraintLayoutBaseScope.HorizontalAnchor = constraintLayoutScope.createBottomBarrier_3ABfNKs(
                arrayOf<LayoutReference>(
                    shopNameRef,
                    tagRef,
                    openTimeRef,
                    addressRef,
                    phoneRef
                ),
                if (badges != null && badges.isNotEmpty()) {
                    // The check reads badges alone. The badge pager further down also needs a
                    // non-null badgePagerState, so the 20dp gap is used even when that state is
                    // null.
                    Dp.constructor_impl(20f)
                } else {
                    // Covers both a null and an empty badges list.
                    Dp.constructor_impl(8f)
                }
            )
            // also opens the replace group that is closed after the pager constraints are remembered
            val imgModifier: Modifier = WidthModifier(
                Extension.getScreenWidth(composer, 6),
                Modifier.Companion,
                composer,
                -988534977
            )
            // The image constraint block has no inputs, so the shared INSTANCE is stored on the
            // first pass and reused afterwards without any key check.
            var imgConstrain: Any? = composer.rememberedValue()
            if (imgConstrain == Composer.Companion.getEmpty()) {
                imgConstrain = ShopInfoViewImageConstrain.INSTANCE
                composer.updateRememberedValue(imgConstrain)
            }
            // Must stay paired with the group opened inside WidthModifier. An unbalanced group
            // shifts every slot read that follows.
            composer.endReplaceGroup()
            // Attaches the screen-width modifier to imgRef through the remembered block. The cast
            // is unchecked and relies on the slot holding what was stored above.
            val constrainAs: Modifier = constraintLayoutScope.constrainAs(
                imgModifier,
                imgRef,
                imgConstrain as Function1<ConstrainScope, Unit>
            )
            // Image pager driven by imgPagerState, with the constrained modifier. Its page lambda
            // is remembered under a fixed key and receives imgAry, the layout scope, imgRef and
            // openImageViewer. Only state, modifier and page content carry values here; every
            // other argument is left to the pager's defaults.
            PagerKt.HorizontalPager_oI3XNZo(
                imgPagerState,
                constrainAs,
                null,
                null,
                0,
                0.0f,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -8003696,
                    true,
                    ShopInfoImageItemContent(
                        imgAry,
                        constraintLayoutScope,
                        imgRef,
                        openImageViewer
                    ),
                    composer,
                    54
                ),
                composer,
                0,
                3072,
                8188
            )
            // Counter text. imgPos is zero-based and shown one-based: imgPos = 2 with imgAmount =
            // 5 passes (3, 5) to count_of_amount. Nothing here keeps imgPos + 1 at or below
            // imgAmount.
            val text: String = StringResources_androidKt.stringResource(
                R.string.count_of_amount,
                arrayOf<Any>(
                    imgPos + 1,
                    imgAmount
                ),
                composer,
                0
            )
            // Text style and white text colour for the counter. The counter's background colour is
            // resolved separately, inside the modifier chain.
            val amountStyle: TextStyle = Extension.h10(TypeKt.getNotoSansLight())
            val colorResource: Long = ColorResources_androidKt.colorResource(R.color.white, composer, 0)
            // Keyed on imgRef. A different reference instance forces a new constraint block;
            // otherwise the stored block is reused. The same test-then-store pattern recurs for
            // each keyed constraint below.
            composer.startReplaceGroup(-988483426)
            val imgChanged: Boolean = composer.changed(imgRef)
            var amountConstrain: Any? = composer.rememberedValue()
            if (imgChanged || amountConstrain == Composer.Companion.getEmpty()) {
                amountConstrain = ShopInfoViewImgAmountConstrain(imgRef)
                composer.updateRememberedValue(amountConstrain)
            }
            composer.endReplaceGroup()
            // The counter's modifier chain starts with its constraint on imgTagAmount. It then
            // passes through backgroundWithRoundedCorners with 4 and neutral_80, and ends with 8dp
            // horizontal and 2dp vertical padding. Reordering these links changes whether the
            // padding falls inside the coloured area.
            TextKt.Text__4IGK_g(
                text,
                PaddingKt.padding_VpY3zN4(
                    backgroundWithRoundedCorners(
                        4,
                        constraintLayoutScope.constrainAs(
                            Modifier.Companion,
                            imgTagAmount,
                            amountConstrain as Function1<ConstrainScope, Unit>
                        ),
                        ColorResources_androidKt.colorResource(R.color.neutral_80, composer, 0)
                    ),
                    Dp.constructor_impl(8f),
                    Dp.constructor_impl(2f)
                ),
                colorResource,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                amountStyle,
                composer,
                0,
                0,
                65528
            )
            // Style and neutral colour for the name. The name is always emitted, even when blank,
            // unlike the optional sections further down.
            val nameStyle: TextStyle = Extension.h6(TypeKt.getNotoSansMedium())
            val colorResource2: Long = ColorResources_androidKt.colorResource(R.color.neutral, composer, 0)
            // Only 20dp of horizontal padding is supplied; vertical padding stays at its default.
            val namePadding: Modifier = PaddingKt.`padding_VpY3zN4$default`(
                Modifier.Companion,
                Dp.constructor_impl(20f),
                0.0f,
                2,
                null
            )
            // The name constraint depends on imgRef and is rebuilt whenever that reference
            // changes.
            composer.startReplaceGroup(-988459535)
            val imgChanged2: Boolean = composer.changed(imgRef)
            var nameConstrain: Any? = composer.rememberedValue()
            if (imgChanged2 || nameConstrain == Composer.Companion.getEmpty()) {
                nameConstrain = ShopInfoViewShopNameConstrain(imgRef)
                composer.updateRememberedValue(nameConstrain)
            }
            composer.endReplaceGroup()
            val constrainAs2: Modifier = constraintLayoutScope.constrainAs(
                namePadding,
                shopNameRef,
                nameConstrain as Function1<ConstrainScope, Unit>
            )
            // Start alignment is passed explicitly for the name; the other text calls in this body
            // leave alignment unset.
            val textAlign: Int = TextAlign.Companion.getStart_e0LSkKk()
            TextKt.Text__4IGK_g(
                name,
                constrainAs2,
                colorResource2,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.box_impl(textAlign),
                0L,
                0,
                false,
                0,
                0,
                null,
                nameStyle,
                composer,
                0,
                0,
                65016
            )
            // The tag row gets the same 20dp horizontal padding as the name.
            val tagPadding: Modifier = PaddingKt.`padding_VpY3zN4$default`(
                Modifier.Companion,
                Dp.constructor_impl(20f),
                0.0f,
                2,
                null
            )
            // The tag constraint is keyed on shopNameRef, so the row's constraint block is rebuilt
            // from the name reference rather than from the image.
            composer.startReplaceGroup(-988444239)
            val shopNameChanged: Boolean = composer.changed(shopNameRef)
            var tagConstrain: Any? = composer.rememberedValue()
            if (shopNameChanged || tagConstrain == Composer.Companion.getEmpty()) {
                tagConstrain = ShopInfoViewTagConstrain(shopNameRef)
                composer.updateRememberedValue(tagConstrain)
            }
            composer.endReplaceGroup()
            val constrainAs3: Modifier = constraintLayoutScope.constrainAs(
                tagPadding,
                tagRef,
                tagConstrain as Function1<ConstrainScope, Unit>
            )
            // Children of the tag row are placed from the start and centred vertically.
            val centerVertically: Alignment.Vertical = Alignment.Companion.getCenterVertically()
            val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                Arrangement.INSTANCE.getStart(),
                centerVertically,
                composer,
                54
            )
            // The key hash, composition locals and materialized modifier are read before the node
            // starts; they are written into the node right after.
            val currentCompositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val compositionLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val materializeModifier: Modifier = ComposedModifierKt.materializeModifier(composer, constrainAs3)
            val constructor: Function0<ComposeUiNode> = ComposeUiNode.Companion.getConstructor()
            // Reports an invalid applier instead of emitting a node when the composer has none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // Starts the row's layout node. A new node is created on first insertion; otherwise
            // the existing one is reused. The matching endNode follows the business-type text.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Writes the row measure policy and composition locals to the node, and returns the
            // setter used for the key hash.
            val rowUpdater: Composer = Updater.constructor_impl(composer)
            val setCompositeKeyHash: Function2<*, *, *> = `CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`.m(
                ComposeUiNode.Companion,
                rowUpdater,
                rowMeasurePolicy,
                rowUpdater,
                compositionLocalMap
            )
            // The key hash is written only on insertion or when the stored value differs, so an
            // unchanged row skips the write.
            if (rowUpdater.getInserting() || rowUpdater.rememberedValue() != currentCompositeKeyHash) {
                `AnimatedContentKt$$ExternalSyntheticOutline0`.m(
                    currentCompositeKeyHash, rowUpdater,
                    currentCompositeKeyHash, setCompositeKeyHash
                )
            }
            // Applies the materialized constraint modifier to the row node.
            Updater.set_impl_2(rowUpdater, materializeModifier, ComposeUiNode.Companion.getSetModifier())
            val rowScopeInstance = RowScopeInstance.INSTANCE
            composer.startReplaceGroup(1953790744)
            // Category text in brand_brown, followed by a dot icon, both shown only when category
            // has a non-whitespace character. With category "Cafe" and businessType " ", the row
            // shows the category and the dot with nothing after the dot.
            if (!category.isBlank()) {
                val categoryStyle: TextStyle = Extension.h9(TypeKt.getNotoSans())
                val colorResource3: Long = ColorResources_androidKt.colorResource(R.color.brand_brown, composer, 0)
                TextKt.Text__4IGK_g(
                    category,
                    null,
                    colorResource3,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    categoryStyle,
                    composer,
                    0,
                    0,
                    65530
                )
                // Dot icon with no content description. Its presence follows category, not
                // businessType.
                ImageKt.Image(
                    PainterResources_androidKt.painterResource(R.drawable.icon_16_dot, composer, 0),
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    124
                )
            }
            // Each conditional sits in its own replace group, so switching one section on or off
            // does not move the remembered slots of the next.
            composer.endReplaceGroup()
            composer.startReplaceGroup(1953807147)
            // Business type in neutral_80, emitted only when it has a non-whitespace character; no
            // separator follows it.
            if (!businessType.isBlank()) {
                val businessTypeStyle: TextStyle = Extension.h9(TypeKt.getNotoSans())
                val colorResource4: Long = ColorResources_androidKt.colorResource(R.color.neutral_80, composer, 0)
                TextKt.Text__4IGK_g(
                    businessType,
                    null,
                    colorResource4,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    businessTypeStyle,
                    composer,
                    0,
                    0,
                    65530
                )
            }
            composer.endReplaceGroup()
            // Closes the row node opened by startReusableNode.
            composer.endNode()
            composer.startReplaceGroup(-988401256)
            // Opening-time block, emitted only when openTime is not blank. When it is skipped,
            // every remembered value inside is skipped too, and the enclosing group keeps the
            // later slots aligned.
            if (!openTime.isBlank()) {
                // Same 20dp horizontal padding as the other info lines.
                val openTimePadding: Modifier = PaddingKt.`padding_VpY3zN4$default`(
                    Modifier.Companion,
                    Dp.constructor_impl(20f),
                    0.0f,
                    2,
                    null
                )
                // The open-time constraint block is keyed on tagRef.
                composer.startReplaceGroup(-988396667)
                val tagChanged: Boolean = composer.changed(tagRef)
                var openTimeConstrain: Any? = composer.rememberedValue()
                if (tagChanged || openTimeConstrain == Composer.Companion.getEmpty()) {
                    openTimeConstrain = ShopInfoViewOpenTimeConstrain(tagRef)
                    composer.updateRememberedValue(openTimeConstrain)
                }
                composer.endReplaceGroup()
                // Places this block through openTimeRef. The semantics modifier is added on top of
                // it further down.
                val constrainAs4: Modifier = constraintLayoutScope.constrainAs(
                    openTimePadding,
                    openTimeRef,
                    openTimeConstrain as Function1<ConstrainScope, Unit>
                )
                // also opens the replace group that is closed after MultiMeasureLayout
                val density: Density = currentDensity(composer, -1003410150, 212064437)
                // On the first pass the measurer comes from
                // ConstraintLayoutKt$$ExternalSyntheticOutline3 using the current density; later
                // passes take the stored value.
                val rememberedMeasurer: Any? = composer.rememberedValue()
                val measurer: Measurer2 = (if (rememberedMeasurer == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
                } else {
                    rememberedMeasurer
                }) as Measurer2
                // Nested scope for this block's own children. It is read from the slot after the
                // measurer, so the two reads must keep this order.
                val rememberedScope: Any? = composer.rememberedValue()
                val constraintLayout: ConstraintLayoutScope = (if (rememberedScope == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
                } else {
                    rememberedScope
                }) as ConstraintLayoutScope
                // The dirty flag starts false and is stored once. The measure policy and the
                // updater receive this same state object.
                var isDirtyState: Any? = composer.rememberedValue()
                if (isDirtyState == Composer.Companion.getEmpty()) {
                    isDirtyState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(isDirtyState)
                }
                val isDirty: MutableState<Boolean> = isDirtyState as MutableState<Boolean>
                // Constraint set over the nested scope, remembered in the next slot. The measure
                // policy and the updater both receive it.
                val rememberedDsl: Any? = composer.rememberedValue()
                val constraintSetFactory: ConstraintSetForInlineDsl = (if (rememberedDsl == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayout, composer)
                } else {
                    rememberedDsl
                }) as ConstraintSetForInlineDsl
                // Remeasure state, passed to both the measure policy and the content lambda.
                var remeasureValue: Any? = composer.rememberedValue()
                if (remeasureValue == Composer.Companion.getEmpty()) {
                    remeasureValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
                }
                val remeasureState: MutableState<Unit> = remeasureValue as MutableState<Unit>
                // Rebuilds the policy when the measurer instance changes. 257 is compared as well,
                // but as a constant it can only differ on the first pass.
                val policyChanged: Boolean = composer.changedInstance(measurer) or composer.changed(257)
                var measurePolicy: Any? = composer.rememberedValue()
                if (policyChanged || measurePolicy == Composer.Companion.getEmpty()) {
                    // Measure policy built from the remeasure state, measurer, constraint set, the
                    // constant 257 and the dirty flag.
                    measurePolicy = ShopInfoViewOpenTimeMeasure(
                        remeasureState,
                        measurer,
                        constraintSetFactory,
                        257,
                        isDirty
                    )
                    composer.updateRememberedValue(measurePolicy)
                }
                val openTimePolicy: MeasurePolicy = measurePolicy as MeasurePolicy
                // The updater is built once from the dirty flag and constraint set, with no key
                // check, and handed to the content lambda.
                var updaterValue: Any? = composer.rememberedValue()
                if (updaterValue == Composer.Companion.getEmpty()) {
                    updaterValue = ShopInfoViewOpenTimeContent(isDirty, constraintSetFactory)
                    composer.updateRememberedValue(updaterValue)
                }
                val updater: Function0<Unit> = updaterValue as Function0<Unit>
                // The semantics block depends only on the measurer and is rebuilt together with
                // it.
                val measurerChanged: Boolean = composer.changedInstance(measurer)
                var semanticsValue: Any? = composer.rememberedValue()
                if (measurerChanged || semanticsValue == Composer.Companion.getEmpty()) {
                    semanticsValue = ShopInfoViewOpenTimeSemantics(measurer)
                    composer.updateRememberedValue(semanticsValue)
                }
                // A layout that may measure its children more than once. The semantics modifier
                // wraps the open-time constraint, and the content lambda gets the remeasure state,
                // nested scope, updater and openTime. The same lambda key recurs in every nested
                // block; the enclosing groups keep them apart.
                LayoutKt.MultiMeasureLayout(
                    SemanticsModifierKt.`semantics$default`(
                        constrainAs4,
                        false,
                        semanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
                        1,
                        null
                    ),
                    ComposableLambdaKt.rememberComposableLambda(
                        1200550679,
                        true,
                        ShopInfoOpenTimeContent(remeasureState, constraintLayout, updater, openTime),
                        composer,
                        54
                    ),
                    openTimePolicy,
                    composer,
                    48,
                    0
                )
                // Closes the group opened inside currentDensity for this block.
                composer.endReplaceGroup()
            }
            // Closes the open-time conditional group; this runs whether or not the block was
            // emitted.
            composer.endReplaceGroup()
            composer.startReplaceGroup(-988328425)
            // Address block, emitted only when address is not blank.
            if (!address.isBlank()) {
                val addressPadding: Modifier = PaddingKt.`padding_VpY3zN4$default`(
                    Modifier.Companion,
                    Dp.constructor_impl(20f),
                    0.0f,
                    2,
                    null
                )
                composer.startReplaceGroup(-988324361)
                // The address constraint block is keyed on the infoBottom barrier rather than on a
                // single reference.
                val infoBottomChanged: Boolean = composer.changed(infoBottom)
                var addressConstrain: Any? = composer.rememberedValue()
                if (infoBottomChanged || addressConstrain == Composer.Companion.getEmpty()) {
                    addressConstrain = ShopInfoViewAddressConstrain(infoBottom)
                    composer.updateRememberedValue(addressConstrain)
                }
                composer.endReplaceGroup()
                val constrainAs5: Modifier = constraintLayoutScope.constrainAs(
                    addressPadding,
                    addressRef,
                    addressConstrain as Function1<ConstrainScope, Unit>
                )
                // also opens the replace group that is closed after MultiMeasureLayout
                val density: Density = currentDensity(composer, -1003410150, 212064437)
                // Same nested-layout setup as the open-time block, read in the same order. These
                // slots belong to the address group and are not shared with the open-time block.
                val rememberedMeasurer: Any? = composer.rememberedValue()
                val measurer: Measurer2 = (if (rememberedMeasurer == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
                } else {
                    rememberedMeasurer
                }) as Measurer2
                val rememberedScope: Any? = composer.rememberedValue()
                val constraintLayout: ConstraintLayoutScope = (if (rememberedScope == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
                } else {
                    rememberedScope
                }) as ConstraintLayoutScope
                var isDirtyState: Any? = composer.rememberedValue()
                if (isDirtyState == Composer.Companion.getEmpty()) {
                    isDirtyState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(isDirtyState)
                }
                val isDirty: MutableState<Boolean> = isDirtyState as MutableState<Boolean>
                val rememberedDsl: Any? = composer.rememberedValue()
                val constraintSetFactory: ConstraintSetForInlineDsl = (if (rememberedDsl == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayout, composer)
                } else {
                    rememberedDsl
                }) as ConstraintSetForInlineDsl
                val remeasureValue: Any? = composer.rememberedValue()
                val remeasureState: MutableState<Unit> = (if (remeasureValue == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
                } else {
                    remeasureValue
                }) as MutableState<Unit>
                // As above: after the first pass, only a new measurer instance rebuilds the
                // address policy.
                val policyChanged: Boolean = composer.changedInstance(measurer) or composer.changed(257)
                var measurePolicy: Any? = composer.rememberedValue()
                if (policyChanged || measurePolicy == Composer.Companion.getEmpty()) {
                    measurePolicy = ShopInfoViewAddressMeasure(
                        remeasureState,
                        measurer,
                        constraintSetFactory,
                        257,
                        isDirty
                    )
                    composer.updateRememberedValue(measurePolicy)
                }
                val addressPolicy: MeasurePolicy = measurePolicy as MeasurePolicy
                var updaterValue: Any? = composer.rememberedValue()
                if (updaterValue == Composer.Companion.getEmpty()) {
                    updaterValue = ShopInfoViewAddressContent(isDirty, constraintSetFactory)
                    composer.updateRememberedValue(updaterValue)
                }
                val updater: Function0<Unit> = updaterValue as Function0<Unit>
                val measurerChanged: Boolean = composer.changedInstance(measurer)
                var semanticsValue: Any? = composer.rememberedValue()
                if (measurerChanged || semanticsValue == Composer.Companion.getEmpty()) {
                    semanticsValue = ShopInfoViewAddressSemantics(measurer)
                    composer.updateRememberedValue(semanticsValue)
                }
                // Besides the shared layout pieces and the address text, the address content
                // receives googleMapUrl, which may be null, and navAction.
                LayoutKt.MultiMeasureLayout(
                    SemanticsModifierKt.`semantics$default`(
                        constrainAs5,
                        false,
                        semanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
                        1,
                        null
                    ),
                    ComposableLambdaKt.rememberComposableLambda(
                        1200550679,
                        true,
                        ShopInfoAddressContent(
                            remeasureState,
                            constraintLayout,
                            updater,
                            address,
                            googleMapUrl,
                            navAction
                        ),
                        composer,
                        54
                    ),
                    addressPolicy,
                    composer,
                    48,
                    0
                )
                // Closes the group opened inside currentDensity for the address block.
                composer.endReplaceGroup()
            }
            // Closes the address conditional group.
            composer.endReplaceGroup()
            composer.startReplaceGroup(-988240978)
            // Phone block, emitted only when phone is not blank.
            if (!phone.isBlank()) {
                val phonePadding: Modifier = PaddingKt.`padding_VpY3zN4$default`(
                    Modifier.Companion,
                    Dp.constructor_impl(20f),
                    0.0f,
                    2,
                    null
                )
                composer.startReplaceGroup(-988236940)
                // The phone constraint block is keyed on the phoneBottom barrier.
                val phoneBottomChanged: Boolean = composer.changed(phoneBottom)
                var phoneConstrain: Any? = composer.rememberedValue()
                if (phoneBottomChanged || phoneConstrain == Composer.Companion.getEmpty()) {
                    phoneConstrain = ShopInfoViewPhoneConstrain(phoneBottom)
                    composer.updateRememberedValue(phoneConstrain)
                }
                composer.endReplaceGroup()
                val constrainAs6: Modifier = constraintLayoutScope.constrainAs(
                    phonePadding,
                    phoneRef,
                    phoneConstrain as Function1<ConstrainScope, Unit>
                )
                // also opens the replace group that is closed after MultiMeasureLayout
                val density: Density = currentDensity(composer, -1003410150, 212064437)
                // Same nested-layout setup and slot order as the two blocks above, with slots of
                // its own.
                val rememberedMeasurer: Any? = composer.rememberedValue()
                val measurer: Measurer2 = (if (rememberedMeasurer == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
                } else {
                    rememberedMeasurer
                }) as Measurer2
                val rememberedScope: Any? = composer.rememberedValue()
                val constraintLayout: ConstraintLayoutScope = (if (rememberedScope == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
                } else {
                    rememberedScope
                }) as ConstraintLayoutScope
                var isDirtyState: Any? = composer.rememberedValue()
                if (isDirtyState == Composer.Companion.getEmpty()) {
                    isDirtyState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(isDirtyState)
                }
                val isDirty: MutableState<Boolean> = isDirtyState as MutableState<Boolean>
                val rememberedDsl: Any? = composer.rememberedValue()
                val constraintSetFactory: ConstraintSetForInlineDsl = (if (rememberedDsl == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayout, composer)
                } else {
                    rememberedDsl
                }) as ConstraintSetForInlineDsl
                val remeasureValue: Any? = composer.rememberedValue()
                val remeasureState: MutableState<Unit> = (if (remeasureValue == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
                } else {
                    remeasureValue
                }) as MutableState<Unit>
                // Only a changed measurer instance rebuilds the phone policy after the first pass.
                val policyChanged: Boolean = composer.changedInstance(measurer) or composer.changed(257)
                var measurePolicy: Any? = composer.rememberedValue()
                if (policyChanged || measurePolicy == Composer.Companion.getEmpty()) {
                    measurePolicy = ShopInfoViewPhoneMeasure(
                        remeasureState,
                        measurer,
                        constraintSetFactory,
                        257,
                        isDirty
                    )
                    composer.updateRememberedValue(measurePolicy)
                }
                val phonePolicy: MeasurePolicy = measurePolicy as MeasurePolicy
                var updaterValue: Any? = composer.rememberedValue()
                if (updaterValue == Composer.Companion.getEmpty()) {
                    updaterValue = ShopInfoViewPhoneContent(isDirty, constraintSetFactory)
                    composer.updateRememberedValue(updaterValue)
                }
                val updater: Function0<Unit> = updaterValue as Function0<Unit>
                val measurerChanged: Boolean = composer.changedInstance(measurer)
                var semanticsValue: Any? = composer.rememberedValue()
                if (measurerChanged || semanticsValue == Composer.Companion.getEmpty()) {
                    semanticsValue = ShopInfoViewPhoneSemantics(measurer)
                    composer.updateRememberedValue(semanticsValue)
                }
                // The phone content receives the phone text and callAction, along with the
                // remeasure state, nested scope and updater.
                LayoutKt.MultiMeasureLayout(
                    SemanticsModifierKt.`semantics$default`(
                        constrainAs6,
                        false,
                        semanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
                        1,
                        null
                    ),
                    ComposableLambdaKt.rememberComposableLambda(
                        1200550679,
                        true,
                        ShopInfoPhoneContent(
                            remeasureState,
                            constraintLayout,
                            updater,
                            phone,
                            callAction
                        ),
                        composer,
                        54
                    ),
                    phonePolicy,
                    composer,
                    48,
                    0
                )
                // Closes the group opened inside currentDensity for the phone block.
                composer.endReplaceGroup()
            }
            // Closes the phone conditional group.
            composer.endReplaceGroup()
            // The badge column's constraint block is keyed on badgeBottom. This part runs on every
            // pass, so the column node exists even when all its children are skipped.
            composer.startReplaceGroup(-988157274)
            val badgeBottomChanged: Boolean = composer.changed(badgeBottom)
            var badgeConstrain: Any? = composer.rememberedValue()
            if (badgeBottomChanged || badgeConstrain == Composer.Companion.getEmpty()) {
                badgeConstrain = ShopInfoViewBadgeConstrain(badgeBottom)
                composer.updateRememberedValue(badgeConstrain)
            }
            composer.endReplaceGroup()
            // Constrains a bare modifier to badgeRef. The column adds no padding itself; each
            // child brings its own.
            val constrainAs7: Modifier = constraintLayoutScope.constrainAs(
                Modifier.Companion, badgeRef, badgeConstrain as Function1<ConstrainScope, Unit>
            )
            // The column is arranged from the top and aligned to the start.
            val columnMeasurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(),
                composer,
                0
            )
            // Node setup repeats the row's sequence, this time for the column.
            val hash2: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val local2: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val columnModifier: Modifier = ComposedModifierKt.materializeModifier(composer, constrainAs7)
            val factory2: Function0<ComposeUiNode> = ComposeUiNode.Companion.getConstructor()
            // As for the row, no node is emitted without an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // Opens the column node; it closes after the 40dp spacer.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(factory2)
            } else {
                composer.useNode()
            }
            val columnUpdater: Composer = Updater.constructor_impl(composer)
            val setColumnKeyHash: Function2<*, *, *> = `CrossfadeKt$Crossfade$5$1$$ExternalSyntheticOutline0`.m(
                ComposeUiNode.Companion,
                columnUpdater,
                columnMeasurePolicy,
                columnUpdater,
                local2
            )
            // The key hash is rewritten only on insertion or when it has changed.
            if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != hash2) {
                `AnimatedContentKt$$ExternalSyntheticOutline0`.m(
                    hash2, columnUpdater, hash2,
                    setColumnKeyHash
                )
            }
            // Applies the constrained modifier to the column node.
            Updater.set_impl_2(columnUpdater, columnModifier, ComposeUiNode.Companion.getSetModifier())
            val columnScopeInstance = ColumnScopeInstance.INSTANCE
            composer.startReplaceGroup(1954073754)
            // The badge pager needs both a non-null badgePagerState and a non-empty badges list.
            // For example, three badges with a null state render nothing here but still widened
            // badgeBottom to 20dp.
            if (badgePagerState != null) {
                val badges2: ArrayList<*>? = badges
                if (badges2 != null && !badges2.isEmpty()) {
                    // Full-width pager with 20dp horizontal content padding and 8dp between pages.
                    // Its page lambda receives badges and gotoBadgeAction.
                    PagerKt.HorizontalPager_oI3XNZo(
                        badgePagerState,
                        SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                        PaddingKt.`PaddingValues_YgX7TsA$default`(Dp.constructor_impl(20f), 0.0f, 2, null),
                        null,
                        0,
                        Dp.constructor_impl(8f),
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            489583905,
                            true,
                            ShopInfoBadgeItemContent(badges, gotoBadgeAction),
                            composer,
                            54
                        ),
                        composer,
                        197040,
                        3072,
                        8152
                    )
                }
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1954105850)
            // Description block, emitted only when description is not blank. It is sized by its
            // column parent, full width inside 20dp horizontal padding, and not by a constraint
            // reference.
            if (!description.isBlank()) {
                val descriptionBox: Modifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_VpY3zN4$default`(
                        Modifier.Companion,
                        Dp.constructor_impl(20f),
                        0.0f,
                        2,
                        null
                    ),
                    0.0f, 1, null
                )
                // also opens the replace group that is closed after MultiMeasureLayout
                val density: Density = currentDensity(composer, -1003410150, 212064437)
                // Same nested-layout setup as the info blocks, with its own slots inside the
                // description group.
                val rememberedMeasurer: Any? = composer.rememberedValue()
                val measurer: Measurer2 = (if (rememberedMeasurer == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
                } else {
                    rememberedMeasurer
                }) as Measurer2
                val rememberedScope: Any? = composer.rememberedValue()
                val constraintLayout: ConstraintLayoutScope = (if (rememberedScope == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
                } else {
                    rememberedScope
                }) as ConstraintLayoutScope
                var isDirtyState: Any? = composer.rememberedValue()
                if (isDirtyState == Composer.Companion.getEmpty()) {
                    isDirtyState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(isDirtyState)
                }
                val isDirty: MutableState<Boolean> = isDirtyState as MutableState<Boolean>
                val rememberedDsl: Any? = composer.rememberedValue()
                val constraintSetFactory: ConstraintSetForInlineDsl = (if (rememberedDsl == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayout, composer)
                } else {
                    rememberedDsl
                }) as ConstraintSetForInlineDsl
                var remeasureValue: Any? = composer.rememberedValue()
                if (remeasureValue == Composer.Companion.getEmpty()) {
                    remeasureValue = `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
                }
                val remeasureState: MutableState<Unit> = remeasureValue as MutableState<Unit>
                // Only a new measurer instance rebuilds the description policy after the first
                // pass.
                val policyChanged: Boolean = composer.changedInstance(measurer) or composer.changed(257)
                var measurePolicy: Any? = composer.rememberedValue()
                if (policyChanged || measurePolicy == Composer.Companion.getEmpty()) {
                    measurePolicy = ShopInfoViewDescriptionMeasure(
                        remeasureState,
                        measurer,
                        constraintSetFactory,
                        257,
                        isDirty
                    )
                    composer.updateRememberedValue(measurePolicy)
                }
                val descriptionPolicy: MeasurePolicy = measurePolicy as MeasurePolicy
                var updaterValue: Any? = composer.rememberedValue()
                if (updaterValue == Composer.Companion.getEmpty()) {
                    updaterValue = ShopInfoViewDescriptionContent(isDirty, constraintSetFactory)
                    composer.updateRememberedValue(updaterValue)
                }
                val updater: Function0<Unit> = updaterValue as Function0<Unit>
                val measurerChanged: Boolean = composer.changedInstance(measurer)
                var semanticsValue: Any? = composer.rememberedValue()
                if (measurerChanged || semanticsValue == Composer.Companion.getEmpty()) {
                    semanticsValue = ShopInfoViewDescriptionSemantics(measurer)
                    composer.updateRememberedValue(semanticsValue)
                }
                // The description content receives badges, descriptionModifier, the text, and the
                // descriptionHeight, descriptionShowMore and descriptionExpanded states. Those
                // states are held outside this class, so their values outlive any one render of
                // this lambda.
                LayoutKt.MultiMeasureLayout(
                    SemanticsModifierKt.`semantics$default`(
                        descriptionBox,
                        false,
                        semanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
                        1,
                        null
                    ),
                    ComposableLambdaKt.rememberComposableLambda(
                        1200550679,
                        true,
                        ShopInfoDescriptionContent(
                            remeasureState,
                            constraintLayout,
                            updater,
                            badges,
                            descriptionModifier,
                            description,
                            descriptionHeight,
                            descriptionShowMore,
                            descriptionExpanded
                        ),
                        composer,
                        54
                    ),
                    descriptionPolicy,
                    composer,
                    48,
                    0
                )
                // Closes the group opened inside currentDensity for the description block.
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1954256899)
            // The activities section appears when the list has at least one item.
            if (!activities.isEmpty()) {
                // Only an 80dp top padding is supplied, then the section fills the column's width.
                val activityBox: Modifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(
                        Modifier.Companion,
                        0.0f, Dp.constructor_impl(80f), 0.0f, 0.0f, 13, null
                    ), 0.0f, 1, null
                )
                // also opens the replace group that is closed after MultiMeasureLayout
                val density: Density = currentDensity(composer, -1003410150, 212064437)
                // Same nested-layout setup again, kept inside the activities group.
                val rememberedMeasurer: Any? = composer.rememberedValue()
                val measurer: Measurer2 = (if (rememberedMeasurer == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
                } else {
                    rememberedMeasurer
                }) as Measurer2
                val rememberedScope: Any? = composer.rememberedValue()
                val constraintLayout: ConstraintLayoutScope = (if (rememberedScope == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
                } else {
                    rememberedScope
                }) as ConstraintLayoutScope
                var isDirtyState: Any? = composer.rememberedValue()
                if (isDirtyState == Composer.Companion.getEmpty()) {
                    isDirtyState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(isDirtyState)
                }
                val isDirty: MutableState<Boolean> = isDirtyState as MutableState<Boolean>
                val rememberedDsl: Any? = composer.rememberedValue()
                val constraintSetFactory: ConstraintSetForInlineDsl = (if (rememberedDsl == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayout, composer)
                } else {
                    rememberedDsl
                }) as ConstraintSetForInlineDsl
                val remeasureValue: Any? = composer.rememberedValue()
                val remeasureState: MutableState<Unit> = (if (remeasureValue == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
                } else {
                    remeasureValue
                }) as MutableState<Unit>
                // Only a new measurer instance rebuilds the activity policy after the first pass.
                val policyChanged: Boolean = composer.changedInstance(measurer) or composer.changed(257)
                var measurePolicy: Any? = composer.rememberedValue()
                if (policyChanged || measurePolicy == Composer.Companion.getEmpty()) {
                    measurePolicy = ShopInfoActivityMeasure(
                        remeasureState,
                        measurer,
                        constraintSetFactory,
                        257,
                        isDirty
                    )
                    composer.updateRememberedValue(measurePolicy)
                }
                val activityPolicy: MeasurePolicy = measurePolicy as MeasurePolicy
                var updaterValue: Any? = composer.rememberedValue()
                if (updaterValue == Composer.Companion.getEmpty()) {
                    updaterValue = ShopInfoActivityContent(isDirty, constraintSetFactory)
                    composer.updateRememberedValue(updaterValue)
                }
                val updater: Function0<Unit> = updaterValue as Function0<Unit>
                val measurerChanged: Boolean = composer.changedInstance(measurer)
                var semanticsValue: Any? = composer.rememberedValue()
                if (measurerChanged || semanticsValue == Composer.Companion.getEmpty()) {
                    semanticsValue = ShopInfoActivitySemantics(measurer)
                    composer.updateRememberedValue(semanticsValue)
                }
                // The activity content gets every activity field and callback exactly as held,
                // including the nullable activityPagerState, limitGrade, activityName,
                // activityBtnText, placeName, themeCategory and duration. This class applies no
                // checks to them.
                LayoutKt.MultiMeasureLayout(
                    SemanticsModifierKt.`semantics$default`(
                        activityBox,
                        false,
                        semanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
                        1,
                        null
                    ),
                    ComposableLambdaKt.rememberComposableLambda(
                        1200550679,
                        true,
                        ShopInfoActivityItemsContent(
                            remeasureState,
                            constraintLayout,
                            updater,
                            onActivityItemClicked,
                            activities,
                            activityPos,
                            activityPagerState,
                            activityImgPos,
                            nextActivityImgAction,
                            coroutineScope,
                            preActivityImgAction,
                            activityFavoriteIcon,
                            onActivityFavoriteClicked,
                            limitGrade,
                            isNew,
                            activityTags,
                            activityName,
                            showActivityBtn,
                            activityBtnText,
                            activityBtnEnable,
                            placeName,
                            themeCategory,
                            duration
                        ),
                        composer,
                        54
                    ),
                    activityPolicy,
                    composer,
                    48,
                    0
                )
                // Closes the group opened inside currentDensity for the activities block.
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1954999764)
            // Coupons are drawn through ActivityCouponArea rather than a nested measured layout,
            // and only when the list is non-empty.
            if (!coupons.isEmpty()) {
                // Same 80dp top padding and full width as the activities section.
                val couponBox: Modifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(
                        Modifier.Companion,
                        0.0f, Dp.constructor_impl(80f), 0.0f, 0.0f, 13, null
                    ), 0.0f, 1, null
                )
                val couponList: ArrayList<*> = coupons
                composer.startReplaceGroup(1955008714)
                // The click wrapper is rebuilt only when onCouponItemClicked compares unequal to
                // the stored value; otherwise the stored wrapper is reused.
                val clickChanged: Boolean = composer.changed(onCouponItemClicked)
                var couponClick: Any? = composer.rememberedValue()
                if (clickChanged || couponClick == Composer.Companion.getEmpty()) {
                    couponClick = ShopInfoCouponItemClickAction(onCouponItemClicked)
                    composer.updateRememberedValue(couponClick)
                }
                composer.endReplaceGroup()
                // Receives the padded full-width modifier, the coupon list and the remembered
                // click wrapper.
                ActivityCouponAreaKt.ActivityCouponArea(
                    couponBox,
                    couponList,
                    couponClick as Function1<*, *>,
                    composer,
                    6
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1955021427)
            // Copied to a local, so the null and blank checks both apply to one read.
            val userName: String? = igUserName
            // Shown only for a non-null, non-blank igUserName. The content still receives the
            // field itself and igUserMedias, which may be null.
            if (userName != null && !userName.isBlank()) {
                // Padding of 20dp at start and end and 80dp at top, with the bottom left at its
                // default, then full width.
                val startPadding: Float = Dp.constructor_impl(20f)
                val endPadding: Float = Dp.constructor_impl(20f)
                val igBox: Modifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(
                        Modifier.Companion, startPadding, Dp.constructor_impl(80f), endPadding,
                        0.0f, 8, null
                    ),
                    0.0f,
                    1,
                    null
                )
                // also opens the replace group that is closed after MultiMeasureLayout
                val density: Density = currentDensity(composer, -1003410150, 212064437)
                // Same nested-layout setup once more, inside the igUserName group.
                val rememberedMeasurer: Any? = composer.rememberedValue()
                val measurer: Measurer2 = (if (rememberedMeasurer == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
                } else {
                    rememberedMeasurer
                }) as Measurer2
                val rememberedScope: Any? = composer.rememberedValue()
                val constraintLayout: ConstraintLayoutScope = (if (rememberedScope == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
                } else {
                    rememberedScope
                }) as ConstraintLayoutScope
                var isDirtyState: Any? = composer.rememberedValue()
                if (isDirtyState == Composer.Companion.getEmpty()) {
                    isDirtyState = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(isDirtyState)
                }
                val isDirty: MutableState<Boolean> = isDirtyState as MutableState<Boolean>
                val rememberedDsl: Any? = composer.rememberedValue()
                val constraintSetFactory: ConstraintSetForInlineDsl = (if (rememberedDsl == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(constraintLayout, composer)
                } else {
                    rememberedDsl
                }) as ConstraintSetForInlineDsl
                val remeasureValue: Any? = composer.rememberedValue()
                val remeasureState: MutableState<Unit> = (if (remeasureValue == Composer.Companion.getEmpty()) {
                    `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
                } else {
                    remeasureValue
                }) as MutableState<Unit>
                // Only a new measurer instance rebuilds this policy after the first pass.
                val policyChanged: Boolean = composer.changedInstance(measurer) or composer.changed(257)
                var measurePolicy: Any? = composer.rememberedValue()
                if (policyChanged || measurePolicy == Composer.Companion.getEmpty()) {
                    measurePolicy = ShopInfoIgMeasure(
                        remeasureState,
                        measurer,
                        constraintSetFactory,
                        257,
                        isDirty
                    )
                    composer.updateRememberedValue(measurePolicy)
                }
                val igPolicy: MeasurePolicy = measurePolicy as MeasurePolicy
                var updaterValue: Any? = composer.rememberedValue()
                if (updaterValue == Composer.Companion.getEmpty()) {
                    updaterValue = ShopInfoViewIgContent(isDirty, constraintSetFactory)
                    composer.updateRememberedValue(updaterValue)
                }
                val updater: Function0<Unit> = updaterValue as Function0<Unit>
                val measurerChanged: Boolean = composer.changedInstance(measurer)
                var semanticsValue: Any? = composer.rememberedValue()
                if (measurerChanged || semanticsValue == Composer.Companion.getEmpty()) {
                    semanticsValue = ShopInfoIgSemantics(measurer)
                    composer.updateRememberedValue(semanticsValue)
                }
                // The content receives igIcon, igUserName, igUserMedias and openViewByUrl, along
                // with the shared layout pieces.
                LayoutKt.MultiMeasureLayout(
                    SemanticsModifierKt.`semantics$default`(
                        igBox,
                        false,
                        semanticsValue as Function1<SemanticsPropertyReceiver, Unit>,
                        1,
                        null
                    ),
                    ComposableLambdaKt.rememberComposableLambda(
                        1200550679,
                        true,
                        ShopInfoIgContent(
                            remeasureState,
                            constraintLayout,
                            updater,
                            igIcon,
                            igUserName,
                            igUserMedias,
                            openViewByUrl
                        ),
                        composer,
                        54
                    ),
                    igPolicy,
                    composer,
                    48,
                    0
                )
                // Closes the group opened inside currentDensity for this block.
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // A fixed 40dp spacer ends the column on every pass, whichever sections were emitted.
            SpacerKt.Spacer(
                SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(40f)),
                composer,
                6
            )
            // Closes the column node.
            composer.endNode()
            // Closes the replace group opened right after the scope was reset. Everything emitted
            // through the ConstraintLayout scope sits inside it.
            composer.endReplaceGroup()
            // The SideEffect lambda is rebuilt only when scope or channel is a different instance.
            // start and end are not part of the key, so new state objects arriving with the same
            // scope and channel keep the old lambda.
            val effectChanged: Boolean = composer.changedInstance(scope) or composer.changedInstance(channel)
            val layoutScope: ConstraintLayoutScope = scope
            val startState: MutableState<Boolean> = start
            val endState: MutableState<Boolean> = end
            val effectChannel: Channel<Unit> = channel
            var sideEffect: Any? = composer.rememberedValue()
            if (effectChanged || sideEffect == Composer.Companion.getEmpty()) {
                sideEffect = ShopInfoSideEffect(
                    layoutScope,
                    startState,
                    endState,
                    effectChannel
                )
                composer.updateRememberedValue(sideEffect)
            }
            // Runs the remembered lambda after each composition that reaches this line is applied.
            // Skipped passes register nothing.
            EffectsKt.SideEffect(sideEffect as Function0<Unit>, composer, 0)
            // Ends the trace event started at the top, only when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
