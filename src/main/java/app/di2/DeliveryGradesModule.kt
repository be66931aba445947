package app.di2

import app.analytics.DeliveryTimeGradesProvider
import app.delivery2.DeliveryCostAndTypeUseCase
import app.delivery2.DeliveryCostByGradesUseCase
import app.delivery2.DeliveryGradesObservableUseCase
import app.delivery2.DeliveryServiceTypeByGradesUseCase
import app.delivery2.DeliveryServiceTypeUseCase
import app.delivery2.MinTimeDeliveryUseCase
import ru.welnonix.domain.use_case.grades.impl.CalculateDeliveryCostByGradesUseCase
import timing.DeliveryCostAndTypeSource
import delivery.timing.DeliveryTimeMapper
import delivery.timing.IntProvider
import delivery.timing.ObservableProvider
import delivery.timing.SingleLoader
import delivery.timing.SingleResolver
import delivery.timing.SingleSaver

/**
 * Most providers here only rebind an implementation to an interface, so those implementation
 * classes must be injectable on their own.
 */
class DeliveryGradesModule {
    fun provideCalculateDeliveryCostUseCase(
        impl: CalculateDeliveryCostByGradesUseCase
    ): DeliveryTimeMapper {
        return impl
    }

    fun provideDeliveryCostAndTypeUseCase(
        impl: DeliveryCostAndTypeUseCase
    ): DeliveryCostAndTypeSource {
        return impl
    }

    fun provideDeliveryCostByGradesUseCase(
        impl: DeliveryCostByGradesUseCase
    ): SingleLoader {
        return impl
    }

    fun provideDeliveryServiceTypeByGradesUseCase(
        impl: DeliveryServiceTypeByGradesUseCase
    ): SingleResolver {
        return impl
    }

    fun provideDeliveryServiceTypeUseCase(
        deliveryGradesInteractor: DeliveryTimeGradesProvider
    ): SingleSaver {
        // Unlike the rebinding providers, this and provideDeliveryGradesObservableUseCase
        // construct their use case directly from DeliveryTimeGradesProvider.
        return DeliveryServiceTypeUseCase(deliveryGradesInteractor)
    }

    fun provideMinTimeDeliveryUseCase(
        impl: MinTimeDeliveryUseCase
    ): IntProvider {
        return impl
    }

    fun provideDeliveryGradesObservableUseCase(
        deliveryGradesInteractor: DeliveryTimeGradesProvider
    ): ObservableProvider {
        return DeliveryGradesObservableUseCase(deliveryGradesInteractor)
    }
}
