/*
 * Reads the context's first configured locale and fetches strings in a chosen language.
 */
package com.yandex.pay.core.design.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import com.yandex.pay.core.strings.LanguageCode
import java.util.Locale

public val Context.currentLocale: Locale
    get() = resources.configuration.locales[0]

public fun Context.getStringWithLocale(languageCode: LanguageCode, @StringRes stringRes: Int): String {
    // Only a copy of the configuration gets the new locale, wrapped in a new context, so the
    // caller's resources are unchanged.
    val configuration = Configuration(resources.configuration).apply {
        setLocale(Locale(languageCode.code))
    }
    val context = createConfigurationContext(configuration)
    return context.getString(stringRes)
}
