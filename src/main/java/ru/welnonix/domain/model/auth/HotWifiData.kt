/*
 * Mutable holder for a hotWifi flag plus mac and keyid strings.
 */
package ru.welnonix.domain.model.auth

class HotWifiData(var hotWifi: Boolean, var mac: String, var keyid: String)
