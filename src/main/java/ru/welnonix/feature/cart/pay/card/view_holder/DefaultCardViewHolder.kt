/*
 * Uses the base checkable card row with no added binding.
 */
package ru.welnonix.feature.cart.pay.card.view_holder

import android.view.View

class DefaultCardViewHolder(view: View) : BaseCardViewHolder(view)
