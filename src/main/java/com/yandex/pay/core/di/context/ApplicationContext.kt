package com.yandex.pay.core.di.context

import javax.inject.Qualifier

/**
 * Qualifier for annotating the Android application context
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
public annotation class ApplicationContext
