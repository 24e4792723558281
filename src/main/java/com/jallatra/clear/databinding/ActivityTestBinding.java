/*
 * Binds the activity_test layout, whose root is a LinearLayout rather than a ConstraintLayout, to
 * two Buttons and a MoreCircleProgressBar. bind looks up add1, add2 and proV in that order and
 * throws a NullPointerException naming the first one absent.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;
import com.jallatra.clear.diy.MoreCircleProgressBar;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button add1;

  @NonNull
  public final Button add2;

  @NonNull
  public final MoreCircleProgressBar proV;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button add1,
      @NonNull Button add2, @NonNull MoreCircleProgressBar proV) {
    this.rootView = rootView;
    this.add1 = add1;
    this.add2 = add2;
    this.proV = proV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so a single error path can report it.
    int id;
    missingId: {
      id = R.id.add1;
      Button add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.add2;
      Button add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.proV;
      // The assignment casts the found view to MoreCircleProgressBar. A view with id proV of
      // another class throws ClassCastException, not the missing-view error.
      MoreCircleProgressBar proV = ViewBindings.findChildViewById(rootView, id);
      if (proV == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, add1, add2, proV);
    }
    // If add1 and proV are both absent, id still holds R.id.add1 here, so only add1 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
