/*
 * Final class with no members of its own that only implements state.ViewState.
 */
package ru.welnonix.feature.common.tutorial;

public final class TutorialFeatureModule implements state.ViewState {
}
