/*
 * Marks Int parameters that hold divider rules; kept only in source.
 */
package ru.welnonix.common.ui.recycler.decoration.decorators.divider

@Retention(AnnotationRetention.SOURCE)
annotation class DividerRule
