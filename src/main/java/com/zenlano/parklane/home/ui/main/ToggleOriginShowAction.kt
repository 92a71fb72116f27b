/*
 * Flips the shared originShowState boolean on each call, so any composable reading it recomposes.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState

class ToggleOriginShowAction(
    val originShowState:MutableState<Boolean>
):()->Unit{
    override fun invoke() {
        originShowState.value = !originShowState.value
    }
}
