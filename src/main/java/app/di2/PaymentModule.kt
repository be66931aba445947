package app.di2

import app.analytics.RemoteConfigStore
import app.cart.domain.PaymentMethodSingleResolver
import common.counters.BooleanChecker
import common.counters.BooleanSource
import common.counters.IntCounter
import common.counters.IntSource
import common.counters.SingleSource
import telnotia.TelnoTiaAvailabilityChecker
import telnotia.TelnoTiaCashbackPercentageProvider
import telnotia.TelnoTiaEnabledChecker
import telnotia.TelnoTiaPreselectionChecker
import telnotia.TelnoTiaServiceFeeProvider

/**
 * Provider names do not match what they build (provideCardPaymentUseCase yields
 * TelnoTiaEnabledChecker); resolve each by its return type.
 */
class PaymentModule {
    fun provideTelnoTiaFeatureUseCase(
        isTelnoTiaFeatureAvailableUseCase: BooleanSource,
        isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver
    ): SingleSource {
        // Availability combines the feature flag source with the per-restaurant payment method
        // check.
        return TelnoTiaAvailabilityChecker(isTelnoTiaFeatureAvailableUseCase, isPaymentMethodAvailableInSelectedRestaurantUseCase)
    }

    fun provideCardPaymentUseCase(
        configurationInteractor: RemoteConfigStore
    ): BooleanSource {
        return TelnoTiaEnabledChecker(configurationInteractor)
    }

    fun provideTelnoTiaConfigUseCase(
        configurationInteractor: RemoteConfigStore
    ): IntSource {
        // Cashback percentage and the service fee further below are both Int sources read from
        // remote config.
        return TelnoTiaCashbackPercentageProvider(configurationInteractor)
    }

    fun providePaymentMethodUseCase(
        configurationInteractor: RemoteConfigStore
    ): BooleanChecker {
        return TelnoTiaPreselectionChecker(configurationInteractor)
    }

    fun provideTelnoTiaAvailabilityUseCase(
        configurationInteractor: RemoteConfigStore
    ): IntCounter {
        return TelnoTiaServiceFeeProvider(configurationInteractor)
    }
}
