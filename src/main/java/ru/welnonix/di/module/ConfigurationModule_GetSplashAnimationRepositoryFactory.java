/*
 * Supplies a SplashAnimationRepository by giving an Android Context and the prefs repository to
 * ConfigurationModule.getSplashAnimationRepository on every get() call. It produces the type that
 * ConfigurationModule_GetConfigurationFactory consumes.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository;

public final class ConfigurationModule_GetSplashAnimationRepositoryFactory implements Factory<SplashAnimationRepository> {
    private final ConfigurationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;

    public ConfigurationModule_GetSplashAnimationRepositoryFactory(ConfigurationModule module, Provider<Context> contextProvider, Provider<PrefsRepository> prefsRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
    }

    public static Factory<SplashAnimationRepository> create(ConfigurationModule module, Provider<Context> contextProvider, Provider<PrefsRepository> prefsRepositoryProvider) {
        return new ConfigurationModule_GetSplashAnimationRepositoryFactory(module, contextProvider, prefsRepositoryProvider);
    }

    @Override
    public SplashAnimationRepository get() {
        // The Context is resolved before the prefs repository. A null repository from the module
        // is rejected by checkNotNull, which throws a NullPointerException with the stated
        // message.
        return (SplashAnimationRepository) Preconditions.checkNotNull(module.getSplashAnimationRepository(contextProvider.get(), prefsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
