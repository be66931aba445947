/*
 * Runtime error signalling that the settings rationale string was not provided.
 */
package ru.welnonix.common.ui.permission.exceptions

class SettingsRationalIsNotProvidedException : RuntimeException(
        "Set settingsRationalStr to non null value."
)
