/*
 * Binds the order receipt layout: a FrameLayout root holding a close image, a WebView, a refused
 * stamp image and an action button. Either inflate overload builds the tree from
 * fragment_order_receipt and passes it to bind. bind resolves the four ids in the order close,
 * webview, refusedStamp, action and throws on the first one it cannot find, so a returned binding
 * has every field set.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentOrderReceiptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ImageView refusedStamp;

  @NonNull
  public final Button action;

  private FragmentOrderReceiptBinding(@NonNull FrameLayout rootView, @NonNull ImageView close, @NonNull WebView webview, @NonNull ImageView refusedStamp, @NonNull Button action) {
    this.rootView = rootView;
    this.close = close;
    this.webview = webview;
    this.refusedStamp = refusedStamp;
    this.action = action;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the inflater returns the layout root; the optional addView then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.refusedStamp;
      ImageView refusedStamp = ViewBindings.findChildViewById(rootView, id);
      if (refusedStamp == null) {
        break missingId;
      }

      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentOrderReceiptBinding((FrameLayout) rootView, close, webview, refusedStamp, action);
    }
    // Each lookup reassigns id before checking, so a missing webview, for example, leaves id equal
    // to R.id.webview and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
