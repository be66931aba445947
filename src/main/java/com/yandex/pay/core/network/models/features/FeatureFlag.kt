package com.yandex.pay.core.network.models.features

/**
 * A feature the payment host app must support to take a redirected payment, by its backend name.
 */
data class FeatureFlag(val name: String) {

    companion object {
        private const val SEPARATOR = ","

        /**
         * Names joined with commas, in the set's order; an empty set gives "".
         */
        fun saveToString(flags: Set<FeatureFlag>): String = flags.joinToString(SEPARATOR) { it.name }

        fun restoreFromString(value: String?): Set<FeatureFlag> =
            value.orEmpty()
                .split(SEPARATOR)
                .filter { it.isNotBlank() }
                .map { FeatureFlag(it) }
                .toSet()
    }
}
