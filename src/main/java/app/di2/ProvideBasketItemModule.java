/*
 * Produces IsSbpBankAppInstalledUseCase from SbpModule, with DeviceUtils as its only input. The
 * result is null-checked and cast before it is returned.
 */
package app.di2;

import usecase.IsSbpBankAppInstalledUseCase;
import ru.welnonix.util.DeviceUtils;

public abstract class ProvideBasketItemModule implements dagger.internal.Factory {
    public static IsSbpBankAppInstalledUseCase provideBasketItem(SbpModule sbpModule, DeviceUtils deviceUtils) {
        return (IsSbpBankAppInstalledUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(sbpModule.provideIsSbpBankAppInstalledUseCase(deviceUtils));
    }
}
