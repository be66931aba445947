/*
 * Builds a GetUserCarsUseCase from a ReceiptRequest and a GetAuthTokenUseCase via
 * provideGetUserCarsUseCase. Both are forwarded in declaration order, and the method returns the
 * ProvisionChecks.checkProvidesResult value.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.usercar.GetUserCarsUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.ReceiptRequest;

public abstract class PromoProvider implements InstanceProvider {
  public static GetUserCarsUseCase create(
      UserCarModule module,
      ReceiptRequest receiptRequest,
      GetAuthTokenUseCase getAuthTokenUseCase) {
    return ProvisionChecks.checkProvidesResult(
        module.provideGetUserCarsUseCase(receiptRequest, getAuthTokenUseCase));
  }
}
