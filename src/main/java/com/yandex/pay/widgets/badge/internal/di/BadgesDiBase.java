/*
 * Declares an empty abstract class; it has no members.
 */
package com.yandex.pay.widgets.badge.internal.di;

public abstract class BadgesDiBase {
}
