/*
 * Empty abstract base type with no fields or methods to inherit.
 */
package com.yandex.pay.core.widgets;

public abstract class WidgetBase {
}
