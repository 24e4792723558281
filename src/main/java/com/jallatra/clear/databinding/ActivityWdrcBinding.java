/*
 * Gives typed access to the activity_wdrc layout, whose root is a LinearLayout. The binding
 * exposes two ConstraintLayout fields, two TextView fields, two ImageView fields and a nested
 * title binding. inflate creates the tree from the layout resource and hands it to bind. bind
 * resolves the seven ids in a fixed order and constructs the binding only once all of them are
 * found.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityWdrcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout compressionTimeLayout;

  @NonNull
  public final TextView compressionTimeTv;

  @NonNull
  public final ImageView imgTag1;

  @NonNull
  public final ImageView imgTag2;

  @NonNull
  public final ConstraintLayout releaseTimeLayout;

  @NonNull
  public final TextView releaseTimeTv;

  /**
   * This is a nested binding, not the view itself. bind builds it from the view found under the
   * titleView id.
   */
  @NonNull
  public final TitleViewBinding titleView;

  private ActivityWdrcBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout compressionTimeLayout, @NonNull TextView compressionTimeTv,
      @NonNull ImageView imgTag1, @NonNull ImageView imgTag2,
      @NonNull ConstraintLayout releaseTimeLayout, @NonNull TextView releaseTimeTv,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.compressionTimeLayout = compressionTimeLayout;
    this.compressionTimeTv = compressionTimeTv;
    this.imgTag1 = imgTag1;
    this.imgTag2 = imgTag2;
    this.releaseTimeLayout = releaseTimeLayout;
    this.releaseTimeTv = releaseTimeTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWdrcBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWdrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_wdrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWdrcBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id on the failing view. The lookups
      // run in the same order as the constructor's arguments.
      id = R.id.compressionTimeLayout;
      ConstraintLayout compressionTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (compressionTimeLayout == null) {
        break missingId;
      }

      id = R.id.compressionTimeTv;
      TextView compressionTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionTimeTv == null) {
        break missingId;
      }

      id = R.id.imgTag1;
      ImageView imgTag1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTag1 == null) {
        break missingId;
      }

      id = R.id.imgTag2;
      ImageView imgTag2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTag2 == null) {
        break missingId;
      }

      id = R.id.releaseTimeLayout;
      ConstraintLayout releaseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (releaseTimeLayout == null) {
        break missingId;
      }

      id = R.id.releaseTimeTv;
      TextView releaseTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (releaseTimeTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityWdrcBinding((LinearLayout) rootView, compressionTimeLayout,
          compressionTimeTv, imgTag1, imgTag2, releaseTimeLayout, releaseTimeTv,
          binding_titleView);
    }
    // With imgTag2 missing, id still holds R.id.imgTag2. The message then ends in its
    // package:id/imgTag2 name, and the last three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
