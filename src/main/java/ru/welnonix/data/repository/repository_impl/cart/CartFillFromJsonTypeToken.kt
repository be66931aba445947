/*
 * Captures List<ICartItem> as a Gson TypeToken so the element type survives erasure.
 */
package ru.welnonix.data.repository.repository_impl.cart

import com.google.gson.reflect.TypeToken

import ru.welnonix.domain.model.order.cart.ICartItem

class CartFillFromJsonTypeToken internal constructor() : TypeToken<List<ICartItem>>()
