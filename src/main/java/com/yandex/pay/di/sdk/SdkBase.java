/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.yandex.pay.di.sdk;

public abstract class SdkBase {}
