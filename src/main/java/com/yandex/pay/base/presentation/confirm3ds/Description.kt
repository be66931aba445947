package com.yandex.pay.base.presentation.confirm3ds

import androidx.annotation.StringRes

/**
 * Texts of a 3DS confirmation screen; a null one is not shown.
 *
 * @property labelRes the title.
 * @property textRes the explanation under the title.
 * @property step1Res which step of the payment this confirmation is, when the payment has several.
 */
internal data class Description(
    @StringRes val labelRes: Int? = null,
    @StringRes val textRes: Int? = null,
    @StringRes val step1Res: Int? = null,
)
