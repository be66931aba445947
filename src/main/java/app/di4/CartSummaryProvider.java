/*
 * Assembles a GetOrderRequestBundleUseCase by forwarding eleven collaborators to
 * CheckPriceForCartUseCaseModule.provideOrderRequestBundleUseCase and returning the checked
 * result. Many inputs are the types sibling providers return. CartStateProvider builds the
 * ListProvider, OrderHistoryProvider the StringProvider, CatalogSearchProvider the selected
 * take-out option, UserStateProvider the SberStateProvider and CartStoreProvider the
 * IsVisibleCheck. All of them must be resolved before this call, and the result becomes
 * CartCheckoutProvider's order bundle.
 */
package app.di4;

import app.callbacks.IntInvoker;
import app.callbacks2.IsVisibleCheck;
import app.callbacks2.ListProvider;
import app.callbacks2.SberStateProvider;
import app.callbacks2.StringProvider;
import app.cart.command.GetCartCostUseCase;
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestBundleUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;
import restaurant.GetCurrentRestaurantUseCase;
import app.rx.DeliveryAddressProvider;
import app.takeout.GetSelectedTakeOutOptionUseCase2;
import callbacks.PromocodeProvider;

public abstract class CartSummaryProvider implements InstanceProvider {

    public static GetOrderRequestBundleUseCase provideCartSummary(
            final CheckPriceForCartUseCaseModule useCaseModule,
            final GetCartCostUseCase costSource,
            final IsDeliveryOrderTypeSelectedUseCase deliveryCheck,
            final GetCurrentRestaurantUseCase restaurant,
            final ListProvider itemsProvider,
            final DeliveryAddressProvider addressProvider,
            final StringProvider commentProvider,
            final IntInvoker paymentInvoker,
            final GetSelectedTakeOutOptionUseCase2 selectedTakeOut,
            final PromocodeProvider promocodeProvider,
            final SberStateProvider sberStateProvider,
            final IsVisibleCheck bonusCheck) {

        // This single module call is the method's only work. Any change to what goes into the
        // bundle is made in the module, not here.
        return Preconditions.checkProvidesResult(useCaseModule.provideOrderRequestBundleUseCase(
                costSource,
                deliveryCheck,
                restaurant,
                itemsProvider,
                addressProvider,
                commentProvider,
                paymentInvoker,
                selectedTakeOut,
                promocodeProvider,
                sberStateProvider,
                bonusCheck
        ));
    }
}
