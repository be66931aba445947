/*
 * Supplies WhatsNewInteractor instances to Dagger by asking WhatsNewModule.getWhatsNewInteractor
 * for one on each get(). Its two dependencies come from providers held since construction: a
 * PrefsRepository and a ResourceManager. They are fetched in that order and passed in that
 * argument order.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.domain.interactor.WhatsNewInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class WhatsNewModule_GetWhatsNewInteractorFactory implements Factory<WhatsNewInteractor> {
    private final WhatsNewModule module;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public WhatsNewModule_GetWhatsNewInteractorFactory(WhatsNewModule whatsNewModule, Provider<PrefsRepository> provider, Provider<ResourceManager> provider2) {
        this.module = whatsNewModule;
        this.prefsRepositoryProvider = provider;
        this.resourceManagerProvider = provider2;
    }

    public static Factory<WhatsNewInteractor> create(WhatsNewModule whatsNewModule, Provider<PrefsRepository> provider, Provider<ResourceManager> provider2) {
        return new WhatsNewModule_GetWhatsNewInteractorFactory(whatsNewModule, provider, provider2);
    }

    @Override
    public WhatsNewInteractor get() {
        // A null return from the module method makes checkNotNull throw a NullPointerException
        // rather than put null into the object graph. Both dependencies are fetched again on every
        // call, so whether they are shared depends on how their providers are scoped.
        return (WhatsNewInteractor) Preconditions.checkNotNull(this.module.getWhatsNewInteractor(this.prefsRepositoryProvider.get(), this.resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
