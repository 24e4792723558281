/*
 * Gives typed access to the seven id-tagged views of layout item_home_func_ls and to its
 * ConstraintLayout root. Both inflate overloads build the view tree and hand it to bind. bind
 * finds each view beneath the root and calls the private constructor only once all seven are
 * non-null; otherwise it throws. Code that already holds an inflated item_home_func_ls tree can
 * skip inflate and call bind on it directly.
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

public final class ItemHomeFuncLsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allHeightLayout;

  @NonNull
  public final ConstraintLayout centerHeightLayout;

  @NonNull
  public final ImageView funcImg;

  @NonNull
  public final ImageView modeCheckImg;

  @NonNull
  public final TextView modeDescTv;

  @NonNull
  public final LinearLayout modeInfoView;

  @NonNull
  public final TextView modeNameTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemHomeFuncLsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allHeightLayout, @NonNull ConstraintLayout centerHeightLayout,
      @NonNull ImageView funcImg, @NonNull ImageView modeCheckImg, @NonNull TextView modeDescTv,
      @NonNull LinearLayout modeInfoView, @NonNull TextView modeNameTv) {
    this.rootView = rootView;
    this.allHeightLayout = allHeightLayout;
    this.centerHeightLayout = centerHeightLayout;
    this.funcImg = funcImg;
    this.modeCheckImg = modeCheckImg;
    this.modeDescTv = modeDescTv;
    this.modeInfoView = modeInfoView;
    this.modeNameTv = modeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFuncLsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFuncLsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here. Attaching is left false because
    // LayoutInflater would then return the parent instead of the new root, and bind must receive
    // the root.
    View root = inflater.inflate(R.layout.item_home_func_ls, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFuncLsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in this fixed order and the block is left at the first null, so later
      // views are never searched.
      id = R.id.allHeightLayout;
      LinearLayout allHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (allHeightLayout == null) {
        break missingId;
      }

      id = R.id.centerHeightLayout;
      ConstraintLayout centerHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerHeightLayout == null) {
        break missingId;
      }

      id = R.id.funcImg;
      ImageView funcImg = ViewBindings.findChildViewById(rootView, id);
      if (funcImg == null) {
        break missingId;
      }

      id = R.id.modeCheckImg;
      ImageView modeCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (modeCheckImg == null) {
        break missingId;
      }

      id = R.id.modeDescTv;
      TextView modeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDescTv == null) {
        break missingId;
      }

      id = R.id.modeInfoView;
      LinearLayout modeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (modeInfoView == null) {
        break missingId;
      }

      id = R.id.modeNameTv;
      TextView modeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (modeNameTv == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root itself is a ConstraintLayout.
      return new ItemHomeFuncLsBinding((ConstraintLayout) rootView, allHeightLayout,
          centerHeightLayout, funcImg, modeCheckImg, modeDescTv, modeInfoView, modeNameTv);
    }
    // Only a break reaches this point, so id is left on the absent view; the message then reads,
    // for example, "Missing required view with ID: com.jallatra.clear:id/modeNameTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
