package ui.toggle;

public abstract class ToggleStates {
    /**
     * true maps to On, false to Off.
     */
    public static final ToggleState toToggleState(boolean state) {
        return state ? ToggleState.On : ToggleState.Off;
    }
}
