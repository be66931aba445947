/*
 * Builds a DeleteUserCarUseCase from a ReceiptRequest and a GetAuthTokenUseCase via
 * provideGetUserCarUseCase. PromoProvider takes the same two input types to build a different use
 * case.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import cars.DeleteUserCarUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import repository.ReceiptRequest;

public abstract class PromoCodeProvider implements InstanceProvider {
  public static DeleteUserCarUseCase create(
      UserCarModule module,
      ReceiptRequest receiptRequest,
      GetAuthTokenUseCase getAuthTokenUseCase) {
    return ProvisionChecks.checkProvidesResult(
        module.provideGetUserCarUseCase(receiptRequest, getAuthTokenUseCase));
  }
}
