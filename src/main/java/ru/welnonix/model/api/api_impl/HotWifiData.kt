/*
 * Mutable holder for the hotWifi flag, a mac string and a keyid string.
 */
package ru.welnonix.model.api.api_impl

class HotWifiData(var hotWifi: Boolean, var mac: String, var keyid: String)
