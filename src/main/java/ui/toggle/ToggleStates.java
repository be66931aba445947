/*
 * Maps a boolean to the Compose ToggleableState On or Off.
 */
package ui.toggle;

import androidx.compose.ui.state.ToggleableState;

public abstract class ToggleStates {
    public static final ToggleableState toToggleState(boolean state) {
        return state ? ToggleableState.On : ToggleableState.Off;
    }
}
