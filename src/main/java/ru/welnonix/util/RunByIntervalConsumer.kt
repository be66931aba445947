package ru.welnonix.util

import io.reactivex.functions.Consumer

/**
 * Выполняет [action] при получении Long-события
 */
internal class RunByIntervalConsumer(private val action: Runnable) : Consumer<Long> {

    /**
     * The tick value is ignored; each received item runs action once.
     */
    override fun accept(value: Long) = action.run()
}
