/*
 * RxJava error handler that passes every received throwable to Logger2.logError and nothing more.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Consumer
import ru.welnonix.util.Logger2

internal object CheckPriceErrorConsumer : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Logger2.logError(throwable)
    }
}
