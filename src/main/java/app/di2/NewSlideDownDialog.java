/*
 * Produces a DeliveryTimeMapper from a CalculateDeliveryCostByGradesUseCase with
 * DeliveryGradesModule.provideCalculateDeliveryCostUseCase; the class holds only this static
 * provider method.
 */
package app.di2;

import delivery.timing.DeliveryTimeMapper;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.domain.use_case.grades.impl.CalculateDeliveryCostByGradesUseCase;

public abstract class NewSlideDownDialog implements InstanceProvider {

    public static DeliveryTimeMapper provideDeliveryCostInteractor(DeliveryGradesModule module, CalculateDeliveryCostByGradesUseCase dependency) {
        return ProvisionChecks.checkProvidesResult(module.provideCalculateDeliveryCostUseCase(dependency));
    }
}
