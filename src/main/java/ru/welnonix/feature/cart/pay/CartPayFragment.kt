/*
 * Empty fragment whose only member is a class-name tag constant.
 */
package ru.welnonix.feature.cart.pay

import androidx.fragment.app.Fragment

class CartPayFragment : Fragment() {
    companion object {
        @JvmField
        val TAG: String = CartPayFragment::class.java.simpleName
    }
}
