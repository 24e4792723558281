/*
 * Ties the activity_device_list layout to a binding that holds its RecyclerView and the included
 * title bar. inflate creates the views from the resource and passes the root to bind. bind looks
 * up both children by ID, binds the title through TitleViewBinding, and builds the instance only
 * when both are found; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView devLsRecyclerView;

  /**
   * Nested binding for the included title layout, rather than the title's View.
   */
  @NonNull
  public final TitleViewBinding titleView;

  private ActivityDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView devLsRecyclerView, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.devLsRecyclerView = devLsRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned tree is detached and the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned View is the layout root; the optional attach that follows needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID for the error below.
    int id;
    // The list is checked before the title, so if both are absent the error names
    // devLsRecyclerView.
    missingId: {
      id = R.id.devLsRecyclerView;
      RecyclerView devLsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devLsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityDeviceListBinding((ConstraintLayout) rootView, devLsRecyclerView,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
