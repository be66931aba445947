package app.di2;

import app.sbp.IsSbpBankAppInstalledUseCase;
import ru.welnonix.util.DeviceUtils;

public abstract class ProvideBasketItemModule implements u3.b_2 {
    /**
     * The installed bank app check is built by the SBP module from the device utilities.
     */
    public static IsSbpBankAppInstalledUseCase provideBasketItem(SbpModule sbpModule, DeviceUtils deviceUtils) {
        return (IsSbpBankAppInstalledUseCase) u3.e_2.d(sbpModule.provideIsSbpBankAppInstalledUseCase(deviceUtils));
    }
}
