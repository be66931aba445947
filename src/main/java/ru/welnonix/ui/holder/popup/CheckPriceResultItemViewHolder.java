/*
 * Renders one row of a price-check result list: a 1-based position, the item name coloured by
 * availability, a price, and a nested list of sub-items. bindItem fills the row labels, then
 * empties subItemsContainer and refills it through addItemView, which recurses into every level of
 * sub-items. The labels and both colour ints are set by
 * CheckPriceResultItemViewHolder_ViewBinding, which ButterKnife.bind runs from the constructor, so
 * bindItem only works after construction.
 */
package ru.welnonix.ui.holder.popup;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ru.welnonix.R;
import ru.welnonix.refactor.data.model.order.OrderChange;
import ru.welnonix.refactor.data.model.order.OrderItem;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.PriceFormatter;
import ru.welnonix.util.ViewUtils;

public class CheckPriceResultItemViewHolder
    extends RecyclerView.ViewHolder {

    TextView positionLabel;

    TextView nameLabel;

    TextView priceLabel;

    ViewGroup subItemsContainer;

    /**
     * Resolved colour values, not resource ids; bindItem picks one per row by availability.
     */
    int colorRed;
    int colorNormal;
    Resources resources;

    public CheckPriceResultItemViewHolder(View itemView) {
        super(itemView);
        this.resources = itemView.getResources();
        ButterKnife.bind(this, itemView);
    }

    /**
     * position is zero-based, so position 0 is shown as 1 through
     * R.string.index_format_with_point.
     */
    public void bindItem(int position, OrderChange orderChange) {
        OrderItem orderItem = orderChange.getItem();
        positionLabel.setText(resources.getString(R.string.index_format_with_point, position + 1));
        nameLabel.setText(orderItem.getName());
        // An unavailable item gets a red name and shows its original price rather than its current
        // one.
        if (!orderItem.isAvailable()) {
            nameLabel.setTextColor(colorRed);
            priceLabel.setText(PriceFormatter.format(resources.getString(R.string.price_format_with_space, orderItem.getOriginalPrice().getActualPriceAsString())));
        } else {
            // The colour is set in both branches because a reused holder would otherwise keep the
            // previous row's red.
            nameLabel.setTextColor(colorNormal);
            priceLabel.setText(PriceFormatter.format(resources.getString(R.string.price_format_with_space, orderItem.getPrice().getActualPriceAsString())));
        }

        // Clearing first stops a reused holder from piling the earlier row's sub-item views on top
        // of the new ones.
        subItemsContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(orderItem.getSubItems())) {
            subItemsContainer.setVisibility(View.VISIBLE);
            for (OrderItem childItem : orderItem.getSubItems()) {
                addItemView(childItem, false);
            }
        } else {
            subItemsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Flattens the whole sub-item tree into the one container, parents before children. Depth
     * shows only as a left margin: first-level rows get 0, and every deeper row gets the same
     * order_changed_subitems_margin.
     */
    private void addItemView(OrderItem orderItem, boolean isSubItem) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Inflated against the container for its layout params but not attached, so it is added
        // only once set up.
        View itemView = inflater.inflate(R.layout.item_order_combo_item_changed, subItemsContainer, false);
        int margin = isSubItem ? resources.getDimensionPixelSize(R.dimen.order_changed_subitems_margin) : 0;
        ViewUtils.setMargin(itemView, ViewUtils.Edge.LEFT, margin);

        TextView comboItemNameLabel = (TextView) itemView.findViewById(R.id.combo_item_name);
        TextView comboItemNoteLabel = (TextView) itemView.findViewById(R.id.combo_item_absent_label);

        comboItemNameLabel.setText(orderItem.getName());

        // An unavailable child is dimmed to half opacity and its absent label is shown.
        if (!orderItem.isAvailable()) {
            comboItemNameLabel.setAlpha(0.5f);
            comboItemNoteLabel.setVisibility(View.VISIBLE);
        } else {
            comboItemNameLabel.setAlpha(1.0f);
            comboItemNoteLabel.setVisibility(View.GONE);
        }
        subItemsContainer.addView(itemView);

        for (OrderItem childItem : orderItem.getSubItems()) {
            addItemView(childItem, true);
        }
    }
}
