/*
 * Creates DebugFeatureToggle from DebugFeatureToggleAdapter through TokenFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import app.bridge.DebugFeatureToggleAdapter;
import usecase.DebugFeatureToggle;

public abstract class ReceiptCopyModule implements dagger.internal.Factory {
    public static DebugFeatureToggle provideReceiptCopy(TokenFactory tokenFactory, DebugFeatureToggleAdapter debugFeatureToggleAdapter) {
        return (DebugFeatureToggle) dagger.internal.Preconditions.checkNotNullFromProvides(tokenFactory.createDebugFeatureToggle(debugFeatureToggleAdapter));
    }
}
