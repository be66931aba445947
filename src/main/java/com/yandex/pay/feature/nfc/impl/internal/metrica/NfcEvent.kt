/*
 * Base for NFC analytics events, supplying the name, description and parameters that Event
 * declares.
 */
package com.yandex.pay.feature.nfc.impl.internal.metrica

import com.yandex.pay.core.analytics.api.Event

internal abstract class NfcEvent constructor(
    override val name: String,
    additionalParams: Map<String, String> = emptyMap(),
    override val description: String
) : Event() {
    /**
     * This map is empty unless the event passes parameters.
     */
    override val additionalParams: Map<String, String> = additionalParams
}
