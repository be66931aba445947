/*
 * Abstract empty type joining three interfaces; concrete subclasses supply every method they
 * declare.
 */
package ru.welnonix;

import components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import viewmodel.MapComponentManager;

public abstract class BaseMapFragment implements ViewModelComponent, MapComponentManager.Builder, GeneratedComponent {}
