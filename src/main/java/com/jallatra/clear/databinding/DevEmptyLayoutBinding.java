/*
 * Gives typed access to the dev_empty_layout views, a Button and a LinearLayout, under a
 * ConstraintLayout root. inflate builds the tree from that layout and calls bind, which finds both
 * ids under the root and constructs the binding.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class DevEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bindBt;

  @NonNull
  public final LinearLayout tagView;

  private DevEmptyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindBt,
      @NonNull LinearLayout tagView) {
    this.rootView = rootView;
    this.bindBt = bindBt;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given. A true attachToParent then adds
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dev_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevEmptyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bindBt;
      Button bindBt = ViewBindings.findChildViewById(rootView, id);
      if (bindBt == null) {
        break missingId;
      }

      id = R.id.tagView;
      LinearLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new DevEmptyLayoutBinding((ConstraintLayout) rootView, bindBt, tagView);
    }
    // Reached only via break. id is bindBt if that lookup failed, otherwise tagView, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
