/*
 * Abstract empty type joining three interfaces, whose methods concrete subclasses must implement.
 */
package ru.welnonix;

import components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import notification.NotificationEntryPoint;

public abstract class BaseHostActivity implements ServiceComponent, GeneratedComponent, NotificationEntryPoint {}
