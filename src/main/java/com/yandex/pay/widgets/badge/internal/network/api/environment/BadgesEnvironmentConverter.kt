/*
 * Maps the public badges environment onto the shared network environment one to one. The
 * exhaustive when stops compiling if BadgesEnvironment gains a value without a branch here.
 */
package com.yandex.pay.widgets.badge.internal.network.api.environment

import com.yandex.pay.widgets.badge.api.model.config.BadgesEnvironment
import com.yandex.pay.widgets.common.network.api.NetworkEnvironment

import javax.inject.Inject

internal class BadgesEnvironmentConverter @Inject constructor() {

    fun toNetworkEnvironment(environment: BadgesEnvironment): NetworkEnvironment {
        return when (environment) {
            BadgesEnvironment.PROD -> NetworkEnvironment.PROD
            BadgesEnvironment.SANDBOX -> NetworkEnvironment.SANDBOX
        }
    }
}
