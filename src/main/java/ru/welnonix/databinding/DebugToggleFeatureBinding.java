/*
 * Binds the debug_toggle_feature layout: a LinearLayout root with an empty-state TextView, a
 * RecyclerView and a Button beneath it. An instance is built only by bind, reached directly or
 * through either inflate overload, after all three lookups succeed. The fields are final, so a
 * binding keeps pointing at the views of the tree it was created from.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class DebugToggleFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateTv;

  @NonNull
  public final RecyclerView featuresRv;

  @NonNull
  public final Button saveBtn;

  private DebugToggleFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyStateTv, @NonNull RecyclerView featuresRv, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.emptyStateTv = emptyStateTv;
    this.featuresRv = featuresRv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugToggleFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugToggleFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off lets parent supply layout params; the caller's flag then
    // controls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.debug_toggle_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugToggleFeatureBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order, and the first miss jumps out of the block with id
    // still set to it. For example, if save_btn is absent, the other two are found and the message
    // names save_btn.
    missingId: {
      id = R.id.empty_state_tv;
      TextView emptyStateTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTv == null) {
        break missingId;
      }

      id = R.id.features_rv;
      // The generic lookup is typed by the assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException rather than returning null.
      RecyclerView featuresRv = ViewBindings.findChildViewById(rootView, id);
      if (featuresRv == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new DebugToggleFeatureBinding((LinearLayout) rootView, emptyStateTv, featuresRv, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
