/*
 * Wraps a language tag provider so locales compare, hash and print by their language tag alone.
 */
package app.locale

class AppLocale(val locale: LanguageTagProvider) {

    constructor(languageTag: String) : this(LocaleHolder.delegate.parseLanguageTag(languageTag))

    val languageTag get() = locale.getLanguageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true

        // Two wrappers of distinct providers with the same tag are equal.
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {

        fun getCurrentLocale(): AppLocale {
            // Returns the first entry of the delegate's current list.
            return LocaleHolder.delegate.getCurrent().get(0)
        }
    }
}
