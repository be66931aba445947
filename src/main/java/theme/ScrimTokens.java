/*
 * Singleton that exposes one fixed ColorRole, Scrim, through getScrimColor.
 */
package theme;

public final class ScrimTokens {

    public static final ScrimTokens INSTANCE = new ScrimTokens();
    
    private final ColorRole scrimColor = ColorRole.Scrim;

    private ScrimTokens() {
    }

    public final ColorRole getScrimColor() {
        return scrimColor;
    }
}
