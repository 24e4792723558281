/*
 * Wraps the views of the activity_set layout in typed final fields. inflate builds the layout and
 * passes its root to bind, which looks up contentView, layoutLanguageBt, titleView and tvLanguage
 * in that order. titleView is wrapped in a TitleViewBinding, and all four go to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException that names the first
 * missing id.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout layoutLanguageBt;

  /**
   * A nested TitleViewBinding built over the view at R.id.titleView; the views inside it are
   * reached through this object.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Private, so bind is the only source of instances and every argument has been checked for null
   * first.
   */
  private ActivitySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout layoutLanguageBt,
      @NonNull TitleViewBinding titleView, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.layoutLanguageBt = layoutLanguageBt;
    this.titleView = titleView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not the parent, is returned; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id naming the view that failed, skipping the
    // constructor call.
    missingId: {
      // Lookups run in this order, so if both contentView and tvLanguage are missing, only
      // contentView is reported.
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layoutLanguageBt;
      LinearLayout layoutLanguageBt = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguageBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built only after the null check above, from the title view's own subtree.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivitySetBinding((ConstraintLayout) rootView, contentView, layoutLanguageBt,
          binding_titleView, tvLanguage);
    }
    // Turns the failed id into "package:id/name"; for example, a missing tvLanguage gives a
    // message ending in ":id/tvLanguage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
