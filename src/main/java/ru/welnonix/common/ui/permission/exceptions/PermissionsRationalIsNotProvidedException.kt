/*
 * Runtime error raised when a permissions rationale string is required but not set.
 */
package ru.welnonix.common.ui.permission.exceptions

class PermissionsRationalIsNotProvidedException : RuntimeException(
        "Set permissionsRationalStr to non null value or set showPermissionsRational to false."
)
