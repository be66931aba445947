/*
 * Constructs a ChatInteractor by calling ChatModule.provideChatInteractor inside get(). The
 * interactor is built from a resource manager, the chat repository, the user repository and the
 * prefs repository. Construction only stores the providers. Every get() resolves all four in turn
 * and calls the module method again, keeping nothing between calls.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.ChatRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.ChatInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class ChatModule_ProvideChatInteractorFactory implements Factory<ChatInteractor> {
    private final ChatModule module;
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * ChatRepository comes from the repository_impl package as a concrete class. The user and
     * prefs dependencies are interfaces from repository_interface.
     */
    private final Provider<ChatRepository> chatRepositoryProvider;
    private final Provider<UserRepository> iUserRepositoryProvider;
    private final Provider<PrefsRepository> iPrefsRepositoryProvider;

    public ChatModule_ProvideChatInteractorFactory(ChatModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ChatRepository> chatRepositoryProvider, Provider<UserRepository> iUserRepositoryProvider, Provider<PrefsRepository> iPrefsRepositoryProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.iUserRepositoryProvider = iUserRepositoryProvider;
        this.iPrefsRepositoryProvider = iPrefsRepositoryProvider;
    }

    public static Factory<ChatInteractor> create(ChatModule module, Provider<ResourceManager> resourceManagerProvider, Provider<ChatRepository> chatRepositoryProvider, Provider<UserRepository> iUserRepositoryProvider, Provider<PrefsRepository> iPrefsRepositoryProvider) {
        return new ChatModule_ProvideChatInteractorFactory(module, resourceManagerProvider, chatRepositoryProvider, iUserRepositoryProvider, iPrefsRepositoryProvider);
    }

    @Override
    public ChatInteractor get() {
        // Providers run in the order resource manager, chat, user, prefs before the module method
        // is invoked. checkNotNull turns a null interactor into a NullPointerException with the
        // given message.
        return (ChatInteractor) Preconditions.checkNotNull(module.provideChatInteractor(resourceManagerProvider.get(), chatRepositoryProvider.get(), iUserRepositoryProvider.get(), iPrefsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
