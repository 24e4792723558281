/*
 * Binds the fragment_my layout to typed fields covering eleven required child views and the root.
 * inflate produces the root and hands it to bind. bind walks the ids in a fixed sequence, stops at
 * the first one absent under the root and raises a NullPointerException naming it, and otherwise
 * builds the object through the private constructor, with the title section held as a
 * TitleViewBinding built from the found view.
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

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUsBt;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView enterLine;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout privacyBt;

  @NonNull
  public final ConstraintLayout setBt;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TitleViewBinding titleView;

  private FragmentMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutUsBt, @NonNull ConstraintLayout accountLayout,
      @NonNull TextView accountNameTv, @NonNull TextView accountTv,
      @NonNull LinearLayout contentView, @NonNull TextView enterLine, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout privacyBt, @NonNull ConstraintLayout setBt,
      @NonNull TextView textView14, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.aboutUsBt = aboutUsBt;
    this.accountLayout = accountLayout;
    this.accountNameTv = accountNameTv;
    this.accountTv = accountTv;
    this.contentView = contentView;
    this.enterLine = enterLine;
    this.imageView2 = imageView2;
    this.privacyBt = privacyBt;
    this.setBt = setBt;
    this.textView14 = textView14;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns this layout's root; asked to attach,
    // it would return parent, which bind would then receive.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order fixes which id the error names: if both aboutUsBt and setBt are missing, only
      // aboutUsBt is reported.
      id = R.id.aboutUsBt;
      // The generic lookup casts on assignment, so a view of a different class under this id
      // throws ClassCastException instead of breaking out.
      ConstraintLayout aboutUsBt = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsBt == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountNameTv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.accountTv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.enterLine;
      TextView enterLine = ViewBindings.findChildViewById(rootView, id);
      if (enterLine == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.privacyBt;
      ConstraintLayout privacyBt = ViewBindings.findChildViewById(rootView, id);
      if (privacyBt == null) {
        break missingId;
      }

      id = R.id.setBt;
      ConstraintLayout setBt = ViewBindings.findChildViewById(rootView, id);
      if (setBt == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The titleView field keeps this binding rather than the found View.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast requires the root passed to bind to be a ConstraintLayout, or ClassCastException
      // is thrown once all lookups have passed.
      return new FragmentMyBinding((ConstraintLayout) rootView, aboutUsBt, accountLayout,
          accountNameTv, accountTv, contentView, enterLine, imageView2, privacyBt, setBt,
          textView14, binding_titleView);
    }
    // With accountTv missing, for example, id holds R.id.accountTv here and the message reads
    // "Missing required view with ID: com.jallatra.clear:id/accountTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
