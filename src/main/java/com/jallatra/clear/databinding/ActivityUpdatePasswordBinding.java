/*
 * Gives typed access to the views of the activity_update_password layout: three EditText fields, a
 * Button and a nested title binding. Both inflate overloads build the view tree from the layout
 * resource and then call bind. bind resolves each required id under the root and passes the
 * results to the private constructor, so each field is set once and cannot be reassigned.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText confirmNewPsdEdit;

  @NonNull
  public final EditText newPsdEdit;

  @NonNull
  public final EditText oldPsdEdit;

  @NonNull
  public final Button setPsdBt;

  /**
   * This is a nested binding, not a view. bind builds it by passing the view found under the
   * titleView id to TitleViewBinding.bind.
   */
  @NonNull
  public final TitleViewBinding titleView;

  private ActivityUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmNewPsdEdit, @NonNull EditText newPsdEdit,
      @NonNull EditText oldPsdEdit, @NonNull Button setPsdBt,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.confirmNewPsdEdit = confirmNewPsdEdit;
    this.newPsdEdit = newPsdEdit;
    this.oldPsdEdit = oldPsdEdit;
    this.setPsdBt = setPsdBt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place the returned root in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and attaching happens
    // just below. Passing true for attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.confirmNewPsdEdit;
      EditText confirmNewPsdEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPsdEdit == null) {
        break missingId;
      }

      id = R.id.newPsdEdit;
      EditText newPsdEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPsdEdit == null) {
        break missingId;
      }

      id = R.id.oldPsdEdit;
      EditText oldPsdEdit = ViewBindings.findChildViewById(rootView, id);
      if (oldPsdEdit == null) {
        break missingId;
      }

      id = R.id.setPsdBt;
      Button setPsdBt = ViewBindings.findChildViewById(rootView, id);
      if (setPsdBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      return new ActivityUpdatePasswordBinding((ConstraintLayout) rootView, confirmNewPsdEdit,
          newPsdEdit, oldPsdEdit, setPsdBt, binding_titleView);
    }
    // This line is reachable only through a break, so id holds the first missing view. For
    // example, with newPsdEdit absent the message names it in package:id/newPsdEdit form, and
    // oldPsdEdit and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
