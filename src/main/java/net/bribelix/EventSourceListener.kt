/*
 * Gives empty default bodies for open, event, close and failure on an event-stream call, so
 * subclasses override only what they need.
 */
package net.bribelix

import okhttp3.Response

/** Callbacks for an event source. */
abstract class EventSourceListener {

    open fun onOpen(eventSource: HttpCall, response: Response) {}

    open fun onEvent(eventSource: HttpCall, id: String?, type: String?, data: String) {}

    open fun onClosed(eventSource: HttpCall) {}

    /**
     * Either the throwable or the response may be null.
     */
    open fun onFailure(eventSource: HttpCall, throwable: Throwable?, response: Response?) {}

}
