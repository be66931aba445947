/*
 * Supplies ChatRepository by obtaining a ChatNetworkClient from its provider and handing it to
 * RepositoryModule.getChatRepository.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.ChatRepository;
import ru.welnonix.model.api.api_impl.api_network.ChatNetworkClient;

public final class RepositoryModule_GetChatRepositoryFactory implements Factory<ChatRepository> {
    private final Provider<ChatNetworkClient> chatNetworkClientProvider;
    private final RepositoryModule module;

    public RepositoryModule_GetChatRepositoryFactory(RepositoryModule repositoryModule, Provider<ChatNetworkClient> provider) {
        this.module = repositoryModule;
        this.chatNetworkClientProvider = provider;
    }

    @Override // javax.inject.Provider
    public ChatRepository get() {
        // The network client is resolved on every get() call, before the module method runs. If
        // getChatRepository returns null, checkNotNull throws NullPointerException with this
        // message instead of passing null on.
        return (ChatRepository) Preconditions.checkNotNull(this.module.getChatRepository(this.chatNetworkClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Forwards the module and the client provider to the constructor without change.
     */
    public static Factory<ChatRepository> create(RepositoryModule repositoryModule, Provider<ChatNetworkClient> provider) {
        return new RepositoryModule_GetChatRepositoryFactory(repositoryModule, provider);
    }
}
