/*
 * Wires courier tracking and the order-status use cases. Location data flows from
 * CourierLocationApi to CourierLocationRemoteHttpDataSource, which also takes the current
 * ServerType, then to CourierLocationRepository exposed as CourierLocationSource, and finally to
 * CourierLocationTracker. Three order use cases wrap the injected OrderManager, and the
 * request-interval use case wraps RemoteConfigStore. Nothing is scoped, so every injection builds
 * a fresh chain.
 */
package app.di2

import app.analytics.RemoteConfigStore
import app.network.api.CourierLocationApi
import courier.CourierConfigUseCase
import courier.CourierLocationTracker
import app.feature.interactor.OrderManager
import app.network2.NetworkClient
import order.GetSelectedOrderUseCase
import order.ObserveOrderStatusErrorUseCase
import order.ObserveOrderStatusUseCase
import orderimpl.GetSelectedOrderUseCaseImpl
import app.delivery.impl.OrderErrorObservableProvider
import app.delivery.impl.OrderStatusObservableProvider
import repository.CourierLocationSource
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.source.CourierLocationRemoteHttpDataSource
import ru.welnonix.data.repository.repository_impl.CourierLocationRepository
import courier.GetCourierLocationUseCase as ItemSource
import courier.GetRequestIntervalCourierUseCase as SingleProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CourierModule {
    @Provides
    fun provideCourierApi(networkClient: NetworkClient): CourierLocationApi {
        return networkClient.retrofit.create(CourierLocationApi::class.java)
    }

    @Provides
    fun provideCourierLocationRemoteDataSource(courierApi: CourierLocationApi, serverType: ServerType): CourierLocationRemoteHttpDataSource {
        return CourierLocationRemoteHttpDataSource(courierApi, serverType)
    }

    @Provides
    fun provideCourierLocationRepository(courierLocationRemoteDataSource: CourierLocationRemoteHttpDataSource): CourierLocationSource {
        return CourierLocationRepository(courierLocationRemoteDataSource)
    }

    /**
     * ItemSource is this file's import alias for GetCourierLocationUseCase, so the binding created
     * here is for that interface.
     */
    @Provides
    fun provideCourierLocationTracker(repository: CourierLocationSource): ItemSource {
        return CourierLocationTracker(repository)
    }

    @Provides
    fun provideCourierOrdersUseCase(
        ordersInteractor: OrderManager
    ): GetSelectedOrderUseCase {
        return GetSelectedOrderUseCaseImpl(ordersInteractor)
    }

    /**
     * SingleProvider here aliases GetRequestIntervalCourierUseCase. It is not the
     * delivery.timing.SingleProvider bound in DeliveryGradesModule; aliases are file-local, so the
     * two bindings are different types and do not clash.
     */
    @Provides
    fun provideCourierConfigUseCase(
        configurationInteractor: RemoteConfigStore
    ): SingleProvider {
        return CourierConfigUseCase(configurationInteractor)
    }

    /**
     * The error stream and the status stream are bound to separate interfaces, each through its
     * own wrapper class over the injected OrderManager.
     */
    @Provides
    fun provideCourierStatusUseCase(
        ordersInteractor: OrderManager
    ): ObserveOrderStatusErrorUseCase {
        return OrderErrorObservableProvider(ordersInteractor)
    }

    @Provides
    fun provideCourierOrderStatusUseCase(
        ordersInteractor: OrderManager
    ): ObserveOrderStatusUseCase {
        return OrderStatusObservableProvider(ordersInteractor)
    }
}
