/*
 * Abstract class with no members, so it cannot be instantiated on its own.
 */
package ru.welnonix.feature.common.webview;

public abstract class WebViewPlaceholder {}
