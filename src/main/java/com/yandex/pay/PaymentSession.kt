package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Represents an active payment session of the Yandex Pay SDK.
 *
 * A session should be bound to a [SessionListener] using [bindTo].
 */
@PublicApi
public interface PaymentSession {

    /** The configuration of this session. */
    public val sessionConfig: SessionConfig

    /**
     * Binds a [SessionListener] to this session.
     *
     * @param sessionListener The listener to observe the session.
     * @param args Optional arguments passed to the listener.
     */
    public fun bindTo(
        sessionListener: SessionListener,
        args: SessionListenerArgs? = SessionListenerArgs(),
    )
}
