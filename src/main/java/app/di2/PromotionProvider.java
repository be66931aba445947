/*
 * Builds a CreateCarFromCommentUseCase from StringResources through the module's
 * provideCreateCarFromCommentUseCase, returning the value ProvisionChecks.checkProvidesResult
 * hands back.
 */
package app.di2;

import cars.CreateCarFromCommentUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.resources.StringResources;

public abstract class PromotionProvider implements InstanceProvider {
  public static CreateCarFromCommentUseCase create(
      UserCarModule module, StringResources stringResources) {
    return ProvisionChecks.checkProvidesResult(
        module.provideCreateCarFromCommentUseCase(stringResources));
  }
}
