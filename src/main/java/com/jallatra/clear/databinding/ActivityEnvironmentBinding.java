/*
 * Binds the activity_environment layout. inflate builds the tree from the resource and passes it
 * to bind. bind fetches a CircleProgressBar, three TextViews and the included title layout by ID,
 * in that order, before creating the instance. The first ID not found ends the search and is named
 * in a NullPointerException, so a returned binding never has a null field.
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
import com.jallatra.clear.diy.CircleProgressBar;

public final class ActivityEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar dbCircleProgressBar;

  @NonNull
  public final TextView startBt;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * Nested binding for the included title, not the title View itself.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Called only from bind once every child has been found; it only stores references.
   */
  private ActivityEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar dbCircleProgressBar, @NonNull TextView startBt,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.dbCircleProgressBar = dbCircleProgressBar;
    this.startBt = startBt;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller adds getRoot to the window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_environment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvironmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.dbCircleProgressBar;
      CircleProgressBar dbCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dbCircleProgressBar == null) {
        break missingId;
      }

      id = R.id.startBt;
      TextView startBt = ViewBindings.findChildViewById(rootView, id);
      if (startBt == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // TitleViewBinding.bind performs its own lookups and may throw for IDs inside the title
      // layout.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // startBt, tip1 and tip2 are all TextViews, so their argument order must match the
      // constructor, or fields get the wrong views without a compile error.
      return new ActivityEnvironmentBinding((ConstraintLayout) rootView, dbCircleProgressBar,
          startBt, tip1, tip2, binding_titleView);
    }
    // Here id is the first failed lookup. For example, with tip1 and tip2 both missing, the
    // message names tip1, because tip2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
