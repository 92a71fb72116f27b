/*
 * Keeps the showGiftList flag in step with the gifts state. Each update sets the flag to true for
 * a non-empty list and false for null or empty.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zenlano.parklane.api.model.result.Gift

import java.util.ArrayList

class GiftListVisibility(
    private val gifts: State<ArrayList<Gift>?>,
    private val showGiftList: MutableState<Boolean>
) {

    fun update() {
        val isVisibility = gifts.value.isNullOrEmpty().not()
        showGiftList.value = isVisibility
    }
}
