package ru.welnonix.di.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Injection qualifier, kept in class files but not at runtime.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GeneralCallAdapter
