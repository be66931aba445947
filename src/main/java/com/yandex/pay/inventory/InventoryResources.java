/*
 * A class with no members that the private constructor keeps from being instantiated.
 */
package com.yandex.pay.inventory;

public final class InventoryResources {

    private InventoryResources() {
        // no-op
    }
}
