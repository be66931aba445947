/*
 * Assembles an OrdersModel for dependency injection by collecting six dependencies from providers
 * and passing them to OrdersModule.provideOrdersModel: an ApiService, the orders, prefs, user and
 * data repositories, and an Android Context. Construction only stores references, and all
 * resolution waits for get(). On each call, get() asks every provider once in declaration order
 * and then checks the module's result. Because the providers are read at call time, each get() may
 * receive new dependency instances if those providers are not scoped.
 */
package ru.welnonix.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.DataRepository;
import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.mvp.model.model_interface.OrdersModel;

public final class OrdersModule_GetMyOrdersModelInstanceFactory implements Factory<OrdersModel> {
    private final OrdersModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<IOrdersRepository> ordersRepositoryProvider;
    private final Provider<PrefsRepository> prefsRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    /**
     * Supplies the fifth argument of provideOrdersModel, typed as the general DataRepository
     * interface.
     */
    private final Provider<DataRepository> webViewDataRepositoryProvider;
    /**
     * The Context comes last in both the constructor and the module call. Which Context it is
     * depends on whoever binds this provider.
     */
    private final Provider<Context> contextProvider;

    public OrdersModule_GetMyOrdersModelInstanceFactory(
            OrdersModule module,
            Provider<ApiService> apiServiceProvider,
            Provider<IOrdersRepository> ordersRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<DataRepository> webViewDataRepositoryProvider,
            Provider<Context> contextProvider
    ) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.ordersRepositoryProvider = ordersRepositoryProvider;
        this.prefsRepositoryProvider = prefsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.webViewDataRepositoryProvider = webViewDataRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Mirrors the constructor argument for argument, so a factory built either way behaves the
     * same.
     */
    public static Factory<OrdersModel> create(
            OrdersModule module,
            Provider<ApiService> apiServiceProvider,
            Provider<IOrdersRepository> ordersRepositoryProvider,
            Provider<PrefsRepository> prefsRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<DataRepository> webViewDataRepositoryProvider,
            Provider<Context> contextProvider
    ) {
        return new OrdersModule_GetMyOrdersModelInstanceFactory(
                module,
                apiServiceProvider,
                ordersRepositoryProvider,
                prefsRepositoryProvider,
                userRepositoryProvider,
                webViewDataRepositoryProvider,
                contextProvider
        );
    }

    @Override
    public OrdersModel get() {
        // Arguments are evaluated left to right. If any provider throws, the providers after it
        // are not asked and the module is not called.
        final OrdersModel ordersModel = module.provideOrdersModel(
                apiServiceProvider.get(),
                ordersRepositoryProvider.get(),
                prefsRepositoryProvider.get(),
                userRepositoryProvider.get(),
                webViewDataRepositoryProvider.get(),
                contextProvider.get()
        );
        Preconditions.checkNotNull(ordersModel, "Cannot return null from a non-@Nullable @Provides method");
        return ordersModel;
    }
}
