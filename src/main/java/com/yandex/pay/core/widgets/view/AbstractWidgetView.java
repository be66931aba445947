/*
 * Declares an empty abstract base type with no state or behavior.
 */
package com.yandex.pay.core.widgets.view;

public abstract class AbstractWidgetView {
}
