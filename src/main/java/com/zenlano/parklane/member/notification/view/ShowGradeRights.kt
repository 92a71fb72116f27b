/*
 * Opens MemberRightsActivity in "GRADE" mode with the current customer grades and then calls
 * slideInRight(true). It does nothing while the grades state holds null.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.State
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.member.rights.view.MemberRightsActivity

internal fun NotificationCenterActivity.showGradeRights(grades: State<CustomerGrades?>) {
    val gradeData = grades.value
    if (gradeData != null) {
        startActivity(
            MemberRightsActivity.getIntent(
                this,
                "GRADE",
                gradeData,
                null
            )
        )
        slideInRight(true)
    }
}
