/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout. The
 * static bind method looks up ten child views by id in a fixed order, wraps the header view in its
 * own TextViewBinding2, and passes everything to the private constructor, so bind is the only way
 * to get an instance. Every reference is final and set once, and the root is exposed both through
 * getRoot and as the public container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class CartSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Filled from the view with id footer_text, not from an id named caption.
   */
  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageButton clearButton;

  /**
   * The same object as rootView, because bind casts the root to fill it instead of searching for a
   * child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout footer;

  /**
   * A nested binding built by TextViewBinding2.bind on the view with id header, not the raw view.
   */
  @NonNull
  public final TextViewBinding2 header;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalText;

  private CartSectionBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView caption, @NonNull ImageButton clearButton, @NonNull FrameLayout container,
      @NonNull LinearLayout footer, @NonNull TextViewBinding2 header,
      @NonNull RecyclerView itemsList, @NonNull RecyclerView list, @NonNull ImageButton menuButton,
      @NonNull TextView priceText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.caption = caption;
    this.clearButton = clearButton;
    this.container = container;
    this.footer = footer;
    this.header = header;
    this.itemsList = itemsList;
    this.list = list;
    this.menuButton = menuButton;
    this.priceText = priceText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the message names the first absent view in lookup order, not in field order.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so any failure inside TextViewBinding2.bind
      // surfaces before any later id is checked.
      TextViewBinding2 binding_header = TextViewBinding2.bind(header);

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.cart_clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The cast comes after all ten lookups, so a missing child is reported as a missing id even
      // when the root is not a FrameLayout; only a complete layout with the wrong root type fails
      // here, with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new CartSectionBinding((FrameLayout) rootView, backButton, caption, clearButton,
          container, footer, binding_header, itemsList, list, menuButton, priceText, totalText);
    }
    // Reached only by a break, so id is the last id assigned; for example, if items_list is
    // absent, header and back_button were found and the message ends with the resource name of
    // items_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
