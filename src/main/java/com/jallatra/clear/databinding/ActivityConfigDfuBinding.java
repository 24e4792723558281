/*
 * Binds the activity_config_dfu layout: a LinearLayout root holding an ImageView, a Button and an
 * included title view that becomes a nested TitleViewBinding. inflate creates the views and passes
 * the root to bind. bind looks up the three ids in order and either builds the binding or throws
 * an exception naming the first missing one.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityConfigDfuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button sureRemoteBt;

  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Private, so only bind creates instances, and it does so only after all three lookups have
   * succeeded.
   */
  private ActivityConfigDfuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull Button sureRemoteBt, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.sureRemoteBt = sureRemoteBt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigDfuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root itself is returned. Attaching, if asked
    // for, is done by parent.addView on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_config_dfu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigDfuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run imageView2, sureRemoteBt, then titleView, so if both the button and the title
      // view were missing, the exception would name sureRemoteBt.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.sureRemoteBt;
      Button sureRemoteBt = ViewBindings.findChildViewById(rootView, id);
      if (sureRemoteBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast requires the layout root to be a LinearLayout, and it runs only after all lookups
      // have succeeded.
      return new ActivityConfigDfuBinding((LinearLayout) rootView, imageView2, sureRemoteBt,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
