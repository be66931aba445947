/*
 * Declares an empty abstract holder for context extensions, with no members.
 */
package com.yandex.pay.core.design.extensions;

public abstract class ContextExtensions {
}
