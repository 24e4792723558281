/*
 * Binds the activity_test_list layout: a RecyclerView and a title view wrapped as a
 * TitleViewBinding under a ConstraintLayout root. bind finds recyclerViewDevs and then titleView,
 * throwing a NullPointerException that names the first one missing.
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

public final class ActivityTestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found and stored here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyclerViewDevs;

  @NonNull
  public final TitleViewBinding titleView;

  private ActivityTestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDevs, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.recyclerViewDevs = recyclerViewDevs;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so a single error path can report it.
    int id;
    // With two lookups, a break leaves id at R.id.recyclerViewDevs if that view is absent,
    // otherwise at R.id.titleView.
    missingId: {
      id = R.id.recyclerViewDevs;
      RecyclerView recyclerViewDevs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevs == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Called only once both lookups succeeded; the returned binding replaces the raw titleView
      // in the constructor call.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      return new ActivityTestListBinding((ConstraintLayout) rootView, recyclerViewDevs,
          binding_titleView);
    }
    // getResourceName maps the id left after the break to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
