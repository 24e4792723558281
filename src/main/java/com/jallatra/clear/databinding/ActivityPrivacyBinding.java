/*
 * Binds the activity_privacy layout into one typed object. It holds two container views, the
 * logOffBt button, the LinearLayouts privacyAgreementBt and userAgreementBt, and a nested
 * TitleViewBinding. Callers get it from inflate or by passing an inflated root to bind. bind looks
 * up each child in alphabetical order of id name, stops at the first one missing and throws with
 * its resource name, so an instance is built only when all six are present.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Button logOffBt;

  /**
   * Typed as LinearLayout, unlike logOffBt, so code using it gets only LinearLayout methods; a
   * view of another class under this id would make bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout privacyAgreementBt;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final LinearLayout userAgreementBt;

  /**
   * Called only from bind with all six views found; three parameters share the type LinearLayout,
   * so their order in bind's call must match this list.
   */
  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout contentView,
      @NonNull Button logOffBt, @NonNull LinearLayout privacyAgreementBt,
      @NonNull TitleViewBinding titleView, @NonNull LinearLayout userAgreementBt) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.logOffBt = logOffBt;
    this.privacyAgreementBt = privacyAgreementBt;
    this.titleView = titleView;
    this.userAgreementBt = userAgreementBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the missing view, while success returns from inside
    // it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.logOffBt;
      Button logOffBt = ViewBindings.findChildViewById(rootView, id);
      if (logOffBt == null) {
        break missingId;
      }

      id = R.id.privacyAgreementBt;
      LinearLayout privacyAgreementBt = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before userAgreementBt is checked, so a missing
      // userAgreementBt is reported only after the title binding exists.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.userAgreementBt;
      LinearLayout userAgreementBt = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementBt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, contentLayout, contentView,
          logOffBt, privacyAgreementBt, binding_titleView, userAgreementBt);
    }
    // Only the first missing id is reported, as package:type/entry, because the lookups stop at
    // the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
