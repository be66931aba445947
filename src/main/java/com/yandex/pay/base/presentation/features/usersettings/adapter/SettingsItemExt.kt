/*
 * Applies a SettingsText to a TextView in two steps. First it picks a text color from the design
 * resources by textType. Then it shows the view and sets text from a string resource or a plain
 * string, or hides it for Hidden.
 */
package com.yandex.pay.base.presentation.features.usersettings.adapter

import android.widget.TextView
import com.yandex.pay.base.presentation.features.usersettings.SettingsText
import com.yandex.pay.base.presentation.features.usersettings.TextType
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.show

internal fun TextView.setSettingsText(
    settingsText: SettingsText,
) {
    // Any text type outside these four leaves the view's current color as it was.
    when (settingsText.textType) {
        TextType.PRIMARY -> setTextColor(
            context.getColor(DesignResources.color.ypay_text_primary)
        )
        TextType.SECONDARY -> setTextColor(
            context.getColor(DesignResources.color.ypay_text_secondary)
        )
        TextType.POSITIVE -> setTextColor(
            context.getColor(DesignResources.color.ypay_text_positive)
        )
        TextType.NEGATIVE -> setTextColor(
            context.getColor(DesignResources.color.ypay_text_negative)
        )

        else -> Unit
    }
    when (settingsText) {
        // Hidden only hides the view and keeps whatever text it had.
        SettingsText.Hidden -> {
            hide()
        }
        is SettingsText.ResText -> {
            // Calling show before setting text makes a view hidden by an earlier bind visible
            // again.
            show()
            // The resource id is resolved against the view's context at bind time.
            text = context.getString(settingsText.res)
        }
        is SettingsText.Text -> {
            show()
            text = settingsText.text
        }
        else -> Unit
    }
}
