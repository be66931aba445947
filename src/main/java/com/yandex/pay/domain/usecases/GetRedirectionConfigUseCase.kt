/*
 * Loads the merchant's redirection configuration from the mobile payment API on the IO dispatcher.
 * It maps the response into domain data: required feature flags, host apps with their version
 * limits, package names, fingerprints and redirection strategy, plus the Chrome tab switch. A null
 * response gives null.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.SessionConfig
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.data.network.mobpayment.MobilePaymentApiImpl
import com.yandex.pay.data.network.mobpayment.models.redirection.HostAppDto
import com.yandex.pay.data.network.mobpayment.models.redirection.RedirectionConfigResponseDto
import com.yandex.pay.data.redirection.models.HostApp
import com.yandex.pay.data.redirection.models.RedirectionConfigData
import com.yandex.pay.data.redirection.models.RedirectionStrategy

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

internal class GetRedirectionConfigUseCase @Inject constructor(
    private val api: MobilePaymentApiImpl,
    private val config: SessionConfig,
) : UseCase<Unit, RedirectionConfigData?>(Dispatchers.IO) {

    override suspend fun run(params: Unit): RedirectionConfigData? {
        // The merchant id comes from the session config because the params are Unit.
        return api.getRedirectionConfig(config.merchantId.value)?.toRedirectionConfig()
    }

    /**
     * The strategy text is parsed by RedirectionStrategy.fromString. The other fields are copied
     * across unchanged, with the SDK version fields renamed.
     */
    private fun HostAppDto.toHostApp() = HostApp(
        minPaySdkVersionForRedirect = minPaySdkVersion,
        minAmVersionForRedirect = minAmSdkVersion,
        packageName = packageName,
        fingerprints = fingerprints,
        redirectionStrategy = RedirectionStrategy.fromString(redirectionStrategy),
    )

    private fun RedirectionConfigResponseDto.toRedirectionConfig(): RedirectionConfigData {
        // Converting the flags to a set drops duplicate flag names. Host apps keep their response
        // order and any duplicates.
        return RedirectionConfigData(
            requiredFeatureFlags = features.map { FeatureFlag(it.name) }.toSet(),
            hostApps = hostApps.map { it.toHostApp() },
            chromeTabEnabled = chromeTabEnabled,
        )
    }
}
