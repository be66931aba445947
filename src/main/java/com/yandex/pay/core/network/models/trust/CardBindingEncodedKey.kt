package com.yandex.pay.core.network.models.trust

import androidx.annotation.RawRes

/**
 * Key used for card binding, stored as a raw resource.
 *
 * @property value id of the raw resource
 */
internal data class CardBindingEncodedKey(@RawRes val value: Int)
