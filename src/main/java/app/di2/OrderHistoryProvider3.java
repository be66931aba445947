/*
 * Supplies a CartAddressesInteractor that DeliveryAddressModule builds from the two address
 * repositories, the auth session, the analytics logger and a ListConsumer.
 * DeliveryAddressRepository2 is the type UserAddressRepositoryProvider supplies, and
 * AnalyticsLogger is the type PromoProvider2 supplies.
 */
package app.di2;

import app.analytics3.AnalyticsLogger;
import app.feature.interactor.AuthSessionInteractor;
import app.interactor.CartAddressesInteractor;
import app.rx.ListConsumer;
import repository.DeliveryAddressRepository2;
import repository.YandexAddressRepository;

public abstract class OrderHistoryProvider3 implements dagger.internal.Factory {
    public static CartAddressesInteractor provideOrderHistory(DeliveryAddressModule deliveryAddressModule, DeliveryAddressRepository2 deliveryAddressRepository, YandexAddressRepository yandexAddressRepository, AuthSessionInteractor authSessionInteractor, AnalyticsLogger analyticsLogger, ListConsumer listConsumer) {
        // A null from the module throws NullPointerException.
        return (CartAddressesInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideDeliveryAddressInteractor(deliveryAddressRepository, yandexAddressRepository, authSessionInteractor, analyticsLogger, listConsumer));
    }
}
