/*
 * Binds the activity_init_psd layout, a ConstraintLayout root holding two EditText fields, a
 * Button and an included title view, to final typed fields. inflate builds the tree and calls
 * bind, which checks each id in order and throws NullPointerException naming the first one that is
 * absent.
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

public final class ActivityInitPsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText confirmNewPsdEdit;

  @NonNull
  public final EditText newPsdEdit;

  @NonNull
  public final Button setPsdBt;

  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Private, so instances come only from bind, and only after all four lookups have succeeded.
   */
  private ActivityInitPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmNewPsdEdit, @NonNull EditText newPsdEdit, @NonNull Button setPsdBt,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.confirmNewPsdEdit = confirmNewPsdEdit;
    this.newPsdEdit = newPsdEdit;
    this.setPsdBt = setPsdBt;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays the layout's own root; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_init_psd, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced to add
    // the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitPsdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // confirmNewPsdEdit is checked before newPsdEdit, so if both are absent the message names
      // confirmNewPsdEdit.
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
      // Wraps the included title view in its own binding; anything TitleViewBinding.bind throws
      // propagates from here.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityInitPsdBinding((ConstraintLayout) rootView, confirmNewPsdEdit, newPsdEdit,
          setPsdBt, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
