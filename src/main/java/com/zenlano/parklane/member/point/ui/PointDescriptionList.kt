/*
 * Shows the points rules as a padded, full-size scrolling list of five BasicDescription blocks.
 * Each block's text comes from string resources, so their wording is not in this code. The blocks
 * appear in a fixed order: accumulation, deduction, expiry, re-registration, then cancellation. A
 * trailing spacer closes the list.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.BasicDescription

@Composable
fun PointDescriptionList() {
    // Padding comes before fillMaxSize, so the 20 dp side insets are taken out of the full size
    // rather than added to it.
    LazyColumn(modifier = Modifier
        .padding(horizontal = 20.dp)
        .fillMaxSize()
    ) {
        item {
            // Only the first and fourth arguments carry text here; the last argument is the notice
            // string, and the nulls fill positions this block does not use.
            BasicDescription(
                stringResource(R.string.accumulated_rule_title),
                null,
                null,
                stringResource(R.string.accumulated_rule_content),
                null,
                null,
                stringResource(R.string.accumulated_rule_notice)
            )
        }
        item {
            BasicDescription(
                stringResource(R.string.deduct_rule_title),
                null,
                null,
                stringResource(R.string.deduct_rule_content),
                null,
                null,
                stringResource(R.string.deduct_rule_notice)
            )
        }
        item {
            // This call passes four arguments, so unlike the first two blocks it gives no notice
            // string.
            BasicDescription(
                stringResource(R.string.expired_date_limit_title),
                null,
                null,
                stringResource(R.string.expired_date_limit_content)
            )
        }
        item {
            BasicDescription(
                stringResource(R.string.reregistration_point_rule_title),
                null,
                null,
                stringResource(R.string.reregistration_point_rule_content)
            )
        }
        item {
            BasicDescription(
                stringResource(R.string.cancel_deal_title),
                null,
                null,
                stringResource(R.string.cancel_deal_content)
            )
        }
        // The 40 dp spacer leaves empty room after the last block.
        item {
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
