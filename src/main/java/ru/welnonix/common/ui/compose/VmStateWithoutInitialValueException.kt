/*
 * Raised when a state source completes without emitting an initial value.
 */
package ru.welnonix.common.ui.compose

class VmStateWithoutInitialValueException : Exception()
