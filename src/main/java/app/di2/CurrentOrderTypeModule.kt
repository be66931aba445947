/*
 * Builds the current-order-type use cases around one app-wide `DeliveryOrderTypeRepository`, named
 * `DeliveryOrderRepository` here. Most readers and writers take that repository directly: get,
 * observe, is-initialized, set and last-session. The setter also touches user settings and the
 * delivery-state local source. Initialization goes through the setter rather than the repository.
 * `CurrentOrderTypeInteractorImpl` bundles set, get, observe and is-initialized with the
 * `OrderManager`. Because only the repository is scoped, every unscoped use case sees the same
 * order-type state.
 */
package app.di2

import app.delivery.impl.CurrentOrderTypeInitializer
import app.delivery.impl.CurrentOrderTypeInteractorImpl
import app.delivery.impl.CurrentOrderTypeProvider
import app.delivery.impl.DeliveryOrderTypeSaver
import app.delivery.impl.IsCurrentOrderTypeInitializedUseCaseImpl
import app.delivery.impl.ObserveCurrentOrderTypeUseCaseImpl
import app.delivery.impl.OrderTypeLastSessionProvider
import app.delivery.impl.OrderTypeObservableProvider
import app.feature.interactor.OrderManager
import ordertype.CurrentOrderTypeInteractor
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.GetOrderTypeLastSessionUseCase
import ordertype.InitCurrentOrderTypeUseCase
import ordertype.IsCurrentOrderTypeInitializedUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import repository.CurrentOrderTypeRepository
import ru.welnonix.data.network.source.DeliveryStateLocalDataSource
import ru.welnonix.data.repository.repository_impl.DeliveryOrderRepository
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CurrentOrderTypeModule {

    @Provides
    @Singleton
    fun provideCurrentOrderTypeRepository(): CurrentOrderTypeRepository =
        DeliveryOrderRepository()

    /**
     * A fresh interactor is created per injection. Its use cases are also unscoped, but each one
     * reaches the same singleton repository.
     */
    @Provides
    fun provideCurrentOrderTypeInteractor(
        setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
        ordersInteractor: OrderManager,
        isCurrentOrderTypeInitializedUseCase: IsCurrentOrderTypeInitializedUseCase,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    ): CurrentOrderTypeInteractor {
        return CurrentOrderTypeInteractorImpl(
            setCurrentOrderTypeUseCase = setCurrentOrderTypeUseCase,
            ordersInteractor = ordersInteractor,
            isCurrentOrderTypeInitializedUseCase = isCurrentOrderTypeInitializedUseCase,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            observeCurrentOrderTypeUseCase = observeCurrentOrderTypeUseCase,
        )
    }

    /**
     * Dagger matches bindings by return type, not by method name. Despite its name, this method is
     * the one that supplies `ObserveCurrentOrderTypeUseCase`.
     */
    @Provides
    fun provideClearCurrentOrderTypeUseCase(
        currentOrderTypeRepository: CurrentOrderTypeRepository,
    ): ObserveCurrentOrderTypeUseCase {
        return OrderTypeObservableProvider(currentOrderTypeRepository = currentOrderTypeRepository)
    }

    /**
     * This is the only source of `GetCurrentOrderTypeUseCase`. It is consumed both by the
     * interactor and by the `IsDeliveryOrderTypeSelectedUseCase` binding below.
     */
    @Provides
    fun provideGetCurrentOrderTypeUseCase(
        currentOrderTypeRepository: CurrentOrderTypeRepository,
    ): GetCurrentOrderTypeUseCase {
        return CurrentOrderTypeProvider(currentOrderTypeRepository = currentOrderTypeRepository)
    }

    /**
     * Reads initialization status straight from the shared repository.
     */
    @Provides
    fun provideIsCurrentOrderTypeInitializedUseCase(
        currentOrderTypeRepository: CurrentOrderTypeRepository,
    ): IsCurrentOrderTypeInitializedUseCase {
        return IsCurrentOrderTypeInitializedUseCaseImpl(
            currentOrderTypeRepository = currentOrderTypeRepository
        )
    }

    /**
     * Despite its name, this method supplies `IsDeliveryOrderTypeSelectedUseCase`, using
     * `ObserveCurrentOrderTypeUseCaseImpl`. It reads through `GetCurrentOrderTypeUseCase` instead
     * of the repository, so it sees whatever the getter returns.
     */
    @Provides
    fun provideObserveCurrentOrderTypeUseCase(
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    ): IsDeliveryOrderTypeSelectedUseCase {
        return ObserveCurrentOrderTypeUseCaseImpl(
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase
        )
    }

    /**
     * The setter receives the repository, `UserSettingsInteractor` and
     * `DeliveryStateLocalDataSource`. Both the interactor and the init use case write through this
     * one path.
     */
    @Provides
    fun provideSetCurrentOrderTypeUseCase(
        currentOrderTypeRepository: CurrentOrderTypeRepository,
        userSettingsInteractor: UserSettingsInteractor,
        deliveryStateDataSource: DeliveryStateLocalDataSource,
    ): SetCurrentOrderTypeUseCase {
        return DeliveryOrderTypeSaver(
            currentOrderTypeRepository = currentOrderTypeRepository,
            userSettingsInteractor = userSettingsInteractor,
            deliveryStateDataSource = deliveryStateDataSource
        )
    }

    /**
     * Takes the same repository and delivery-state source types as the setter. That lets it read
     * what a set call wrote to either of them.
     */
    @Provides
    fun provideGetOrderTypeLastSessionUseCase(
        currentOrderTypeRepository: CurrentOrderTypeRepository,
        deliveryStateDataSource: DeliveryStateLocalDataSource,
    ): GetOrderTypeLastSessionUseCase {
        return OrderTypeLastSessionProvider(
            currentOrderTypeRepository = currentOrderTypeRepository,
            deliveryStateDataSource = deliveryStateDataSource
        )
    }

    /**
     * Initialization only delegates to the setter, so it follows the same writes as an explicit
     * order-type change.
     */
    @Provides
    fun provideInitCurrentOrderTypeUseCase(
        setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    ): InitCurrentOrderTypeUseCase {
        return CurrentOrderTypeInitializer(setCurrentOrderTypeUseCase = setCurrentOrderTypeUseCase)
    }

}
