package com.yandex.pay.core.network.session

import com.yandex.pay.core.network.models.session.SessionId
import java.util.UUID
import javax.inject.Inject

/**
 * Makes the id of each opened payment form, unique within the session it belongs to.
 */
internal class FormIdGenerator @Inject constructor(
    private val sessionId: SessionId,
) {

    fun generate(): String = "${sessionId.value}-${UUID.randomUUID()}"
}
