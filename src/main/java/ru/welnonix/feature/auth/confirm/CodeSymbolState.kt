/*
 * Ties each code-symbol display state to one custom drawable-state attribute, and supplies all
 * four of them as the state table for color lists.
 */
package ru.welnonix.feature.auth.confirm

import ru.welnonix.R

enum class CodeSymbolState(@Suppress("PropertyName") val customStates: IntArray) {
    EMPTY(intArrayOf(R.attr.state_empty)),

    FILLED(intArrayOf(R.attr.state_filled)),

    ERROR(intArrayOf(R.attr.state_error)),

    CORRECT(intArrayOf(R.attr.state_correct));

    companion object {
        /**
         * The order here must match the order of the colors passed alongside this table to
         * ColorStateList.
         */
        private val STATES = arrayOf(
            EMPTY.customStates,
            FILLED.customStates,
            ERROR.customStates,
            CORRECT.customStates,
        )

        fun getStates(): Array<IntArray> {
            return STATES
        }
    }
}
