package com.zenlano.parklane.member.rights.enums

import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * Tabs of the member rights screen, in display order.
 */
enum class MemberRightTab(@StringRes val tabName: Int) {
    Grade(R.string.member_grade_title),
    Badge(R.string.additional_badge_title),
}
