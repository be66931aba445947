/*
 * Supplies DbPaymentMapper by calling RepositoryModule.getDbPaymentMapper, which takes no
 * dependencies. The two payment repository factories in this package take a DbPaymentMapper
 * provider.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.data.room_db.mapper.DbPaymentMapper;

public final class RepositoryModule_GetDbPaymentMapperFactory implements Factory<DbPaymentMapper> {
    private final RepositoryModule module;

    public RepositoryModule_GetDbPaymentMapperFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    @Override // javax.inject.Provider
    public DbPaymentMapper get() {
        // A null from the module method makes checkNotNull throw NullPointerException with this
        // message.
        return (DbPaymentMapper) Preconditions.checkNotNull(this.module.getDbPaymentMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DbPaymentMapper> create(RepositoryModule repositoryModule) {
        return new RepositoryModule_GetDbPaymentMapperFactory(repositoryModule);
    }
}
