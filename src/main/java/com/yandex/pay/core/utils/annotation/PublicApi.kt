package com.yandex.pay.core.utils.annotation

/**
 * Marks the SDK API that host applications use. BINARY retention keeps the mark in class files
 * but hides it from runtime reflection.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.TYPEALIAS
)
@Retention(AnnotationRetention.BINARY)
annotation class PublicApi
