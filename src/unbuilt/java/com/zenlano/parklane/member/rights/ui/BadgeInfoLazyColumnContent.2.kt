/*
 * Composes a LazyColumn as one child of a ConstraintLayout, tied to lcContent. Its constraint
 * block is remembered on clTopBar and btnTopBarrier, and its list content on badge, so each is
 * rebuilt only when its own keys change and is reused across other recompositions.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.api.model.result.AdditionalBadge

/**
 * Places the badge list as lcContent inside the given ConstraintLayout scope, with constraints
 * built from the top bar and the button barrier.
 */
class BadgeInfoLazyColumnContent(
    private val scope: ConstraintLayoutScope,
    private val lcContent: ConstrainedLayoutReference,
    private val clTopBar: ConstrainedLayoutReference,
    private val btnTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val badge: AdditionalBadge
) : @Composable () -> Unit {
    @Composable
    operator override fun invoke() {
        val it = lcContent
        LazyColumn(
            modifier = with(scope) {
                // with(scope) is needed because constrainAs is an extension that exists only
                // inside a ConstraintLayoutScope.
                Modifier.constrainAs(
                    ref = it,
                    constrainBlock = remember(clTopBar, btnTopBarrier) { BadgeInfoConstraint1(clTopBar, btnTopBarrier) }
                )
            },
            content = remember(badge) {BadgeInfoLazyItems(badge)},
        )
    }
}
