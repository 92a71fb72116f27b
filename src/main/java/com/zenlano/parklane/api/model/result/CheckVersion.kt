/*
 * Version check reply: force-update and newest flags plus the newest version string.
 */
package com.zenlano.parklane.api.model.result

data class CheckVersion(
    val isForceUpdate: Boolean,
    val isNewest: Boolean,
    val newestVersion: String
)
