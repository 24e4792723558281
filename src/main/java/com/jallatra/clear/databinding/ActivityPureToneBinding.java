/*
 * Wraps the views of the activity_pure_tone layout in typed final fields, so callers reach each
 * view through this object instead of looking it up by id. Both inflate overloads build the layout
 * and pass its root to bind. bind looks up all seventeen child views by id in a fixed order and
 * passes them, with the root, to the private constructor. If any lookup returns null, bind throws
 * a NullPointerException that names that id, so every public field of a finished binding is
 * non-null.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jallatra.clear.R;
import com.jallatra.clear.diy.MoreCircleProgressBar;

public final class ActivityPureToneBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout; it is private and reached only
   * through getRoot, and it is not one of the children looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final Button canHearBt;

  @NonNull
  public final Button cannotHearBt;

  @NonNull
  public final TextView centerTitleTv;

  /**
   * Found by id below the root, so this is a different ConstraintLayout from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView leftTitleTv;

  @NonNull
  public final TextView lineTv2;

  @NonNull
  public final MoreCircleProgressBar moreCircleProgressBar;

  @NonNull
  public final ImageView nextBt;

  @NonNull
  public final ImageView preBt;

  @NonNull
  public final TextView pureAudioFrequencyTv;

  @NonNull
  public final TextView pureToneVolumeTv;

  @NonNull
  public final TextView reStartBt;

  @NonNull
  public final TextView rightTitleTv;

  @NonNull
  public final TextView tip;

  @NonNull
  public final AppBarLayout titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after
   * null-checking every argument.
   */
  private ActivityPureToneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull Button canHearBt, @NonNull Button cannotHearBt,
      @NonNull TextView centerTitleTv, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView leftTitleTv, @NonNull TextView lineTv2,
      @NonNull MoreCircleProgressBar moreCircleProgressBar, @NonNull ImageView nextBt,
      @NonNull ImageView preBt, @NonNull TextView pureAudioFrequencyTv,
      @NonNull TextView pureToneVolumeTv, @NonNull TextView reStartBt,
      @NonNull TextView rightTitleTv, @NonNull TextView tip, @NonNull AppBarLayout titleView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.canHearBt = canHearBt;
    this.cannotHearBt = cannotHearBt;
    this.centerTitleTv = centerTitleTv;
    this.constraintLayout = constraintLayout;
    this.leftTitleTv = leftTitleTv;
    this.lineTv2 = lineTv2;
    this.moreCircleProgressBar = moreCircleProgressBar;
    this.nextBt = nextBt;
    this.preBt = preBt;
    this.pureAudioFrequencyTv = pureAudioFrequencyTv;
    this.pureToneVolumeTv = pureToneVolumeTv;
    this.reStartBt = reStartBt;
    this.rightTitleTv = rightTitleTv;
    this.tip = tip;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root layout itself, the parent of every field's view, for callers that need the
    // whole hierarchy rather than one child.
    return rootView;
  }

  @NonNull
  public static ActivityPureToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPureToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent can supply
    // layout params while the call still returns the layout root and not the parent; the add is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_pure_tone, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout without one of the required ids fails here at
    // inflation rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityPureToneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the id that failed,
    // skipping the constructor; the block can only be left normally through its return.
    missingId: {
      // id is assigned before each lookup so that its value names the view that came back null.
      // The lookups run in declaration order, so if several views are missing only the first one
      // is reported, starting with bottomView.
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.canHearBt;
      Button canHearBt = ViewBindings.findChildViewById(rootView, id);
      if (canHearBt == null) {
        break missingId;
      }

      id = R.id.cannotHearBt;
      Button cannotHearBt = ViewBindings.findChildViewById(rootView, id);
      if (cannotHearBt == null) {
        break missingId;
      }

      id = R.id.centerTitleTv;
      TextView centerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.leftTitleTv;
      TextView leftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTitleTv == null) {
        break missingId;
      }

      id = R.id.lineTv2;
      TextView lineTv2 = ViewBindings.findChildViewById(rootView, id);
      if (lineTv2 == null) {
        break missingId;
      }

      id = R.id.moreCircleProgressBar;
      MoreCircleProgressBar moreCircleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moreCircleProgressBar == null) {
        break missingId;
      }

      id = R.id.nextBt;
      ImageView nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.preBt;
      ImageView preBt = ViewBindings.findChildViewById(rootView, id);
      if (preBt == null) {
        break missingId;
      }

      id = R.id.pureAudioFrequencyTv;
      TextView pureAudioFrequencyTv = ViewBindings.findChildViewById(rootView, id);
      if (pureAudioFrequencyTv == null) {
        break missingId;
      }

      id = R.id.pureToneVolumeTv;
      TextView pureToneVolumeTv = ViewBindings.findChildViewById(rootView, id);
      if (pureToneVolumeTv == null) {
        break missingId;
      }

      id = R.id.reStartBt;
      TextView reStartBt = ViewBindings.findChildViewById(rootView, id);
      if (reStartBt == null) {
        break missingId;
      }

      id = R.id.rightTitleTv;
      TextView rightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTv == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppBarLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views; the cast throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityPureToneBinding((ConstraintLayout) rootView, bottomView, canHearBt,
          cannotHearBt, centerTitleTv, constraintLayout, leftTitleTv, lineTv2, moreCircleProgressBar,
          nextBt, preBt, pureAudioFrequencyTv, pureToneVolumeTv, reStartBt, rightTitleTv, tip,
          titleView, toolbar);
    }
    // getResourceName turns the numeric id into a "package:id/name" string. For example, a layout
    // without tip passes all earlier checks, breaks at tip, and ends here with "Missing required
    // view with ID: <package>:id/tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
