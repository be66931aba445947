package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FragmentDishOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View coverImage;

  @NonNull
  public final ImageView dishIv;

  @NonNull
  public final RecyclerView dishListRv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ShimmerFrameLayout imageShimmerView;

  @NonNull
  public final NewSlideDownView slideDownView;

  private FragmentDishOptionsBinding(@NonNull FrameLayout rootView, @NonNull View coverImage, @NonNull ImageView dishIv, @NonNull RecyclerView dishListRv, @NonNull TextView emptyText, @NonNull ShimmerFrameLayout imageShimmerView, @NonNull NewSlideDownView slideDownView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.dishIv = dishIv;
    this.dishListRv = dishListRv;
    this.emptyText = emptyText;
    this.imageShimmerView = imageShimmerView;
    this.slideDownView = slideDownView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDishOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDishOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dish_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDishOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_image;
      View coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.dish_iv;
      ImageView dishIv = ViewBindings.findChildViewById(rootView, id);
      if (dishIv == null) {
        break missingId;
      }

      id = R.id.dish_list_rv;
      RecyclerView dishListRv = ViewBindings.findChildViewById(rootView, id);
      if (dishListRv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.image_shimmer_view;
      ShimmerFrameLayout imageShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (imageShimmerView == null) {
        break missingId;
      }

      id = R.id.slide_down_view;
      NewSlideDownView slideDownView = ViewBindings.findChildViewById(rootView, id);
      if (slideDownView == null) {
        break missingId;
      }

      return new FragmentDishOptionsBinding((FrameLayout) rootView, coverImage, dishIv, dishListRv, emptyText, imageShimmerView, slideDownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
