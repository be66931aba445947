package ru.welnonix.util

import android.webkit.WebView

/**
 * Script that fills the page's data attributes (the user's name, phone, email) once the page has
 * loaded. Values go in already escaped for a quoted string, see [ModelUtil.prepareValue].
 */
class WebViewScripts {

    private val values = LinkedHashMap<String, String>()

    fun addValue(attribute: String, value: String): WebViewScripts = apply { values[attribute] = value }

    /**
     * Every element that carries one of the attributes gets the attribute's value; an empty set of
     * values gives an empty script.
     */
    fun build(): String = values.entries.joinToString("") { (attribute, value) ->
        "document.querySelectorAll('[$attribute]').forEach(function(e){e.setAttribute('$attribute','$value');});"
    }

    companion object {

        @JvmStatic
        fun executeScript(view: WebView, script: String?) {
            if (!script.isNullOrEmpty()) view.evaluateJavascript(script, null)
        }

        @JvmStatic
        fun runScript(view: WebView, script: String?) = executeScript(view, script)

        @JvmStatic
        fun evaluate(view: WebView, script: String?) = executeScript(view, script)
    }
}
