/*
 * Declares an empty abstract holder for view extensions, with no members.
 */
package com.yandex.pay.core.design.extensions;

public abstract class ViewExtensions {
}
