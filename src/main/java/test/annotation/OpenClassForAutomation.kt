package test.annotation

/**
 * Marks a class that UI automation tests subclass or mock.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class OpenClassForAutomation
