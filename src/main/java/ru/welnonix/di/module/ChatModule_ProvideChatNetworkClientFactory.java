/*
 * Supplies a ChatNetworkClient by passing an OkHttpClient from its provider to
 * ChatModule.provideChatNetworkClient each time get() is called.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.welnonix.model.api.api_impl.api_network.ChatNetworkClient;

public final class ChatModule_ProvideChatNetworkClientFactory implements Factory<ChatNetworkClient> {
    private final ChatModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public ChatModule_ProvideChatNetworkClientFactory(ChatModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static Factory<ChatNetworkClient> create(ChatModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new ChatModule_ProvideChatNetworkClientFactory(module, okHttpClientProvider);
    }

    @Override
    public ChatNetworkClient get() {
        // The OkHttpClient is obtained on each call. Whether it is a shared instance is decided by
        // that provider, not by this class. A null client triggers checkNotNull's
        // NullPointerException.
        return (ChatNetworkClient) Preconditions.checkNotNull(module.provideChatNetworkClient(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
