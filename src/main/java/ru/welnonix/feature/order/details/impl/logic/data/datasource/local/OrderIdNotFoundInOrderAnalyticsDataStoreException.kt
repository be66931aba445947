/*
 * This declares an IllegalStateException subclass that only passes its message to the superclass.
 */
package ru.welnonix.feature.order.details.impl.logic.data.datasource.local

internal class OrderIdNotFoundInOrderAnalyticsDataStoreException(message: String): IllegalStateException(message)
