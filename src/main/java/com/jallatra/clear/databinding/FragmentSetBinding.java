/*
 * Binds the fragment_set layout to typed fields for seven required child views and the root. Both
 * inflate methods funnel into bind, which checks the ids in a fixed order, reports the first
 * missing one by resource name through a NullPointerException, and otherwise builds the object via
 * the private constructor. Every field is final and set once, with the title section held as a
 * TitleViewBinding.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class FragmentSetBinding implements ViewBinding {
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
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout languageBt;

  @NonNull
  public final TitleViewBinding titleView;

  private FragmentSetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout aboutUsBt,
      @NonNull ConstraintLayout accountLayout, @NonNull TextView accountNameTv,
      @NonNull TextView accountTv, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout languageBt, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.aboutUsBt = aboutUsBt;
    this.accountLayout = accountLayout;
    this.accountNameTv = accountNameTv;
    this.accountTv = accountTv;
    this.imageView2 = imageView2;
    this.languageBt = languageBt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflater returns the layout root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because lookups run in order, a layout missing both aboutUsBt and languageBt reports only
      // aboutUsBt.
      id = R.id.aboutUsBt;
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.languageBt;
      ConstraintLayout languageBt = ViewBindings.findChildViewById(rootView, id);
      if (languageBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Only the binding is kept; the found View itself is not stored in a field.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new FragmentSetBinding((ConstraintLayout) rootView, aboutUsBt, accountLayout,
          accountNameTv, accountTv, imageView2, languageBt, binding_titleView);
    }
    // If languageBt is the first view missing, id equals R.id.languageBt and the message ends in
    // "com.jallatra.clear:id/languageBt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
