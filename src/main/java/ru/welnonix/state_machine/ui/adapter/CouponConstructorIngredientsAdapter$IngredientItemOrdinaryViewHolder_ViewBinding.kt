/*
 * Looks up the image view and calculator view inside an ingredient row and stores them in the
 * holder's fields, then clears those fields again on unbind. Both lookups are optional, so a
 * missing view leaves its field null.
 */
package ru.welnonix.state_machine.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import ru.welnonix.R
import ru.welnonix.util.view.AdvancedItemCalculatorView

class `CouponConstructorIngredientsAdapter$IngredientItemOrdinaryViewHolder_ViewBinding` @UiThread constructor(private var target: CouponConstructorIngredientsAdapter.IngredientItemOrdinaryViewHolder?, view: View) :
    Unbinder {
    init {
        val t = target!!
        t.imageView = Utils.findOptionalViewAsType(view, R.id.menu_item_ingredient_select_item_image_view, "field 'imageView'",
            ImageView::class.java)
        t.calculatorView = Utils.findOptionalViewAsType(view, R.id.menu_item_ingredient_select_item_calculator_view, "field 'calculatorView'",
            AdvancedItemCalculatorView::class.java)
    }

    override fun unbind() {
        // A second call finds target already null and throws, so unbind can run only once for each
        // binding.
        val t = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
        t.imageView = null
        t.calculatorView = null
    }
}
