/*
 * Builds a GetOrderRequestPaymentBundleExtraUseCase by forwarding a cart cost source, a
 * selected-bank source and a SberStateProvider to CheckPriceForCartUseCaseModule, then returns the
 * checked result.
 */
package app.di4;

import app.callbacks2.SberStateProvider;
import app.cart.command.GetCartCostUseCase;
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleExtraUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import usecase.GetSelectedSbpBankUseCase;

public abstract class CartDeliveryProvider implements InstanceProvider {

    public static GetOrderRequestPaymentBundleExtraUseCase provideCartDelivery(
            final CheckPriceForCartUseCaseModule useCaseModule,
            final GetCartCostUseCase costSource,
            final GetSelectedSbpBankUseCase bankSource,
            final SberStateProvider sberState) {

        // sberState is the type UserStateProvider returns. This result is the extra source that
        // CartTaxProvider takes.
        return Preconditions.checkProvidesResult(useCaseModule.provideOrderRequestPaymentBundleExtraUseCase(
                costSource,
                bankSource,
                sberState
        ));
    }
}
