package ru.welnonix;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;
import rootscope.AppScopeComponent;

/**
 * Installed in AppScopeComponent, so this entry point exists only at application scope.
 */
@InstallIn(AppScopeComponent.class)
@GeneratedEntryPoint
public interface AppEntryPoint {

    /**
     * Performs member injection on the given App instance.
     */
    public void inject(App app);
}
