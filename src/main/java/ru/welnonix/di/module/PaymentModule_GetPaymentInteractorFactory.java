/*
 * Builds the PaymentInteractor from payment, order and user repositories, a ResourceManager, and
 * three other interactors: loyalty bonus, Yandex Kassa payment and payment card. This package also
 * holds factories that produce those three interactor types. When it is wired to them, resolving
 * this factory cascades through each of their dependency lists. The constructor only stores the
 * module and seven providers. get() resolves every provider in declaration order, passes the
 * results to PaymentModule.providePaymentInteractor and rejects a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.data.repository.repository_interface.PaymentRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.domain.interactor.payment.YandexKassaPaymentInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class PaymentModule_GetPaymentInteractorFactory implements Factory<PaymentInteractor> {
    private final PaymentModule module;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<IOrdersRepository> orderRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * The three interactor providers sit between the user repository and the ResourceManager,
     * matching the parameter order of providePaymentInteractor.
     */
    private final Provider<LoyalityBonusInteractor> loyalityInteractorProvider;
    private final Provider<YandexKassaPaymentInteractor> yandexKassaInteractorProvider;
    private final Provider<PaymentCardInteractor> paymentCardInteractorProvider;
    /**
     * The ResourceManager is requested as the concrete class from model_impl, not as an interface,
     * and is passed last.
     */
    private final Provider<ResourceManager> resourceManagerProvider;

    public PaymentModule_GetPaymentInteractorFactory(
            PaymentModule module,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<IOrdersRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<LoyalityBonusInteractor> loyalityInteractorProvider,
            Provider<YandexKassaPaymentInteractor> yandexKassaInteractorProvider,
            Provider<PaymentCardInteractor> paymentCardInteractorProvider,
            Provider<ResourceManager> resourceManagerProvider
    ) {
        this.module = module;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.loyalityInteractorProvider = loyalityInteractorProvider;
        this.yandexKassaInteractorProvider = yandexKassaInteractorProvider;
        this.paymentCardInteractorProvider = paymentCardInteractorProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor and does no checks here.
     */
    public static Factory<PaymentInteractor> create(
            PaymentModule module,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<IOrdersRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<LoyalityBonusInteractor> loyalityInteractorProvider,
            Provider<YandexKassaPaymentInteractor> yandexKassaInteractorProvider,
            Provider<PaymentCardInteractor> paymentCardInteractorProvider,
            Provider<ResourceManager> resourceManagerProvider
    ) {
        return new PaymentModule_GetPaymentInteractorFactory(
                module,
                paymentRepositoryProvider,
                orderRepositoryProvider,
                userRepositoryProvider,
                loyalityInteractorProvider,
                yandexKassaInteractorProvider,
                paymentCardInteractorProvider,
                resourceManagerProvider);
    }

    @Override
    public PaymentInteractor get() {
        // Seven get() calls run before the module is invoked. If loyalty resolution throws, the
        // Yandex Kassa, card and resource providers are never asked, and nothing here retries.
        PaymentInteractor paymentInteractor = module.providePaymentInteractor(
                paymentRepositoryProvider.get(),
                orderRepositoryProvider.get(),
                userRepositoryProvider.get(),
                loyalityInteractorProvider.get(),
                yandexKassaInteractorProvider.get(),
                paymentCardInteractorProvider.get(),
                resourceManagerProvider.get()
        );
        // A null from providePaymentInteractor becomes a NullPointerException here, so callers of
        // get() never receive null.
        Preconditions.checkNotNull(paymentInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return paymentInteractor;
    }
}
