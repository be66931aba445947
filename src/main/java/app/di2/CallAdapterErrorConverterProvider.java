/*
 * Builds CallAdapterErrorConverter2 from StringResources through TrisigmaModule;
 * ErrorConvertingCallAdapterFactoryProvider takes this converter type as its input.
 */
package app.di2;

import app.resources.StringResources;
import errors.CallAdapterErrorConverter2;

public abstract class CallAdapterErrorConverterProvider implements dagger.internal.Factory {
  public static CallAdapterErrorConverter2 provide(TrisigmaModule trisigmaModule,
      StringResources stringResources) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(trisigmaModule.provideCallAdapterErrorConverter(stringResources));
  }
}
