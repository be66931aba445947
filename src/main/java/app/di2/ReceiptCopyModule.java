package app.di2;

import app.bridge.DebugFeatureToggleAdapter;
import features.DebugFeatureToggle;

public abstract class ReceiptCopyModule implements u3.b_2 {
    public static DebugFeatureToggle provideReceiptCopy(TokenFactory tokenFactory, DebugFeatureToggleAdapter debugFeatureToggleAdapter) {
        // Built from the adapter alone through the token factory.
        return (DebugFeatureToggle) u3.e_2.d(tokenFactory.createDebugFeatureToggle(debugFeatureToggleAdapter));
    }
}
