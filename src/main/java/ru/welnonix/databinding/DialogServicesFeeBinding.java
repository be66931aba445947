package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogServicesFeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView serviceFeeSlideDownView;

  private DialogServicesFeeBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView serviceFeeSlideDownView) {
    this.rootView = rootView;
    this.serviceFeeSlideDownView = serviceFeeSlideDownView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServicesFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServicesFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_services_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServicesFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.service_fee_slide_down_view;
      NewSlideDownView serviceFeeSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeSlideDownView == null) {
        break missingId;
      }

      return new DialogServicesFeeBinding((FrameLayout) rootView, serviceFeeSlideDownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
