package com.yandex.pay.inventory.api

/**
 * The Cleanup unit returned by [YPayInventory.clear].
 *
 * Each module adds its own cleanup routine as an extension, so calls chain,
 * as in YPayInventory.clear().badges().
 */
class YPayInventoryCleanup internal constructor()
