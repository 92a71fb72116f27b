/*
 * Constrains the account row by login state: logged in, it sits 24dp below the member info block;
 * logged out, 32dp below the top bar. Either way it starts 20dp from the parent's start.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAccountRow(private val clMemberInfo: ConstrainedLayoutReference, private val clTopBar: ConstrainedLayoutReference, private val isLogin: State<Boolean>) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The state is read each time the constraints are applied, so the anchor can change
        // between the two blocks.
        if (isLogin.value) {
            scope.top.linkTo(clMemberInfo.bottom, 24.dp)
        } else  {
            scope.top.linkTo(clTopBar.bottom, 32.dp)
        }
        scope.start.linkTo(scope.parent.start, 20.dp)
    }
}
