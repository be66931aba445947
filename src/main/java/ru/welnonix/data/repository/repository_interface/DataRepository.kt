package ru.welnonix.data.repository.repository_interface

/**
 * The last page the server sent for the web view, e.g. the payment page of an order.
 */
interface DataRepository {

    fun save(html: String)

    /**
     * An empty string until a page is saved.
     */
    fun getHtml(): String
}
