/*
 * Keeps a weak reference to the current ErrorView and a single held error shared by all handler
 * instances. This lets an error raised while no view is attached be shown once a view attaches.
 * Subclasses call logError, then showError or holdError, and attachView replays the held error
 * through showErrorOnHold. The message-based entry points build ErrorInfo with ERR_UNKNOWN
 * themselves, while the throwable-based ones are left to subclasses.
 */
package ru.welnonix.presentation.error.handler

import java.lang.ref.WeakReference
import ru.welnonix.common.view.ErrorView
import ru.welnonix.common.error.model.ErrorInfo
import ru.welnonix.util.Logger2

/**
 * Базовый класс обработчика ошибок.
 */
abstract class BaseErrorHandler : ErrorHandler {

    companion object {
        val TAG: String = BaseErrorHandler::class.java.simpleName
        const val ERR_UNKNOWN = -1

        /**
         * Lives in the companion, so the held error is shared by every handler instance, and at
         * most one is stored.
         */
        private var unhandledError: UnhandledError? = null
    }

    data class UnhandledError(
            val errorArgs: ErrorInfo,
            val callback: (() -> Unit)?
    )

    /**
     * A view that goes away without detaching is not kept alive. getView then returns null and
     * showing is skipped.
     */
    private var _view: WeakReference<ErrorView>? = null

    /**
     * Replaces any previous view, then replays the held error. The view must be set first, because
     * showErrorOnHold clears the held error even when no view displays it.
     */
    open fun attachView(view: ErrorView) {
        _view = WeakReference(view)
        // Если в очереди есть необработанная ошибка, показываем ее.
        showErrorOnHold()
    }

    open fun detachView(view: ErrorView) {
        _view?.let {
            // Clears only when the given view is the attached one, so a late detach from an old
            // screen keeps a newer one. For example, attaching A, then B, then detaching A leaves
            // B attached.
            if (view === it.get()) {
                _view?.clear()
                _view = null
            }
        }
    }

    open fun getView(): ErrorView? {
        return _view?.get()
    }

    /**
     * Метод стандартного отображения обработанной ошибки.
     */
    protected fun showError(errorArgs: ErrorInfo, callback: (() -> Unit)?){
        getView()?.showError(errorArgs.message, callback)
    }

    /**
     * Добавление в очередь необработанной ошибки для повторного отображения после Attach.
     */
    protected fun holdError(errorArgs: ErrorInfo, callback: (() -> Unit)?){
        // Keeps the first error: a second hold before the first is shown is dropped together with
        // its callback.
        if (unhandledError == null)
            unhandledError = UnhandledError(errorArgs, callback)
    }

    /**
     * Метод отображения ошибки из очереди.
     */
    open fun showErrorOnHold() {
        unhandledError?.let {
            showError(it.errorArgs, it.callback)
            unhandledError = null
        }
    }

    protected fun logError(errorArgs: ErrorInfo, throwable: Throwable?) {
        // With a null throwable, the log holds only the ErrorInfo text. Otherwise the full stack
        // trace follows on a new line.
        val trace = throwable?.let { "\n" + it.stackTraceToString() } ?: ""
        Logger2.log("ErrorHandler", "${errorArgs.toString()}$trace")
    }

    /**
     * Возвращает строку трейстрейса без информации из этого класса.
     */
    private fun getStackTraceString(throwable: Throwable?): String {
        val sb = StringBuilder()
        sb.append("\nThreadStackTrace(${Thread.currentThread().name}):\n")
        var firstFlag = false
        val stackTrace = if (throwable != null) throwable.stackTrace else Thread.currentThread().stackTrace
        stackTrace.forEach { el ->
            if (firstFlag)
                sb.append("{class: ${el.className}, method: ${el.methodName}, line: ${el.lineNumber}}\n")
            else
                firstFlag = el.className.contains(TAG)
        }
        return sb.toString()
    }

    /**
     * Shows directly on the attached view without holding, so with no view the message is only
     * logged. The code is always ERR_UNKNOWN (-1).
     */
    override fun onError(message: String, callback: (() -> Unit)?): ErrorInfo {
        _view?.get()?.showError(message, callback)
        val errorArgs = ErrorInfo(ERR_UNKNOWN, message)
        logError(errorArgs, null)
        return errorArgs
    }

    /**
     * Never shows immediately, even when a view is attached. The message waits for the next
     * attachView or showErrorOnHold, unless an earlier held error already occupies the slot.
     */
    open fun onErrorHold(message: String, callback: (() -> Unit)?): ErrorInfo {
        val errorArgs = ErrorInfo(ERR_UNKNOWN, message)
        logError(errorArgs, null)
        holdError(errorArgs, callback)
        return errorArgs
    }

    abstract override fun onError(throwable: Throwable, callback: (() -> Unit)?): ErrorInfo

    /**
     * quiet lets callers convert and log without holding anything for display.
     */
    abstract fun onErrorHold(throwable: Throwable, quiet: Boolean, callback: (() -> Unit)?): ErrorInfo

    abstract fun onErrorQuiet(throwable: Throwable): ErrorInfo
}
