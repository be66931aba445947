/*
 * Produces the PaymentCardInteractor by passing a SberbankRepository, a PaymentRepository, a
 * UserRepository and a NewRestaurantRepository to PaymentModule.provideSberbankPaymentInteractor.
 * The factory is typed by the PaymentCardInteractor abstraction while the module method it calls
 * names Sberbank, so code injecting PaymentCardInteractor receives whatever that method builds.
 * Providers are stored at construction and read only in get(), in declaration order, before the
 * null check.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.PaymentRepository;
import ru.welnonix.data.repository.repository_interface.SberbankRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;

public final class PaymentModule_GetSberbankPaymentInteractorFactory
        implements Factory<PaymentCardInteractor> {
    private final PaymentModule module;
    private final Provider<SberbankRepository> sberbankRepositoryProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * Requested as the concrete NewRestaurantRepository from repository_impl, unlike the other
     * three dependencies, which are repository_interface types.
     */
    private final Provider<NewRestaurantRepository> restaurantRepositoryProvider;

    public PaymentModule_GetSberbankPaymentInteractorFactory(
            PaymentModule module,
            Provider<SberbankRepository> sberbankRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<NewRestaurantRepository> restaurantRepositoryProvider) {
        this.module = module;
        this.sberbankRepositoryProvider = sberbankRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    }

    /**
     * Arguments follow the constructor's order exactly, and nothing is validated until get().
     */
    public static Factory<PaymentCardInteractor> create(
            PaymentModule module,
            Provider<SberbankRepository> sberbankRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<NewRestaurantRepository> restaurantRepositoryProvider
    ) {
        return new PaymentModule_GetSberbankPaymentInteractorFactory(
                module,
                sberbankRepositoryProvider,
                paymentRepositoryProvider,
                userRepositoryProvider,
                restaurantRepositoryProvider
        );
    }

    @Override public PaymentCardInteractor get() {
        // The restaurant repository is resolved last, so a failure in any earlier provider means
        // it is never requested.
        PaymentCardInteractor paymentCardInteractor
                = module.provideSberbankPaymentInteractor(
                        sberbankRepositoryProvider.get(),
                        paymentRepositoryProvider.get(),
                        userRepositoryProvider.get(),
                        restaurantRepositoryProvider.get()
        );
        // Keeps null away from injection sites: a null module result throws NullPointerException
        // with this text.
        Preconditions.checkNotNull(paymentCardInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return paymentCardInteractor;
    }
}
