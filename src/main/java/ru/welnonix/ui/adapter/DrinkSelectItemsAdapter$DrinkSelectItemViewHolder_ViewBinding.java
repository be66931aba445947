/*
 * Looks up the five views of a drink row under source and stores them in the holder's fields;
 * unbind nulls them and the target, and a second unbind throws IllegalStateException.
 */
package ru.welnonix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;
import ru.welnonix.util.view.CheckableLayout;

public class DrinkSelectItemsAdapter$DrinkSelectItemViewHolder_ViewBinding implements Unbinder {
  private DrinkSelectItemsAdapter.DrinkSelectItemViewHolder target;

  public DrinkSelectItemsAdapter$DrinkSelectItemViewHolder_ViewBinding(DrinkSelectItemsAdapter.DrinkSelectItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.drink_select_image, "field 'mImageView'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.drink_select_name, "field 'mName'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.drink_select_description, "field 'mDescription'", TextView.class);
    // mDrinkSelect is the CheckableLayout the adapter checks and unchecks to mark the chosen
    // drink.
    target.mDrinkSelect = Utils.findRequiredViewAsType(source, R.id.drink_select_check, "field 'mDrinkSelect'", CheckableLayout.class);
    target.itemCell = Utils.findRequiredViewAsType(source, R.id.drink_select_cell, "field 'itemCell'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DrinkSelectItemsAdapter.DrinkSelectItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from referencing its row views after unbinding.
    target.mImageView = null;
    target.mName = null;
    target.mDescription = null;
    target.mDrinkSelect = null;
    target.itemCell = null;
  }
}
