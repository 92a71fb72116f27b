/*
 * Renders a member-grade page: a row of selectable grade chips, a card for the chosen grade, and
 * the grade's note if it has one. GradePage owns the only mutable state, the selected grade, and
 * derives the card background and the reward flag from it. View stays stateless: it draws from
 * these values and reports taps through onSelectedChange. GradePage writes each tap back into its
 * state, which recomposes both with the new selection.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.util.Extension

@Composable
fun GradePage(grades: ArrayList<CustomerGrade>, grade: CustomerGrade?) {
    // The state is remembered without keys, so later changes to grade or grades do not reset the
    // selection. When grade is null, grades must be non-empty, because first() throws on an empty
    // list.
    val selectedGrade = remember {
        mutableStateOf(grade ?: grades.first())
    }

    // Maps the grade code to a card image. Any code other than the Silver, Gold and Black types,
    // such as Normal's, falls back to the green card.
    val bgImg = when(selectedGrade.value.customerGrade) {
        CustomerGradeLevel.Silver.type -> R.drawable.img_membercard_gray_b
        CustomerGradeLevel.Gold.type -> R.drawable.img_membercard_gold_b
        CustomerGradeLevel.Black.type -> R.drawable.img_membercard_black_b
        else -> R.drawable.img_membercard_green_b
    }

    // Rewards are shown for every level except Normal.
    val isRewardShow = selectedGrade.value.customerGrade != CustomerGradeLevel.Normal.type

    View(grades, selectedGrade.value, isRewardShow, bgImg) {
        selectedGrade.value = it
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun Preview() {
    // The grade list is empty, so the menu row draws no chips; rewards are hidden and the green
    // card is used.
    View(
        arrayListOf(), CustomerGrade(0, "普卡", true, "", "", "", ""),
        false, R.drawable.img_membercard_green_b
    ) {}
}

/**
 * Holds no state of its own. The caller must pass the new grade back in as selectedGrade for a tap
 * to change the highlight.
 */
@Composable
fun View(
    grades: ArrayList<CustomerGrade>,
    selectedGrade: CustomerGrade,
    showReward: Boolean,
    levelCardBackground: Int,
    onSelectedChange: (CustomerGrade) -> Unit
) {
    // The whole page, including the note, scrolls as one column.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // 定義各組件的約束線
        val (levelMenu, levelCard, levelNote, levelNoteList) = createRefs()

        // 等級選單
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(levelMenu) {

                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A chip is highlighted when it equals selectedGrade under ==, so the highlight
            // follows CustomerGrade's equals.
            grades.forEach { grade ->
                Text(
                    text = grade.gradeName,
                    modifier = Modifier
                        .width(Extension.convertWidthWithRatio(75, 375f).dp)
                        .background(
                            color = if (grade == selectedGrade) colorResource(R.color.neutral_10) else colorResource(R.color.transparent),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.neutral_20),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(vertical = 4.dp)
                        .pointerInput(Unit) {
                            // A tap only reports this chip's grade upward.
                            detectTapGestures { onSelectedChange(grade) }
                        },
                    color = if (grade == selectedGrade) colorResource(R.color.neutral) else colorResource(
                        R.color.neutral_60
                    ),
                    textAlign = TextAlign.Center,
                    style = Extension.h9(NotoSans)
                )
            }
        }

        // 選中的等級卡片
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(levelCard) {
                    // The card is constrained only below the menu, with no horizontal link, and
                    // relies on fillMaxWidth for its width.
                    top.linkTo(levelMenu.bottom)
                }
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp)),
        ) {
            LevelCardContent(showReward, selectedGrade, levelCardBackground)
        }

        // A null, empty or whitespace-only note skips the block entirely.
        if (!selectedGrade.note.isNullOrBlank()) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(levelNote) {
                        top.linkTo(levelCard.bottom)
                    }
            ) {
                // Receives the levelNoteList reference from the same createRefs call as the other
                // blocks.
                NoteContent(selectedGrade, levelNoteList)
            }
        }
    }
}
