/*
 * Wraps the CallAdapterErrorConverter2 from CallAdapterErrorConverterProvider into an
 * ErrorConvertingCallAdapterFactory via TrisigmaModule; NetworkClientProvider passes this factory
 * on as its final argument.
 */
package app.di2;

import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import errors.CallAdapterErrorConverter2;

public abstract class ErrorConvertingCallAdapterFactoryProvider implements dagger.internal.Factory {
  public static ErrorConvertingCallAdapterFactory provide(TrisigmaModule trisigmaModule,
      CallAdapterErrorConverter2 callAdapterErrorConverter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(trisigmaModule.provideErrorConvertingCallAdapterFactory(callAdapterErrorConverter));
  }
}
