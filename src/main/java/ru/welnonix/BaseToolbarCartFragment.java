/*
 * Abstract type with an empty body joining six interfaces, so each concrete subclass must
 * implement every method they declare; list order has no effect.
 */
package ru.welnonix;

import components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;
import ru.welnonix.feature.delivery.widget.DeliveryWidgetInjector;

public abstract class BaseToolbarCartFragment implements ViewComponent, GeneratedComponent, ru.welnonix.feature.base.down.cart.button.DownCartButtonViewInjector, ru.welnonix.feature.base.toolbar.AppToolbarViewInjector, DeliveryWidgetInjector, ru.welnonix.feature.loyalty.main.story.StoryLayoutEntryPoint {}
