/*
 * Creates a fresh empty list inside a snapshot MutableState and stores it as the composer's
 * remembered value. The policy passed in decides which assignments count as changes.
 */
package com.zenlano.parklane.coupon.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

/**
 * ArrayList 를 위한 MutableState 를 만들어 composer 에 기억시키는 함수
 */
internal fun rememberArrayListState(
    policy: SnapshotMutationPolicy<java.util.ArrayList<Any>>,
    composer: Composer
): MutableState<java.util.ArrayList<Any>> {
    val state = mutableStateOf<java.util.ArrayList<Any>>(java.util.ArrayList<Any>(), policy)
    // No earlier remembered value is checked, so each call stores and returns a new state.
    composer.updateRememberedValue(state)
    return state
}
