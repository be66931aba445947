/*
 * Checks whether any installed app can handle a URI made of the bank's schema followed by the
 * fixed "://qr.nspk.ru/" part.
 */
package sbp

import usecase.IsSbpBankAppInstalledUseCase
import ru.welnonix.util.DeviceUtils
import android.net.Uri
import ru.welnonix.domain.model.payment.sbp.SbpBank

class SbpBankAppChecker(
    private val deviceInfoProvider: DeviceUtils
) : IsSbpBankAppInstalledUseCase {
    override fun isBankAppAvailable(sbpBank: SbpBank): Boolean {
        val uri = Uri.parse(sbpBank.schema + "://qr.nspk.ru/")
        return deviceInfoProvider.hasAppToHandleUri(uri)
    }
}
