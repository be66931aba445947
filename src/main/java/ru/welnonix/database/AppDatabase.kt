/*
 * Declares the app database as a BaseDatabase subclass that exposes abstract accessors for the
 * restaurant, address, payment and card DAOs.
 */
package ru.welnonix.database

import address.AddressDao
import cards.CardDao
import db.BaseDatabase
import payment.PaymentDao
import restaurant.RestaurantDao

abstract class AppDatabase : BaseDatabase() {

    abstract fun restaurantDao(): RestaurantDao

    abstract fun addressDao(): AddressDao

    abstract fun paymentDao(): PaymentDao

    abstract fun cardDao(): CardDao
}
