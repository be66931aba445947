package app.di2;

import app.resources.StringResources;
import errors.CallAdapterErrorConverter2;

public abstract class CallAdapterErrorConverterProvider implements u3.b_2 {
  public static CallAdapterErrorConverter2 provide(TrisigmaModule trisigmaModule,
      StringResources stringResources) {
    // The error converter needs StringResources; ErrorConvertingCallAdapterFactoryProvider takes
    // its result.
    return u3.e_2.d(trisigmaModule.provideCallAdapterErrorConverter(stringResources));
  }
}
