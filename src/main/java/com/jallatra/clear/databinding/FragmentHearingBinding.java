/*
 * Binds the fragment_hearing layout to typed fields. Both inflate methods inflate the layout and
 * pass its root to bind, which resolves each required child by id and only then calls the private
 * constructor. The title section is kept as a TitleViewBinding built from the found view, not as
 * the raw view, and all references are fixed at bind time.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class FragmentHearingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc1Tv;

  @NonNull
  public final TextView desc2Tv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView startBt;

  @NonNull
  public final TitleViewBinding titleView;

  private FragmentHearingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc1Tv,
      @NonNull TextView desc2Tv, @NonNull ImageView imageView, @NonNull TextView startBt,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.desc1Tv = desc1Tv;
    this.desc2Tv = desc2Tv;
    this.imageView = imageView;
    this.startBt = startBt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHearingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHearingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never handed to the inflater, because with attachment it would return the
    // parent instead of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_hearing, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHearingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.desc1Tv;
      TextView desc1Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc1Tv == null) {
        break missingId;
      }

      id = R.id.desc2Tv;
      TextView desc2Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc2Tv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.startBt;
      TextView startBt = ViewBindings.findChildViewById(rootView, id);
      if (startBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentHearingBinding((ConstraintLayout) rootView, desc1Tv, desc2Tv, imageView,
          startBt, binding_titleView);
    }
    // For example, a layout lacking desc1Tv ends with the message "Missing required view with ID:
    // com.jallatra.clear:id/desc1Tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
