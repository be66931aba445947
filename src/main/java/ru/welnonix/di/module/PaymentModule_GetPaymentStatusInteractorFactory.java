/*
 * Supplies a PaymentStatusInteractor whose only dependency is a PaymentRepository. get() resolves
 * that repository from its provider and passes it to PaymentModule.providePaymentStatusInteractor.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PaymentRepository;
import ru.welnonix.domain.interactor.payment.PaymentStatusInteractor;

public final class PaymentModule_GetPaymentStatusInteractorFactory
        implements Factory<PaymentStatusInteractor> {
    private final PaymentModule module;
    private final Provider<PaymentRepository> paymentRepositoryProvider;

    public PaymentModule_GetPaymentStatusInteractorFactory(
            PaymentModule module,
            Provider<PaymentRepository> paymentRepositoryProvider
    ) {
        this.module = module;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    public static Factory<PaymentStatusInteractor> create(
            PaymentModule module,
            Provider<PaymentRepository> paymentRepositoryProvider
    ) {
        // Returns a new factory on each call. Nothing is cached, so two factories built from the
        // same module call it independently.
        return new PaymentModule_GetPaymentStatusInteractorFactory(module, paymentRepositoryProvider);
    }

    @Override public PaymentStatusInteractor get() {
        // The repository is fetched on every get(), so an unscoped repository provider may give
        // each interactor its own repository.
        PaymentStatusInteractor paymentStatusInteractor =
                module.providePaymentStatusInteractor(paymentRepositoryProvider.get());
        Preconditions.checkNotNull(paymentStatusInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return paymentStatusInteractor;
    }
}
