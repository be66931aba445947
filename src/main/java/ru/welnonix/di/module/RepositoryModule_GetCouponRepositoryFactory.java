/*
 * Supplies CouponRepository instances by calling RepositoryModule.getCouponRepository, which takes
 * no dependencies, each time get() runs.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.data.repository.repository_interface.CouponRepository;

public final class RepositoryModule_GetCouponRepositoryFactory implements Factory<CouponRepository> {
    private final RepositoryModule module;

    public RepositoryModule_GetCouponRepositoryFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    @Override // javax.inject.Provider
    public CouponRepository get() {
        // A null from the module method is turned into a NullPointerException carrying this
        // message, so consumers never see null.
        return (CouponRepository) Preconditions.checkNotNull(this.module.getCouponRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CouponRepository> create(RepositoryModule repositoryModule) {
        return new RepositoryModule_GetCouponRepositoryFactory(repositoryModule);
    }
}
