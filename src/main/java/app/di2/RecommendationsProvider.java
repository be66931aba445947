/*
 * Builds a GetOrdersAndSetCardsLastPayedDateUseCase2 from four collaborators via the module's
 * provideOrdersAndCardsUseCase. The IsUserAuthorizedUseCase and GetOrdersPaymentInfoUseCase2 are
 * the types CatalogProvider.create and PaymentProvider.create return.
 */
package app.di2;

import auth.IsUserAuthorizedUseCase;
import cards.GetSavedCardsUseCase2;
import app.payment.api.SetCardLastPayedDateUseCase;
import orders.GetOrdersAndSetCardsLastPayedDateUseCase2;
import order.GetOrdersPaymentInfoUseCase2;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;

public abstract class RecommendationsProvider implements InstanceProvider {
  public static GetOrdersAndSetCardsLastPayedDateUseCase2 create(
      OrdersModule module,
      IsUserAuthorizedUseCase isUserAuthorizedUseCase,
      GetOrdersPaymentInfoUseCase2 getOrdersPaymentInfoUseCase,
      GetSavedCardsUseCase2 getSavedCardsUseCase,
      SetCardLastPayedDateUseCase setCardLastPayedDateUseCase) {
    // The arguments are forwarded positionally in declaration order, and the result is returned as
    // ProvisionChecks.checkProvidesResult hands it back.
    return ProvisionChecks.checkProvidesResult(module.provideOrdersAndCardsUseCase(
        isUserAuthorizedUseCase,
        getOrdersPaymentInfoUseCase,
        getSavedCardsUseCase,
        setCardLastPayedDateUseCase));
  }
}
