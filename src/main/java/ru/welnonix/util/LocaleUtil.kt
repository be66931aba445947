package ru.welnonix.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Утилиты для работы с локалью
 */

/**
 * Константа, хранящая русскую локаль
 */
private val localeRu = Locale("ru")

/**
 * Возвращает контекст, созданный на основе существующего контекста,
 * но с локалью, установленной в русскую.
 */
fun Context.applyRuLocale(): Context {
    // Copies the configuration so the receiver's own resources keep their locale; only the
    // returned context uses Russian.
    val configuration = Configuration(resources.configuration).apply { setLocale(localeRu) }
    return createConfigurationContext(configuration)
}

/**
 * Возвращает русскую локаль
 */
fun getLocaleRu(): Locale {
    return localeRu
}
