/*
 * Enumerates delivery services by integer key. It maps keys back to entries and gives short
 * analytics labels for two of them.
 */
package ru.welnonix.model.api.api_impl

enum class DeliveryServiceType(val key: Int) {
    DEFAULT(0),
    BK_RESTAURANT(1),
    YANDEX_EDA(2);

    companion object {
        /**
         * Matches on the key value; DEFAULT, or any entry without a label, gives null.
         */
        @JvmName("keyForAnaltytics")
        fun DeliveryServiceType.getKeyForAnaltytics(): String? = when {
            key == BK_RESTAURANT.key -> {
                "BK"
            }
            key == YANDEX_EDA.key -> {
                "Yandex"
            }
            else -> {
                null
            }
        }

        /**
         * Static form that takes the entry as a parameter and delegates to the extension.
         */
        @JvmStatic
        fun getKeyForAnaltytics(type: DeliveryServiceType): String? = type.getKeyForAnaltytics()

        /**
         * Linear scan over all entries; an unknown key such as 7 falls back to DEFAULT instead of
         * throwing.
         */
        @JvmStatic
        fun getTypeByKey(type: Int): DeliveryServiceType {
            for (st in values()) {
                if (st.key == type) {
                    return st
                }
            }
            return DEFAULT
        }
    }
}
