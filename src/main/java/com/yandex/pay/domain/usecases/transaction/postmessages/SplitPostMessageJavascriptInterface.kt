/*
 * Receives post-message strings from a web page and decodes each one as JSON into a
 * SplitPostMessage. Each successfully decoded message is published on a StateFlow for collectors;
 * input that fails to decode is dropped.
 */
package com.yandex.pay.domain.usecases.transaction.postmessages

import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import com.yandex.pay.domain.usecases.transaction.postmessages.models.SplitPostMessage
import com.yandex.pay.feature.webview.api.postmessages.PostMessageJavascriptInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerializationException

internal class SplitPostMessageJavascriptInterface(
    private val serializer: Serializer,
) : PostMessageJavascriptInterface() {

    override val interfaceName: String = "TelnoTiaSplitChallenge"

    /**
     * Holds null until the first valid message arrives, and collectors only ever see the latest
     * value.
     */
    private var _splitMessageFlow: MutableStateFlow<SplitPostMessage?> = MutableStateFlow(null)
    val splitMessageFlow: StateFlow<SplitPostMessage?> get() = _splitMessageFlow

    override fun messageReceived(data: String) {
        val splitMessage = try {
            serializer.decodeFromJson<SplitPostMessage>(data)
        } catch (e: SerializationException) {
            null
        }

        // `tryEmit` on a MutableStateFlow always succeeds, and a message equal to the current
        // value does not notify collectors again.
        if (splitMessage != null) _splitMessageFlow.tryEmit(splitMessage)
    }
}
