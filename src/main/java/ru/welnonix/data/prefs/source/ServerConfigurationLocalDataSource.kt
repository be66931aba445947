/*
 * Dependency-injection qualifier annotation, kept in class files but not visible at runtime.
 */
package ru.welnonix.data.prefs.source

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ServerConfigurationLocalDataSource
