/*
 * Base for error handlers. Subclasses turn a throwable into ErrorArgs through onError and
 * onErrorQuiet, then use the protected helpers to log it, show an alert or hold it. The view is
 * kept through a weak reference, so the handler does not keep it alive. showAlert does nothing
 * until attachView is called, or after the view is detached or collected.
 */
package ru.welnonix.common.error.handler

import java.lang.ref.WeakReference

import errorview.ErrorView
import errorargs.ErrorArgs
import logging.ErrorLogger

abstract class BaseErrorHandler {

    companion object {
        private val TAG = BaseErrorHandler::class.java.simpleName

        const val ERR_UNKNOWN = -1

        /**
         * This lives in the companion object, so every handler instance shares it, and holdError
         * stores only the first error while one is set.
         */
        private var unhandledError: UnhandledError? = null
    }

    private var _view: WeakReference<ErrorView>? = null

    private fun getStackTraceString(throwable: Throwable?): String {
        val sb = StringBuilder()
        sb.append("\nThreadStackTrace(").append(Thread.currentThread().name).append("):\n")
        val stackTrace = if (throwable != null) {
            throwable.stackTrace
        } else {
            Thread.currentThread().stackTrace
        }
        // Frames are skipped up to and including the first one whose class name contains this
        // class's simple name. Every later frame is then written out, one per line.
        var trace = false
        for (index in stackTrace.indices) {
            if (!trace)
                trace = stackTrace[index].className.contains(TAG)
            else {
                sb.append("{class: ").append(stackTrace[index].className).append(", method: ").append(stackTrace[index].methodName).append(", line: ").append(stackTrace[index].lineNumber).append("}").append("\n")
            }
        }
        return sb.toString()
    }

    open fun attachView(view: ErrorView) {
        _view = WeakReference(view)
    }

    open fun detachView(view: ErrorView) {
        // Only the view that is currently attached can detach itself, so a late detach from an
        // older view leaves a newer one in place.
        if (view === _view?.get()) {
            _view?.clear()
            _view = null
        }
    }

    open fun getView(): ErrorView? {
        return _view?.get()
    }

    protected fun holdError(errorArgs: ErrorArgs) {
        if (unhandledError == null) {
            unhandledError = UnhandledError(errorArgs)
        }
    }

    protected fun logError(errorArgs: ErrorArgs, throwable: Throwable?) {
        val trace = throwable?.let { "\n" + it.stackTraceToString() } ?: ""
        ErrorLogger.log("ErrorHandler", errorArgs.toString() + trace)
    }

    protected fun showAlert(errorArgs: ErrorArgs) {
        getView()?.showAlert(errorArgs.alert())
    }

    abstract fun onError(throwable: Throwable) : ErrorArgs

    abstract fun onErrorQuiet(throwable: Throwable) : ErrorArgs

    data class UnhandledError(private val errorArgs: ErrorArgs)
}
