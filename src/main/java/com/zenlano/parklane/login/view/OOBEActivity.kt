/*
 * Shows the onboarding screen: a latest-news card and a member card share one spot and cross-fade
 * according to the view model's type, with a login button and a browse link below them. A
 * countdown held in count calls changeTab when it reaches 0. Each change of type restarts the
 * countdown, so the cards keep alternating until the user acts. A vertical drag calls changeTab
 * early, and each card's Next button calls its own view model event. The view model owns type;
 * this screen only reads it and asks for changes.
 */
package com.zenlano.parklane.login.view

import android.content.Context
import android.content.Intent

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenlano.parklane.R
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.AutoResizeText
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.home.ui.OOBEType
import com.zenlano.parklane.login.viewModel.OOBEViewModel
import com.zenlano.parklane.ui.theme.LowerWhite
import com.zenlano.parklane.ui.theme.ParklaneTheme
import com.zenlano.parklane.ui.theme.Primary
import com.zenlano.parklane.ui.theme.Tertiary
import com.zenlano.parklane.util.Extension

import kotlin.math.abs


import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * SetView renders OOBEView, and getViewModel hands the base class the same Koin-injected
 * OOBEViewModel that the screen reads.
 */
class OOBEActivity : BaseActivity() {

    companion object {
        /**
         * Starting value of the countdown in OOBEView. At 100 per step it takes 50 steps to reach
         * 0 and switch the tab.
         */
        const val CHANGE_TIME = 5000

        /**
         * Plain explicit intent for this activity, with no extras or flags.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, OOBEActivity::class.java)
        }
    }

    /**
     * Koin resolves this lazily on first access, so it is the one instance used by both the
     * composables and getViewModel.
     */
    val mViewModel: OOBEViewModel by viewModel()

    @Composable
    override fun SetView() {
        OOBEView()
    }

    @Composable
    override fun getViewModel(): BaseViewModel = mViewModel

    @Composable
    fun OOBEView() {
        // Collection pauses while the lifecycle is below STARTED. Each new value recomposes this
        // tree, which re-targets the fade and relaunches the effect keyed on type.
        val type by mViewModel.type.collectAsStateWithLifecycle()
        // Kept with remember, not rememberSaveable, so it survives recomposition but starts again
        // at CHANGE_TIME when the activity is recreated.
        val count = remember {
            mutableStateOf(CHANGE_TIME)
        }
        // Alpha of the news card. NEWS maps to 1f and every other type to 0f, and the change runs
        // over 800 ms.
        val newsAlpha = animateFloatAsState(
            when (type) {
                // Only the target changes here. The animation moves from the current value toward
                // it, so a switch in mid-fade reverses smoothly rather than jumping.
                OOBEType.NEWS -> 1f
                else -> 0f
            },
            animationSpec = tween(800), label = ""
        )

        // Counts down by 100 every 100 ms; every change of `type` sets it back to 5000.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so it starts once when OOBEView enters composition and is cancelled
            // when it leaves.
            startOOBEViewCountTimer(count)
        }

        LaunchedEffect(type) {
            // Keyed on type, so it also runs on first composition. It runs on every change of
            // type, whether the change came from the timer, a drag or the view model.
            setOOBEViewCountTo5000(count)
        }

        // Switch tab automatically once the countdown runs out
        LaunchedEffect(count.value) {
            // This effect relaunches on every count change but acts only at exactly 0. changeTab
            // then changes type, the type effect resets count, and the cycle starts again.
            if (count.value != 0) return@LaunchedEffect
            mViewModel.changeTab()
        }

        // Bottom padding keeps the login button and link clear of the system navigation bar.
        val navigationBarHeight = Extension.getNavigationBarHeight()
        ConstraintLayout(
            modifier = Modifier
                .padding(bottom = navigationBarHeight)
                .fillMaxSize()
                .pointerInput(Unit) {
                    // dragAmount is the change since the previous pointer event, not the swipe's
                    // total, so almost any movement in one direction passes the 0.25 px threshold.
                    // type is read through its state delegate on each event, so the branch follows
                    // the current tab even though the pointer block is keyed on Unit.
                    detectDragGestures { change, dragAmount ->
                        when (type) {
                            // Screen y grows downward, so a negative y delta means the finger is
                            // moving up.
                            OOBEType.NEWS -> {
                                // 上滑換會員
                                if (dragAmount.y < -0.25f) {
                                    mViewModel.changeTab()
                                }
                            }

                            // A positive y delta means the finger is moving down.
                            OOBEType.MEMBER -> {
                                // 下滑換消息
                                if (dragAmount.y > 0.25f) {
                                    mViewModel.changeTab()
                                }
                            }
                        }
                    }
                }
        ) {
            // One destructuring gives refs for both card sets. The title and image refs are linked
            // outside the cards, while the cards themselves only pin to the parent top.
            val (layoutNews, layoutMember, tvNewsTitle, tvMemberTitle, pagerNews, pagerMember) =
                createRefs()

            /** 最新消息（0） **/
            createHorizontalChain(
                tvNewsTitle,
                pagerNews,
                chainStyle = ChainStyle.Packed(0.625f)
            )

            // These elements are composed before both cards, so wherever they overlap a card, the
            // card draws over them.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .constrainAs(tvNewsTitle) {
                        top.linkTo(parent.top, margin = 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                AutoResizeText(
                    text = stringResource(id = R.string.dialog_subtitle_following_data_is_in_viewing),
                    maxLines = 1,
                    style = LocalTextStyle.current.copy(
                        color = Color.LowerWhite,
                        fontSize = Extension.maxFontDp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                )
            }
            // This copy of the image is placed under the title by constraints. The copy inside the
            // card (PagerNews() below) has no constraints, because the card stacks its content in
            // a column.
            PagerNews(
                modifier = Modifier.constrainAs(pagerNews) {
                    top.linkTo(tvNewsTitle.bottom)
                    start.linkTo(tvNewsTitle.start)
                    end.linkTo(tvNewsTitle.end)
                }
            )

            // Both cards link to the parent top with the same start and end, so they cover the
            // same area and only alpha decides which is seen. The member card is composed later
            // and is drawn on top, except while the news card shows (zIndex), so taps reach the
            // card that is seen.
            Card(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .constrainAs(layoutNews) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .alpha(newsAlpha.value)
                    .zIndex(newsAlpha.value)
                    .pointerInput(Unit) { detectTabTap1(this@OOBEActivity) },
                border = BorderStroke(Extension.BORDER_SIZE_1P.dp, Color.LowerWhite),
                colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.dark)),
            ) {
                // The gradient uses the theme's primary and tertiary colors, whereas the member
                // card's title uses the fixed Color.Primary and Color.Tertiary.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 20.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.dialog_button_latest_news),
                    style = LocalTextStyle.current.copy(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                ParklaneTheme.colors.primary,
                                ParklaneTheme.colors.tertiary
                            )
                        ),
                        fontSize = Extension.font18sp,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                    )
                )

                // Card content is laid out as a column, so the title, image and Next button stack
                // vertically in that order.
                PagerNews()

                // This only fires the view model event. count is reset only if type changes as a
                // result.
                Button(
                    onClick = {
                        mViewModel.nextNewsEvent()
                    },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    border = BorderStroke(Extension.BORDER_SIZE_2P.dp, Color.LowerWhite),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.LowerWhite
                    ),
                ) {
                    AutoResizeText(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = stringResource(id = R.string.dialog_next),
                        maxLines = 1,
                        style = LocalTextStyle.current.copy(
                            fontSize = Extension.maxFontDp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineBreak = LineBreak.Heading,
                        )
                    )
                }
            }

            /** 我的會員（1） **/
            createHorizontalChain(
                tvMemberTitle,
                pagerMember,
                chainStyle = ChainStyle.Packed(0.625f)
            )
            // padding(12.dp) applies on all sides, unlike the news title's horizontal-only
            // padding. Below the same 20 dp top margin, this title's text therefore sits 12 dp
            // lower.
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .constrainAs(tvMemberTitle) {
                        top.linkTo(parent.top, margin = 20.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                AutoResizeText(
                    text = stringResource(id = R.string.dialog_subtitle_the_following_are_my_members),
                    maxLines = 1,
                    style = LocalTextStyle.current.copy(
                        color = Color.LowerWhite,
                        fontSize = Extension.maxFontDp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                )
            }
            // Constrained under the member title with the same start and end, mirroring the news
            // image above.
            PagerMember(
                modifier = Modifier.constrainAs(pagerMember) {
                    top.linkTo(tvMemberTitle.bottom)
                    start.linkTo(tvMemberTitle.start)
                    end.linkTo(tvMemberTitle.end)
                }
            )

            // This card has no zIndex, so it stays at 0 and, being composed later, is on top only
            // while newsAlpha is exactly 0. At newsAlpha 0.3 mid-fade, the news card has zIndex
            // 0.3, takes taps and draws on top, while this card's alpha is abs(1 - 0.3) = 0.7.
            // With tween values between 0 and 1, the two alphas sum to 1.
            Card(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .constrainAs(layoutMember) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .alpha(abs(1 - newsAlpha.value))
                    .pointerInput(Unit) { detectTabTap2(this@OOBEActivity) },
                border = BorderStroke(Extension.BORDER_SIZE_1P.dp, Color.LowerWhite),
                colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.dark)),
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 20.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.dialog_better_block_chain_auto_merge),
                    style = LocalTextStyle.current.copy(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Primary, Color.Tertiary)
                        ),
                        fontSize = Extension.font18sp,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                    )
                )

                // Same unconstrained use as PagerNews() in the news card: placed by the card's
                // column, under the title.
                PagerMember()

                // Calls the member event; like the news button, it affects the countdown only
                // through a change of type.
                Button(
                    onClick = {
                        mViewModel.nextMemberEvent()
                    },
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    border = BorderStroke(Extension.BORDER_SIZE_2P.dp, Color.LowerWhite),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.LowerWhite
                    ),
                ) {
                    AutoResizeText(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = stringResource(id = R.string.dialog_next),
                        maxLines = 1,
                        style = LocalTextStyle.current.copy(
                            fontSize = Extension.maxFontDp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineBreak = LineBreak.Heading,
                        )
                    )
                }
            }

            /** 登入/註冊、先逛逛 **/
            val (btnLogin, tvAround) = createRefs()
            // btnLogin and tvAround are created together because the login button's constraints
            // take the tvAround ref. The button is therefore placed relative to the browse link.
            ParklanePrimaryBtn(
                btnText = stringResource(id = R.string.login_or_register),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(btnLogin, OobeAboveAround(tvAround)),
                enable = true,
                onClickAction = OpenLoginAction(this@OOBEActivity)
            )
            // OpenHomeAction is passed directly as the click lambda. It runs when the link is
            // tapped, independent of the countdown or the current tab.
            Text(
                text = stringResource(id = R.string.get_around_first),
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(tvAround, OobeBottomLink)
                    .clickable(onClick = OpenHomeAction(this@OOBEActivity)),
                color = colorResource(id = R.color.white),
                textDecoration = TextDecoration.Underline,
                style = Extension.h8(NotoSans)
            )
        }
    }

    /** 會員卡片的圖 */
    @Composable
    fun PagerMember(modifier: Modifier = Modifier) {
        // A null content description leaves the image out of accessibility announcements. Crop
        // scales it to fill the given bounds and trims the overflow.
        Image(painterResource(OOBEType.MEMBER.imgId), null, modifier, contentScale = ContentScale.Crop)
    }

    /** 最新消息卡片的圖 */
    @Composable
    fun PagerNews(modifier: Modifier = Modifier) {
        // Same drawing as PagerMember but with the NEWS image; the caller's modifier decides where
        // it goes.
        Image(painterResource(OOBEType.NEWS.imgId), null, modifier, contentScale = ContentScale.Crop)
    }

    /**
     * Renders the same tree that SetView shows, reading the same mViewModel.
     */
    @Composable
    @Preview(showBackground = true)
    fun OOBEViewPreview() {
        OOBEView()
    }
}
