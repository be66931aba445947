/*
 * Declares an injection qualifier annotation for telling apart bindings of one type.
 */
package ru.welnonix.data.prefs.source

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DebugConfigurationLocalDataSource
