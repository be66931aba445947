/*
 * Binds the popup_redesign_cart layout, which holds a scroll view, a list and three included
 * blocks under a CartSlideDownView root. bind looks up each child in order. For the header,
 * content and footer blocks, it finds the block's root view and passes it to that block's own
 * binding class, so the holder exposes nested bindings instead of raw views. A missing child stops
 * binding with a NullPointerException naming its id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupRedesignCartBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field is a nested binding rather than a view; reach the header's own children through its
   * fields.
   */
  @NonNull
  public final LayoutCartHeaderBlockBinding headerBlock;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutCartContentBlockBinding contentBlock;

  @NonNull
  public final LayoutCartFooterBlockBinding footerBlock;

  private PopupRedesignCartBinding(@NonNull CartSlideDownView rootView, @NonNull NestedScrollView scrollView, @NonNull LayoutCartHeaderBlockBinding headerBlock, @NonNull RecyclerView recyclerView, @NonNull LayoutCartContentBlockBinding contentBlock, @NonNull LayoutCartFooterBlockBinding footerBlock) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.headerBlock = headerBlock;
    this.recyclerView = recyclerView;
    this.contentBlock = contentBlock;
    this.footerBlock = footerBlock;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRedesignCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRedesignCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_redesign_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRedesignCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header_block;
      // The block is first found as a plain View by its id, then handed to
      // LayoutCartHeaderBlockBinding.bind. Anything that call throws escapes before the
      // recycler_view lookup runs.
      View headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      LayoutCartHeaderBlockBinding binding_headerBlock = LayoutCartHeaderBlockBinding.bind(headerBlock);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_block;
      View contentBlock = ViewBindings.findChildViewById(rootView, id);
      if (contentBlock == null) {
        break missingId;
      }
      // The content block follows the same two-step pattern as the header: it must be found here
      // before its own binding checks its inner views.
      LayoutCartContentBlockBinding binding_contentBlock = LayoutCartContentBlockBinding.bind(contentBlock);

      id = R.id.footer_block;
      View footerBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }
      LayoutCartFooterBlockBinding binding_footerBlock = LayoutCartFooterBlockBinding.bind(footerBlock);

      // All three block bindings were built by their own bind calls before this point, so each one
      // in the holder has finished binding.
      return new PopupRedesignCartBinding((CartSlideDownView) rootView, scrollView, binding_headerBlock, recyclerView, binding_contentBlock, binding_footerBlock);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
