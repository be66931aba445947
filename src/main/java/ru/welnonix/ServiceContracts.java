package ru.welnonix;

import generated.ComponentMarker;
import managers.ActivityScopeManager;
import managers.RetainedScopeManager;
import scopes.RetainedScopeComponent;

/**
 * Joins the retained-scope component with its manager entry points in one type.
 */
public abstract class ServiceContracts implements RetainedScopeComponent,
        ActivityScopeManager.BuilderEntryPoint,
        RetainedScopeManager.LifecycleEntryPoint,
        ComponentMarker {

}
