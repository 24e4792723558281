/*
 * Gives typed access to the title bar's six TextViews and its ConstraintLayout root. Both inflate
 * overloads inflate the layout, attach it to a parent only when asked, and pass the root to bind.
 * bind looks up each view by id in a fixed order and builds the binding through the private
 * constructor, or throws naming the first id it cannot find. The views are fixed once bound; the
 * binding does not look them up again.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

/**
 * Binding for R.layout.title_view, the title bar that the screens include as titleView or
 * scanTitleView: a ConstraintLayout root with the centre title and the left and right buttons. All
 * fields are non-null once constructed.
 */
public final class TitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView centerTitleTv;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final TextView rightTitleTv;

  @NonNull
  public final TextView rightTitleTvWithImg;

  @NonNull
  public final TextView rightTitleTvWithImgBig;

  @NonNull
  public final TextView rightTitleTvWithImgRect;

  /**
   * Private, so every binding comes from bind, which has already checked each view.
   */
  private TitleViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView centerTitleTv,
      @NonNull TextView leftTitleTv, @NonNull TextView rightTitleTv,
      @NonNull TextView rightTitleTvWithImg, @NonNull TextView rightTitleTvWithImgBig,
      @NonNull TextView rightTitleTvWithImgRect) {
    this.rootView = rootView;
    this.centerTitleTv = centerTitleTv;
    this.leftTitleTv = leftTitleTv;
    this.rightTitleTv = rightTitleTv;
    this.rightTitleTvWithImg = rightTitleTvWithImg;
    this.rightTitleTvWithImgBig = rightTitleTvWithImgBig;
    this.rightTitleTvWithImgRect = rightTitleTvWithImgRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the step below can add it. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewBinding bind(@NonNull View rootView) {
    // id always holds the id looked up most recently, so after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; the block ends in a return
    // only when all six views were found.
    missingId: {
      id = R.id.centerTitleTv;
      TextView centerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleTv == null) {
        break missingId;
      }

      id = R.id.leftTitleTv;
      TextView leftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTv == null) {
        break missingId;
      }

      id = R.id.rightTitleTv;
      TextView rightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTv == null) {
        break missingId;
      }

      id = R.id.rightTitleTvWithImg;
      TextView rightTitleTvWithImg = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTvWithImg == null) {
        break missingId;
      }

      id = R.id.rightTitleTvWithImgBig;
      TextView rightTitleTvWithImgBig = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTvWithImgBig == null) {
        break missingId;
      }

      id = R.id.rightTitleTvWithImgRect;
      TextView rightTitleTvWithImgRect = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTvWithImgRect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new TitleViewBinding((ConstraintLayout) rootView, centerTitleTv, leftTitleTv,
          rightTitleTv, rightTitleTvWithImg, rightTitleTvWithImgBig, rightTitleTvWithImgRect);
    }
    // If leftTitleTv were missing, id would be R.id.leftTitleTv, and the message would end in its
    // full resource name, in the form package:id/leftTitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
