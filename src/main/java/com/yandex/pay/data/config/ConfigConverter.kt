package com.yandex.pay.data.config

import com.yandex.pay.YPayConfig
import com.yandex.pay.base.converters.toBaseMerchantData
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.di.scopes.SdkScope
import javax.inject.Inject

/**
 * Turns the host's public config into the config the session is built with.
 */
@SdkScope
internal class ConfigConverter @Inject constructor(
    private val environmentConverter: EnvironmentConverter,
) : OneWayConverter<YPayConfig, BaseConfig> {

    override fun convert(from: YPayConfig): BaseConfig = BoltConfig(
        merchantData = from.merchantData.toBaseMerchantData(),
        environment = environmentConverter.convert(from.environment),
    )
}
