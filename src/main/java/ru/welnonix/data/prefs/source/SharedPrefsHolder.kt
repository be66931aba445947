/*
 * Wraps one SharedPreferences instance as a PrefsSource and adds no members of its own.
 */
package ru.welnonix.data.prefs.source

import android.content.SharedPreferences
import config.PrefsSource

class SharedPrefsHolder(
    private val sp: SharedPreferences,
) : PrefsSource
