/*
 * Empty abstract base type; subclasses inherit neither state nor behaviour.
 */
package com.yandex.pay.core.widgets;

public abstract class WidgetHolderBase {
}
