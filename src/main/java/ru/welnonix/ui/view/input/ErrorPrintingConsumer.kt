/*
 * RxJava error consumer that only prints the throwable's stack trace.
 */
package ru.welnonix.ui.view.input

import io.reactivex.functions.Consumer

internal object ErrorPrintingConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()
}
