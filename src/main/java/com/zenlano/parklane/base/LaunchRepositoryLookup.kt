/*
 * Wraps a Koin lookup of LaunchRepository in a function object, so resolution happens only when it
 * is invoked.
 */
package com.zenlano.parklane.base

import android.content.ComponentCallbacks
import com.zenlano.parklane.login.repository.LaunchRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LaunchRepositoryLookup(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LaunchRepository {
    /**
     * Each call queries the component's Koin scope again, with the stored qualifier and parameter
     * factory.
     */
    override fun invoke(): LaunchRepository =
        thisInject.getKoinScope().get(qualifier, parameters)
}
