/*
 * Base for analytics reporters: subclasses supply send and sendError, and every helper here builds
 * an Event or an RtmError variant and hands it to one of those two. reportTraceEvent wraps a
 * suspend block, timing it, reporting any failure as an exception and then rethrowing it.
 */
package com.yandex.pay.core.network.metrica

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.errors.RtmError

internal abstract class Metrica {

    /**
     * Оправляет событие с подсчетом времени для лога
     */
    suspend fun <T> reportTraceEvent(traceName: String, block: suspend () -> T): T {
        val begTime = System.currentTimeMillis()
        var isRealized = true

        // On failure the exception is reported first and then rethrown, and the finally block
        // still sends the trace with isRealized set to false, so a failing block produces two
        // records.
        return try {
            block()
        }catch (e: Throwable){
            isRealized = false

            reportException(
                throwable = e,
                details = "Trace failed",
                additional = traceName
            )

            throw e
        }finally {
            val endTime = System.currentTimeMillis()

            // Runs on both the success and failure paths, including coroutine cancellation,
            // because the catch takes any Throwable.
            send(event = TraceEvent(traceName, begTime, endTime, isRealized))
        }
    }

    fun reportException(
        throwable: Throwable,
        details: String? = null,
        additional: Any? = null
    ){
        sendError(
            RtmError.Exception(
                exception = throwable,
                details = details,
                additional = additional
            )
        )
    }

    fun reportBankSdkError(
        event: Event
    ){
        sendError(
            RtmError.BankSdkError(
                name = event.name,
                params = event.additionalParams
            )
        )
    }

    fun reportLogicError(
        details: String
    ){
        sendError(
            RtmError.Logic(
                details = details
            )
        )
    }

    fun reportTransactionError(
        details: String,
        exception: Throwable? = null,
        additional: Any? = null
    ){
        sendError(
            RtmError.Transaction(
                exception = exception,
                details = details,
                additional = additional
            )
        )
    }

    /**
     * Declared as a member extension, so it can be called only within Metrica or its subclasses; a
     * null value leaves the map, including any existing entry for key, unchanged.
     */
    fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
        value?.let {
            this[key] = it
        }
    }


    abstract fun send(event: Event)
    abstract fun sendError(rtmError: RtmError)
}
