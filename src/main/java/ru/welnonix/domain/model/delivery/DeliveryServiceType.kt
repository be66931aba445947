/*
 * Maps integer delivery-service keys to enum entries and gives each service an analytics label,
 * with null for DEFAULT; the JvmStatic wrappers expose the same lookups to Java callers.
 */
package ru.welnonix.domain.model.delivery

enum class DeliveryServiceType(val key: Int) {
    DEFAULT(0),
    BK_RESTAURANT(1),
    YANDEX_EDA(2);

    companion object {
        private const val ANALYTICS_BK_VALUE = "Ресторан Пример"
        private const val ANALYTICS_YANDEX_VALUE = "Яндекс"

        fun DeliveryServiceType.getKeyForAnalytics(): String? = when (key) {
            BK_RESTAURANT.key -> ANALYTICS_BK_VALUE
            YANDEX_EDA.key -> ANALYTICS_YANDEX_VALUE
            else -> null
        }

        @JvmStatic
        @JvmName("keyForAnalytics")
        fun getKeyForAnalytics(type: DeliveryServiceType): String? = type.getKeyForAnalytics()

        @JvmStatic
        fun getTypeByKey(type: Int?): DeliveryServiceType {
            // Unknown or null keys fall back to DEFAULT, so getTypeByKey(5) and getTypeByKey(null)
            // both return DEFAULT.
            return DeliveryServiceType.entries.find { it.key == type } ?: DEFAULT
        }
    }
}
