/*
 * Supplies PaymentRepository by passing a PaymentDao, a BankCardDao and a DbPaymentMapper, each
 * from its own provider, to RepositoryModule.getPaymentRepository. The three providers are
 * resolved anew for every get() call.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PaymentRepository;
import ru.welnonix.data.room_db.db_access.dao.BankCardDao;
import ru.welnonix.data.room_db.db_access.dao.PaymentDao;
import ru.welnonix.data.room_db.mapper.DbPaymentMapper;

public final class RepositoryModule_GetPaymentRepositoryFactory implements Factory<PaymentRepository> {
    private final Provider<BankCardDao> bankCardDaoProvider;
    private final Provider<DbPaymentMapper> mapperProvider;
    private final Provider<PaymentDao> paymentDaoProvider;
    private final RepositoryModule module;

    /**
     * The constructor order is payment DAO, bank card DAO, mapper, not the field declaration
     * order. get() passes values to the module in this sequence, so callers must keep it.
     */
    public RepositoryModule_GetPaymentRepositoryFactory(RepositoryModule repositoryModule, Provider<PaymentDao> provider, Provider<BankCardDao> provider2, Provider<DbPaymentMapper> provider3) {
        this.module = repositoryModule;
        this.paymentDaoProvider = provider;
        this.bankCardDaoProvider = provider2;
        this.mapperProvider = provider3;
    }

    @Override // javax.inject.Provider
    public PaymentRepository get() {
        // The providers are evaluated left to right: PaymentDao, then BankCardDao, then the
        // mapper. A throw from one stops the rest. If the module returns null, checkNotNull throws
        // NullPointerException with the message.
        return (PaymentRepository) Preconditions.checkNotNull(this.module.getPaymentRepository(this.paymentDaoProvider.get(), this.bankCardDaoProvider.get(), this.mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards all four arguments, in order, to the constructor.
     */
    public static Factory<PaymentRepository> create(RepositoryModule repositoryModule, Provider<PaymentDao> provider, Provider<BankCardDao> provider2, Provider<DbPaymentMapper> provider3) {
        return new RepositoryModule_GetPaymentRepositoryFactory(repositoryModule, provider, provider2, provider3);
    }
}
