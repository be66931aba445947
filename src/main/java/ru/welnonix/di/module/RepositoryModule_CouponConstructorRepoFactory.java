/*
 * Supplies CouponConstructorStore instances by calling RepositoryModule.getCouponConstructorRepo,
 * which takes no dependencies, once per get() call.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.state_machine.CouponConstructorStore;

public final class RepositoryModule_CouponConstructorRepoFactory implements Factory<CouponConstructorStore> {
    private final RepositoryModule module;

    public RepositoryModule_CouponConstructorRepoFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    @Override // javax.inject.Provider
    public CouponConstructorStore get() {
        // If the module method returns null, checkNotNull throws NullPointerException with this
        // message, so callers never receive null.
        return (CouponConstructorStore) Preconditions.checkNotNull(this.module.getCouponConstructorRepo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CouponConstructorStore> create(RepositoryModule repositoryModule) {
        return new RepositoryModule_CouponConstructorRepoFactory(repositoryModule);
    }
}
