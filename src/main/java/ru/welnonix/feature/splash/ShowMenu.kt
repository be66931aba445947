/*
 * Splash event to open the menu, carrying the stored AppsFlyer attributes or null.
 */
package ru.welnonix.feature.splash

data class ShowMenu(
    val oneLinkAppsFlyerAttributes: Map<String, String>?,
) : SplashEvent()
