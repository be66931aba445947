/*
 * Supplies a UserAddressMapper from UserProfileModelModule.provideUserAddressMapper. The module
 * method takes no arguments, so this factory holds no providers.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;

import ru.welnonix.presentation.mapper.UserAddressMapper;

public final class UserProfileModelModule_ProvideUserAddressMapperFactory implements Factory<UserAddressMapper> {
    private final UserProfileModelModule module;

    public UserProfileModelModule_ProvideUserAddressMapperFactory(UserProfileModelModule module) {
        this.module = module;
    }

    @Override
    public UserAddressMapper get() {
        // The module method runs on each get(). A null result is thrown as NullPointerException
        // instead of being returned.
        UserAddressMapper result = module.provideUserAddressMapper();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<UserAddressMapper> create(UserProfileModelModule module) {
        return new UserProfileModelModule_ProvideUserAddressMapperFactory(module);
    }
}
