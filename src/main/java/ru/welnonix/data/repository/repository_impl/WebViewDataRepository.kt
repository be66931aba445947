/*
 * Keeps only the last saved page in memory. It starts empty, and each save replaces it.
 */
package ru.welnonix.data.repository.repository_impl

import ru.welnonix.data.repository.repository_interface.DataRepository

class WebViewDataRepository : DataRepository {

    private var html: String = ""

    override fun save(html: String) {
        this.html = html
    }

    override fun getHtml(): String = html
}
