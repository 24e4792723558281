/*
 * Binds the activity_sex layout's root ConstraintLayout, a content LinearLayout, a RadioGroup,
 * three RadioButtons and a title view wrapped as a TitleViewBinding. Callers go through inflate,
 * which passes the new tree to bind, or call bind on a tree they already hold. bind checks the six
 * ids in order and throws on the first one absent.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivitySexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMan;

  @NonNull
  public final RadioButton radioSecrecy;

  @NonNull
  public final RadioButton radioWoman;

  /**
   * Wrapped binding of the included title view; bind stores this instead of the raw View found by
   * id.
   */
  @NonNull
  public final TitleViewBinding titleView;

  private ActivitySexBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioMan, @NonNull RadioButton radioSecrecy,
      @NonNull RadioButton radioWoman, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.radioGroup = radioGroup;
    this.radioMan = radioMan;
    this.radioSecrecy = radioSecrecy;
    this.radioWoman = radioWoman;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching, so the root stays detached and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySexBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so a single error path can report it.
    int id;
    // Every branch that breaks leaves id at the view just searched for, and the code after the
    // block relies on that to name it. Example: a layout missing radioSecrecy and radioWoman stops
    // at radioSecrecy, so the message names radioSecrecy.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioMan;
      RadioButton radioMan = ViewBindings.findChildViewById(rootView, id);
      if (radioMan == null) {
        break missingId;
      }

      id = R.id.radioSecrecy;
      RadioButton radioSecrecy = ViewBindings.findChildViewById(rootView, id);
      if (radioSecrecy == null) {
        break missingId;
      }

      id = R.id.radioWoman;
      RadioButton radioWoman = ViewBindings.findChildViewById(rootView, id);
      if (radioWoman == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Reached only once every id above was found, so the title binding is built after all other
      // views in this layout are confirmed.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      return new ActivitySexBinding((ConstraintLayout) rootView, contentView, radioGroup, radioMan,
          radioSecrecy, radioWoman, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so the constructor is reached only
    // with views that were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
