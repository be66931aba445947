/*
 * Holds the texts for a permission rationale dialog (the message and both buttons), each settable
 * as a literal string or as a string resource id, with shared presets in the companion.
 */
package app.cache.policy

import androidx.annotation.StringRes
import ru.welnonix.R

data class PermissionRationaleParams(
    val text: String = "",
    @StringRes val textRes: Int = 0,
    val positiveButtonText: String = "",
    @StringRes val positiveButtonTextRes: Int = 0,
    val negativeButtonText: String = "",
    @StringRes val negativeButtonTextRes: Int = 0
) {
    companion object {
        @StringRes
        val defaultDenyTextRes: Int = R.string.abc_ButtonDeny

        @StringRes
        val defaultCancelTextRes: Int = R.string.abc_ButtonCancel

        @StringRes
        val defaultConfirmTextRes: Int = R.string.abc_ButtonConfirm

        /**
         * Preset that sets only the negative button, to the deny label; the message and positive
         * button keep their defaults.
         */
        val default: PermissionRationaleParams = PermissionRationaleParams(
            negativeButtonTextRes = defaultDenyTextRes
        )

        val defaultWithConfirm: PermissionRationaleParams = PermissionRationaleParams(
            positiveButtonTextRes = defaultConfirmTextRes,
            negativeButtonTextRes = defaultCancelTextRes
        )
    }
}
