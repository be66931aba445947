/*
 * Hilt ViewComponent entry point that BaseAppToolbarView uses to inject an AppToolbarView.
 */
package ru.welnonix.feature.base.toolbar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ViewComponent.class})
public interface AppToolbarViewInjector {
    void injectAppToolbarView(AppToolbarView view);
}
