package com.yandex.pay.data.config

import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.di.scopes.SdkScope
import javax.inject.Inject

/**
 * Maps the environment a host names in its config onto the backend environment. DEV is never
 * reached from the public config.
 */
@SdkScope
internal class EnvironmentConverter @Inject constructor() : OneWayConverter<YPayApiEnvironment, Environment> {

    override fun convert(from: YPayApiEnvironment): Environment = when (from) {
        YPayApiEnvironment.PROD -> Environment.PROD
        YPayApiEnvironment.SANDBOX -> Environment.SANDBOX
    }
}
