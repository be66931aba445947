/*
 * Connects a CheckPriceResultItemViewHolder to its inflated row. The constructor finds the four
 * views by id, writes them into the holder's package-visible fields and resolves the two text
 * colours from the row's context. unbind clears the view references and can run only once per
 * binding.
 */
package ru.welnonix.ui.holder.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public class CheckPriceResultItemViewHolder_ViewBinding
implements Unbinder {

    private CheckPriceResultItemViewHolder target;

    public CheckPriceResultItemViewHolder_ViewBinding(CheckPriceResultItemViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // quoted field name goes into that error message.
        target.positionLabel = Utils.findRequiredViewAsType(source, R.id.order_changed_item_position, "field 'positionLabel'", TextView.class);
        target.nameLabel = Utils.findRequiredViewAsType(source, R.id.order_changed_item_name, "field 'nameLabel'", TextView.class);
        target.priceLabel = Utils.findRequiredViewAsType(source, R.id.order_changed_item_price, "field 'priceLabel'", TextView.class);
        target.subItemsContainer = Utils.findRequiredViewAsType(source, R.id.order_good_changed_items_container, "field 'subItemsContainer'", ViewGroup.class);

        // Colours are resolved once per holder here, so bindItem only switches between two stored
        // ints.
        Context context = source.getContext();
        target.colorRed = ContextCompat.getColor(context, R.color.red_dark);
        target.colorNormal = ContextCompat.getColor(context, R.color.brand_dark_grey_text_color);
    }

    @Override
    public void unbind() {
        CheckPriceResultItemViewHolder target = this.target;
        // target is set to null on the first call, so a second unbind fails here instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.positionLabel = null;
        target.nameLabel = null;
        target.priceLabel = null;
        // The colour ints hold no view reference and are left as they are.
        target.subItemsContainer = null;
    }
}
