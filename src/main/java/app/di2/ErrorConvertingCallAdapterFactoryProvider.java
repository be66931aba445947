package app.di2;

import app.network.calladapter.ErrorConvertingCallAdapterFactory;
import errors.CallAdapterErrorConverter2;

public abstract class ErrorConvertingCallAdapterFactoryProvider implements u3.b_2 {
  public static ErrorConvertingCallAdapterFactory provide(TrisigmaModule trisigmaModule,
      CallAdapterErrorConverter2 callAdapterErrorConverter) {
    // Wraps the error converter into the call adapter factory type that NetworkClientProvider
    // takes.
    return u3.e_2.d(trisigmaModule.provideErrorConvertingCallAdapterFactory(callAdapterErrorConverter));
  }
}
