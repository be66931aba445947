/*
 * Supplies the TelnoTia payment settings. Four providers each wrap RemoteConfigStore to expose the
 * enabled flag, preselection, cashback percentage and service fee. TelnoTiaAvailabilityChecker
 * combines the enabled checker with a per-restaurant payment-method check. All providers are
 * unscoped, so each injection builds a new object.
 */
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
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provider names do not match what they build (provideCardPaymentUseCase yields
 * TelnoTiaEnabledChecker); resolve each by its return type.
 */
@Module
@InstallIn(SingletonComponent::class)
class PaymentModule {
    @Provides
    fun provideTelnoTiaFeatureUseCase(
        isTelnoTiaFeatureAvailableUseCase: BooleanSource,
        isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver
    ): SingleSource {
        // The BooleanSource argument is the TelnoTiaEnabledChecker bound below, so this checker is
        // built over the remote-config enabled source and PaymentMethodSingleResolver.
        return TelnoTiaAvailabilityChecker(isTelnoTiaFeatureAvailableUseCase, isPaymentMethodAvailableInSelectedRestaurantUseCase)
    }

    @Provides
    fun provideCardPaymentUseCase(
        configurationInteractor: RemoteConfigStore
    ): BooleanSource {
        return TelnoTiaEnabledChecker(configurationInteractor)
    }

    @Provides
    fun provideTelnoTiaConfigUseCase(
        configurationInteractor: RemoteConfigStore
    ): IntSource {
        // IntSource and IntCounter are both bound in this module, to the cashback and fee
        // providers respectively, so injecting the wrong interface yields the other value.
        return TelnoTiaCashbackPercentageProvider(configurationInteractor)
    }

    @Provides
    fun providePaymentMethodUseCase(
        configurationInteractor: RemoteConfigStore
    ): BooleanChecker {
        return TelnoTiaPreselectionChecker(configurationInteractor)
    }

    @Provides
    fun provideTelnoTiaAvailabilityUseCase(
        configurationInteractor: RemoteConfigStore
    ): IntCounter {
        return TelnoTiaServiceFeeProvider(configurationInteractor)
    }
}
