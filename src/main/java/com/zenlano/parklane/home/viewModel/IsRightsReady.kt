/*
 * Reports rights as ready only when both customer grades and additional badges are non-null.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.CustomerGrades

suspend fun isRightsReady(customerLevels: CustomerGrades?, additional: AdditionalBagdes?): Boolean {
    return !(customerLevels == null || additional == null)
}
