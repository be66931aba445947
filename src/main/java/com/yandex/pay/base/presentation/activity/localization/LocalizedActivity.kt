/*
 * Forces the SDK's chosen language and theme onto any activity extending this class by wrapping
 * the base context before it is attached. attachBaseContext reads YPay.locale and YPay.theme and
 * maps them. createConfig then applies the locale to the resources configuration and the night
 * mode to the AppCompat delegate.
 */
package com.yandex.pay.base.presentation.activity.localization

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.yandex.pay.base.api.YPay
import com.yandex.pay.base.mappers.toAppCompatDelegateEnum
import com.yandex.pay.base.mappers.toLanguageCode
import com.yandex.pay.core.strings.LanguageCode
import java.util.Locale

internal open class LocalizedActivity : AppCompatActivity() {

    private fun createConfig(
        context: Context,
        languageCode: LanguageCode?,
        nightMode: Int,
    ): Context {
        val config = context.resources.configuration
        // A null language code skips both locale steps, so the device locale stays. Otherwise the
        // locale also becomes the process-wide default for Locale.
        languageCode
            ?.let { ypayLanguageCode -> Locale(ypayLanguageCode.code) }
            ?.let { locale ->
                Locale.setDefault(locale)
                config.setLocale(locale)
            }

        delegate.localNightMode = nightMode
        return context.createConfigurationContext(config)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(createOverrideConfigurationContext(newBase))
    }

    private fun createOverrideConfigurationContext(context: Context): Context =
        createConfig(
            context = context,
            languageCode = YPay.locale.toLanguageCode(),
            nightMode = YPay.theme.toAppCompatDelegateEnum(),
        )
}
