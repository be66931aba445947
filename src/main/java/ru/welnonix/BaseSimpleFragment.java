/*
 * Abstract empty type whose two interfaces' methods concrete subclasses must implement.
 */
package ru.welnonix;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseSimpleFragment implements ViewWithFragmentComponent, GeneratedComponent {}
