/*
 * Binds the delivery-grades use cases to the narrow interfaces their consumers inject. Most
 * providers just return an implementation that Dagger must already be able to build, which lets
 * one class back several interfaces. DeliveryCostAndTypeUseCase serves two interfaces, and
 * DeliveryServiceTypeUseCase and DeliveryGradesObservableUseCase are each constructed by two
 * providers from DeliveryTimeGradesProvider. Because nothing is scoped, every injection gets its
 * own object, and no state is shared between the interfaces.
 */
package app.di2

import app.analytics.DeliveryTimeGradesProvider
import app.delivery2.DeliveryCostAndTypeUseCase
import app.delivery2.DeliveryCostByGradesUseCase
import app.delivery2.DeliveryGradesObservableUseCase
import app.delivery2.DeliveryServiceTypeByGradesUseCase
import app.delivery2.DeliveryServiceTypeUseCase
import app.delivery2.MinTimeDeliveryUseCase
import ru.welnonix.domain.use_case.grades.impl.CalculateDeliveryCostByGradesUseCase
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import deliverygrades.GetDeliveryGradesUseCase
import deliverygrades.ObserveDeliveryGradesUseCase
import delivery.timing.DeliveryTimeMapper
import delivery.timing.IntProvider
import delivery.timing.ObservableProvider
import delivery.timing.SingleLoader
import delivery.timing.SingleResolver
import delivery.timing.SingleSaver
import delivery.timing.SingleProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DeliveryGradesModule {
    /**
     * This is a pass-through binding: impl needs its own binding in the graph, and the type
     * exposed to consumers is DeliveryTimeMapper.
     */
    @Provides
    fun provideCalculateDeliveryCostUseCase(
        impl: CalculateDeliveryCostByGradesUseCase
    ): DeliveryTimeMapper {
        return impl
    }

    @Provides
    fun provideDeliveryCostAndTypeUseCase(
        impl: DeliveryCostAndTypeUseCase
    ): GetDeliveryCostAndTypeFromGradesUseCase {
        return impl
    }

    /**
     * The same class as the previous provider is bound here to a second interface, and Dagger
     * supplies a separate instance for each request.
     */
    @Provides
    fun provideDeliveryCostAndTypeSingleProvider(
        impl: DeliveryCostAndTypeUseCase
    ): SingleProvider {
        return impl
    }

    @Provides
    fun provideDeliveryCostByGradesUseCase(
        impl: DeliveryCostByGradesUseCase
    ): SingleLoader {
        return impl
    }

    @Provides
    fun provideDeliveryServiceTypeByGradesUseCase(
        impl: DeliveryServiceTypeByGradesUseCase
    ): SingleResolver {
        return impl
    }

    @Provides
    fun provideDeliveryServiceTypeUseCase(
        deliveryGradesInteractor: DeliveryTimeGradesProvider
    ): SingleSaver {
        return DeliveryServiceTypeUseCase(deliveryGradesInteractor)
    }

    /**
     * DeliveryServiceTypeUseCase is constructed again, this time as GetDeliveryGradesUseCase, so
     * it is a different object from the one bound as SingleSaver.
     */
    @Provides
    fun provideGetDeliveryGradesUseCase(
        deliveryGradesInteractor: DeliveryTimeGradesProvider
    ): GetDeliveryGradesUseCase {
        return DeliveryServiceTypeUseCase(deliveryGradesInteractor)
    }

    @Provides
    fun provideObserveDeliveryGradesUseCase(
        deliveryGradesInteractor: DeliveryTimeGradesProvider
    ): ObserveDeliveryGradesUseCase {
        return DeliveryGradesObservableUseCase(deliveryGradesInteractor)
    }

    @Provides
    fun provideMinTimeDeliveryUseCase(
        impl: MinTimeDeliveryUseCase
    ): IntProvider {
        return impl
    }

    /**
     * This is the second binding of DeliveryGradesObservableUseCase, now as ObservableProvider,
     * built the same way as the ObserveDeliveryGradesUseCase provider.
     */
    @Provides
    fun provideDeliveryGradesObservableUseCase(
        deliveryGradesInteractor: DeliveryTimeGradesProvider
    ): ObservableProvider {
        return DeliveryGradesObservableUseCase(deliveryGradesInteractor)
    }
}
