package com.zenlano.parklane.base.enums

/** What to run once the user has logged in. */
enum class ExecuteFunctionType { NON, SCAN }
