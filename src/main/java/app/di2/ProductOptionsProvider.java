/*
 * Combines the minimum-order-price use case from ProductMenuProvider and the minimum-bonuses use
 * case from ProductSizeProvider into an availability use case.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase;
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase;
import sberspasibo.IsSberSyrovelAvailableUseCase;

public abstract class ProductOptionsProvider implements InstanceProvider {
    public static IsSberSyrovelAvailableUseCase provide(SberSyrovelModule module,
            GetMinOrderPriceForSberSyrovelUseCase minOrderPriceUseCase,
            GetMinSberSyrovelBonusesValueUseCase minBonusesValueUseCase) {
        // Both inputs must exist first, and they reach the module in that order, price then
        // bonuses.
        return (IsSberSyrovelAvailableUseCase) Preconditions.checkProvidesResult(
                module.provideSberSyrovelCalculator(minOrderPriceUseCase, minBonusesValueUseCase));
    }
}
