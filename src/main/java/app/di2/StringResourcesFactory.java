/*
 * Builds StringResources from a Context with AppModule.provideResourceManager; the error
 * converter, recommendations interactor and restaurant map factories here take this type as an
 * input.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.resources.StringResources;

public abstract class StringResourcesFactory implements InstanceProvider {

  public static StringResources provideSchedulersComponent(AppModule module, Context dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideResourceManager(dependency));
  }
}
