/*
 * Names the profile changes a command can report as its result.
 */
package ru.welnonix.ui.activity.profile

enum class ProfileCommandResult {
    NAME_CHANGED,
    DATE_CHANGED,
    EMAIL_ADDED,
    EMAIL_CHANGED;
}
