package com.zenlano.parklane.member.rights.ui

import com.zenlano.parklane.api.model.result.CustomerGrade

/**
 * Ignores every grade it is given, so taps in the preview change nothing.
 */
class GradePreviewSelectionHandler : (CustomerGrade) -> Unit {
    // Grade selection callback used by the preview.
    override fun invoke(grade: CustomerGrade) {
    }
}
