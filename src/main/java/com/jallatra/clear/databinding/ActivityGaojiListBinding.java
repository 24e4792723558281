/*
 * Binds the activity_gaoji_list layout. inflate creates its views and passes the root to bind.
 * bind finds three ConstraintLayouts, one LinearLayout and the included title by ID, and builds
 * the instance only when all are present; otherwise a NullPointerException names the first ID, in
 * lookup order, that was not found. The returned binding keeps only references to those views, and
 * getRoot gives back the LinearLayout that was bound.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityGaojiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCompressionSettings;

  @NonNull
  public final ConstraintLayout layoutHowlingSuppression;

  @NonNull
  public final LinearLayout layoutNoiseSuppression;

  @NonNull
  public final ConstraintLayout setResetAll;

  /**
   * Nested binding over the included title layout, not the title View.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Only bind calls this. Three parameters are ConstraintLayouts, so argument order must follow
   * this list exactly.
   */
  private ActivityGaojiListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutCompressionSettings,
      @NonNull ConstraintLayout layoutHowlingSuppression,
      @NonNull LinearLayout layoutNoiseSuppression, @NonNull ConstraintLayout setResetAll,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.layoutCompressionSettings = layoutCompressionSettings;
    this.layoutHowlingSuppression = layoutHowlingSuppression;
    this.layoutNoiseSuppression = layoutNoiseSuppression;
    this.setResetAll = setResetAll;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGaojiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching happens below if requested.
    View root = inflater.inflate(R.layout.activity_gaoji_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGaojiListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.layoutCompressionSettings;
      ConstraintLayout layoutCompressionSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompressionSettings == null) {
        break missingId;
      }

      id = R.id.layoutHowlingSuppression;
      ConstraintLayout layoutHowlingSuppression = ViewBindings.findChildViewById(rootView, id);
      if (layoutHowlingSuppression == null) {
        break missingId;
      }

      id = R.id.layoutNoiseSuppression;
      LinearLayout layoutNoiseSuppression = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoiseSuppression == null) {
        break missingId;
      }

      id = R.id.setResetAll;
      ConstraintLayout setResetAll = ViewBindings.findChildViewById(rootView, id);
      if (setResetAll == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // TitleViewBinding.bind runs its own lookups and can throw for IDs inside the title layout.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast assumes the layout root is a LinearLayout. setResetAll and the two other
      // ConstraintLayouts must be passed in constructor order.
      return new ActivityGaojiListBinding((LinearLayout) rootView, layoutCompressionSettings,
          layoutHowlingSuppression, layoutNoiseSuppression, setResetAll, binding_titleView);
    }
    // id names the first lookup that failed. For example, if layoutHowlingSuppression and
    // setResetAll are both missing, the search stops at layoutHowlingSuppression and the message
    // names only it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
