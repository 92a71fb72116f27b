package com.zenlano.parklane.login.state

/**
 * Result of the app version check at launch.
 */
enum class LaunchState {
    None,
    Newest,
    OptionalUpdate,
    ForceUpdate,
}
