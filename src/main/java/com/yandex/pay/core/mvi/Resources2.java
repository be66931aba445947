/*
 * Holds no resource entries; the private constructor blocks any instance.
 */
package com.yandex.pay.core.mvi;

public final class Resources2 {
    private Resources2() {
    }

}
