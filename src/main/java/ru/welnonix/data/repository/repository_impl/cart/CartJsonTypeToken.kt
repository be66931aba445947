/*
 * Captures List<ICartItem> as a Gson TypeToken, the same type as the other cart token.
 */
package ru.welnonix.data.repository.repository_impl.cart

import com.google.gson.reflect.TypeToken

import ru.welnonix.domain.model.order.cart.ICartItem

class CartJsonTypeToken internal constructor() : TypeToken<List<ICartItem>>()
