package app.di2;

import android.content.Context;

import app.gms.PlatformServiceAvailabilityChecker;

public abstract class PlatformServiceAvailabilityCheckerProvider implements u3.b_2 {
  public static PlatformServiceAvailabilityChecker provide(
      PlatformServicesModule platformServicesModule,
      Context context) {
    // Needs only a Context; both platform services use cases take this checker.
    return u3.e_2.d(platformServicesModule.providePlatformServiceAvailabilityChecker(context));
  }
}
