/*
 * Supplies UserMapper instances to Dagger. Each get() pulls a ResourceManager from its provider
 * and passes it to the module's provideUserMapper method, then rejects a null result. The module
 * and the provider are fixed at construction, so every call goes through the same module instance.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.mapper.UserMapper;

public final class UserProfileModelModule_ProvideUserMapperFactory implements Factory<UserMapper> {
    private final UserProfileModelModule module;
    private final Provider<ResourceManager> resManagerProvider;

    public UserProfileModelModule_ProvideUserMapperFactory(UserProfileModelModule userProfileModelModule, Provider<ResourceManager> provider) {
        this.module = userProfileModelModule;
        this.resManagerProvider = provider;
    }

    public static Factory<UserMapper> create(UserProfileModelModule userProfileModelModule, Provider<ResourceManager> provider) {
        return new UserProfileModelModule_ProvideUserMapperFactory(userProfileModelModule, provider);
    }

    @Override
    public UserMapper get() {
        // Preconditions.checkNotNull throws a NullPointerException with the given message if
        // provideUserMapper returns null, so a null mapper is never handed to a caller.
        return (UserMapper) Preconditions.checkNotNull(this.module.provideUserMapper(this.resManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
