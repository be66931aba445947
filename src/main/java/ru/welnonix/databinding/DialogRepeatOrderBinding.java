package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.cart.CartButtonView;
import ru.welnonix.feature.base.NewSlideDownView;
import ru.welnonix.feature.menu.last_order.repeat.view.AddressRepeatOrderView;

public final class DialogRepeatOrderBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final AddressRepeatOrderView addressRepeatedBlock;

  @NonNull
  public final CartButtonView cartButton;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View repeatAddressDivider;

  @NonNull
  public final LinearLayout repeatOrderContent;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogRepeatOrderBinding(@NonNull NewSlideDownView rootView, @NonNull AddressRepeatOrderView addressRepeatedBlock, @NonNull CartButtonView cartButton, @NonNull View dividerBottom, @NonNull RecyclerView recycler, @NonNull View repeatAddressDivider, @NonNull LinearLayout repeatOrderContent, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressRepeatedBlock = addressRepeatedBlock;
    this.cartButton = cartButton;
    this.dividerBottom = dividerBottom;
    this.recycler = recycler;
    this.repeatAddressDivider = repeatAddressDivider;
    this.repeatOrderContent = repeatOrderContent;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_repeat_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_repeated_block;
      AddressRepeatOrderView addressRepeatedBlock = ViewBindings.findChildViewById(rootView, id);
      if (addressRepeatedBlock == null) {
        break missingId;
      }

      id = R.id.cart_button;
      CartButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.repeat_address_divider;
      View repeatAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (repeatAddressDivider == null) {
        break missingId;
      }

      id = R.id.repeat_order_content;
      LinearLayout repeatOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (repeatOrderContent == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogRepeatOrderBinding((NewSlideDownView) rootView, addressRepeatedBlock, cartButton, dividerBottom, recycler, repeatAddressDivider, repeatOrderContent, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
