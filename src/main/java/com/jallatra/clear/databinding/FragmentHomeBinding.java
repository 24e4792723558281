/*
 * Binds the fragment_home layout to typed fields for its fifteen required child views and the
 * root. Either inflate path ends in bind, which resolves the children one after another in a fixed
 * order. It builds the object through the private constructor only when every lookup succeeds; the
 * first failure stops the search and is reported by resource name. The title section is stored as
 * a TitleViewBinding made from the found view, and the view at volumeSeekbar's id must be a
 * MyVerticalSeekBar.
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
import com.jallatra.clear.diy.MyVerticalSeekBar;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout leftEarEmojiView;

  @NonNull
  public final TextView leftEarTv;

  @NonNull
  public final LinearLayout leftHearState;

  @NonNull
  public final TextView lineTv1;

  @NonNull
  public final TextView lineTv2;

  @NonNull
  public final TextView modeChangeBt;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final LinearLayout rightEarEmojiView;

  @NonNull
  public final TextView rightEarTv;

  @NonNull
  public final LinearLayout rightHearState;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final LinearLayout topEarView;

  @NonNull
  public final MyVerticalSeekBar volumeSeekbar;

  @NonNull
  public final TextView volumeTv;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout leftEarEmojiView,
      @NonNull TextView leftEarTv, @NonNull LinearLayout leftHearState, @NonNull TextView lineTv1,
      @NonNull TextView lineTv2, @NonNull TextView modeChangeBt, @NonNull TextView modeTv,
      @NonNull LinearLayout rightEarEmojiView, @NonNull TextView rightEarTv,
      @NonNull LinearLayout rightHearState, @NonNull TitleViewBinding titleView,
      @NonNull LinearLayout topEarView, @NonNull MyVerticalSeekBar volumeSeekbar,
      @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.leftEarEmojiView = leftEarEmojiView;
    this.leftEarTv = leftEarTv;
    this.leftHearState = leftHearState;
    this.lineTv1 = lineTv1;
    this.lineTv2 = lineTv2;
    this.modeChangeBt = modeChangeBt;
    this.modeTv = modeTv;
    this.rightEarEmojiView = rightEarEmojiView;
    this.rightEarTv = rightEarTv;
    this.rightHearState = rightHearState;
    this.titleView = titleView;
    this.topEarView = topEarView;
    this.volumeSeekbar = volumeSeekbar;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, already cast; when created by inflate this is the outermost
    // view of fragment_home.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached root with no parent-derived layout params; callers that need those
    // params use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root; with true it would return
    // parent, and bind would receive parent instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the message names only
      // the earliest one, here constraintLayout if it is absent.
      id = R.id.constraintLayout;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException on this assignment rather than returning null.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.leftEarEmojiView;
      LinearLayout leftEarEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (leftEarEmojiView == null) {
        break missingId;
      }

      id = R.id.leftEarTv;
      TextView leftEarTv = ViewBindings.findChildViewById(rootView, id);
      if (leftEarTv == null) {
        break missingId;
      }

      id = R.id.leftHearState;
      LinearLayout leftHearState = ViewBindings.findChildViewById(rootView, id);
      if (leftHearState == null) {
        break missingId;
      }

      id = R.id.lineTv1;
      TextView lineTv1 = ViewBindings.findChildViewById(rootView, id);
      if (lineTv1 == null) {
        break missingId;
      }

      id = R.id.lineTv2;
      TextView lineTv2 = ViewBindings.findChildViewById(rootView, id);
      if (lineTv2 == null) {
        break missingId;
      }

      id = R.id.modeChangeBt;
      TextView modeChangeBt = ViewBindings.findChildViewById(rootView, id);
      if (modeChangeBt == null) {
        break missingId;
      }

      id = R.id.modeTv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.rightEarEmojiView;
      LinearLayout rightEarEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (rightEarEmojiView == null) {
        break missingId;
      }

      id = R.id.rightEarTv;
      TextView rightEarTv = ViewBindings.findChildViewById(rootView, id);
      if (rightEarTv == null) {
        break missingId;
      }

      id = R.id.rightHearState;
      LinearLayout rightHearState = ViewBindings.findChildViewById(rootView, id);
      if (rightHearState == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Bound right after it is found, so any exception from TitleViewBinding.bind is thrown
      // before topEarView and the later ids are checked.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.topEarView;
      LinearLayout topEarView = ViewBindings.findChildViewById(rootView, id);
      if (topEarView == null) {
        break missingId;
      }

      id = R.id.volumeSeekbar;
      MyVerticalSeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      id = R.id.volumeTv;
      TextView volumeTv = ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs the view itself to be a
      // ConstraintLayout; otherwise ClassCastException is thrown after every child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, constraintLayout,
          leftEarEmojiView, leftEarTv, leftHearState, lineTv1, lineTv2, modeChangeBt, modeTv,
          rightEarEmojiView, rightEarTv, rightHearState, binding_titleView, topEarView,
          volumeSeekbar, volumeTv);
    }
    // Turns the numeric id into its resource name, e.g. "com.jallatra.clear:id/volumeTv", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached by a break, so id still holds the value set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
