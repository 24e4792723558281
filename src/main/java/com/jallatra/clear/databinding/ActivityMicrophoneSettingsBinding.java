/*
 * Binds the activity_microphone_settings layout, whose root must be a LinearLayout, to eleven
 * required child views. One of them is an included title bar, which gets its own TitleViewBinding.
 * inflate builds the tree and calls bind, which looks up each id in a fixed order and stops at the
 * first absent view, throwing NullPointerException with that id's resource name. Every field is
 * non-null, so after a successful bind callers need no null checks.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.jallatra.clear.R;

public final class ActivityMicrophoneSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxTag;

  @NonNull
  public final ConstraintLayout microphoneSelectionLayout;

  @NonNull
  public final ConstraintLayout microphoneSpacingDoubleLayout;

  @NonNull
  public final AppCompatSeekBar microphoneSpacingDoubleSeekBar;

  @NonNull
  public final TextView microphoneSpacingDoubleTv;

  @NonNull
  public final TextView microphoneSpacingDoubleValueTv;

  @NonNull
  public final ConstraintLayout microphoneSpacingSingleLayout;

  @NonNull
  public final TextView microphoneSpacingSingleValueTv;

  @NonNull
  public final TextView minTag;

  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  /**
   * Holds a nested binding rather than a view; the title bar's own children are reached through
   * it, and its root is the view found under id titleView.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Only bind calls this, and the argument order must match that call: TextView and
   * ConstraintLayout arguments sit side by side, so swapping two would still compile but wire the
   * wrong views.
   */
  private ActivityMicrophoneSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maxTag, @NonNull ConstraintLayout microphoneSelectionLayout,
      @NonNull ConstraintLayout microphoneSpacingDoubleLayout,
      @NonNull AppCompatSeekBar microphoneSpacingDoubleSeekBar,
      @NonNull TextView microphoneSpacingDoubleTv,
      @NonNull TextView microphoneSpacingDoubleValueTv,
      @NonNull ConstraintLayout microphoneSpacingSingleLayout,
      @NonNull TextView microphoneSpacingSingleValueTv, @NonNull TextView minTag,
      @NonNull SegmentTabLayout segmentTabLayout, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.maxTag = maxTag;
    this.microphoneSelectionLayout = microphoneSelectionLayout;
    this.microphoneSpacingDoubleLayout = microphoneSpacingDoubleLayout;
    this.microphoneSpacingDoubleSeekBar = microphoneSpacingDoubleSeekBar;
    this.microphoneSpacingDoubleTv = microphoneSpacingDoubleTv;
    this.microphoneSpacingDoubleValueTv = microphoneSpacingDoubleValueTv;
    this.microphoneSpacingSingleLayout = microphoneSpacingSingleLayout;
    this.microphoneSpacingSingleValueTv = microphoneSpacingSingleValueTv;
    this.minTag = minTag;
    this.segmentTabLayout = segmentTabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicrophoneSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicrophoneSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view the layout's root;
    // parent only supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_microphone_settings, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicrophoneSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names exactly the missing view. For
    // example, if maxTag and microphoneSelectionLayout are found but microphoneSpacingDoubleLayout
    // is not, the message names microphoneSpacingDoubleLayout and the later ids are never checked.
    missingId: {
      id = R.id.maxTag;
      TextView maxTag = ViewBindings.findChildViewById(rootView, id);
      if (maxTag == null) {
        break missingId;
      }

      id = R.id.microphoneSelectionLayout;
      ConstraintLayout microphoneSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSelectionLayout == null) {
        break missingId;
      }

      id = R.id.microphoneSpacingDoubleLayout;
      ConstraintLayout microphoneSpacingDoubleLayout = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSpacingDoubleLayout == null) {
        break missingId;
      }

      id = R.id.microphoneSpacingDoubleSeekBar;
      AppCompatSeekBar microphoneSpacingDoubleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSpacingDoubleSeekBar == null) {
        break missingId;
      }

      id = R.id.microphoneSpacingDoubleTv;
      TextView microphoneSpacingDoubleTv = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSpacingDoubleTv == null) {
        break missingId;
      }

      id = R.id.microphoneSpacingDoubleValueTv;
      TextView microphoneSpacingDoubleValueTv = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSpacingDoubleValueTv == null) {
        break missingId;
      }

      id = R.id.microphoneSpacingSingleLayout;
      ConstraintLayout microphoneSpacingSingleLayout = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSpacingSingleLayout == null) {
        break missingId;
      }

      id = R.id.microphoneSpacingSingleValueTv;
      TextView microphoneSpacingSingleValueTv = ViewBindings.findChildViewById(rootView, id);
      if (microphoneSpacingSingleValueTv == null) {
        break missingId;
      }

      id = R.id.minTag;
      TextView minTag = ViewBindings.findChildViewById(rootView, id);
      if (minTag == null) {
        break missingId;
      }

      id = R.id.segmentTabLayout;
      SegmentTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Looked up as a plain View; its typed children are resolved by TitleViewBinding.bind below.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after the null check, so TitleViewBinding.bind never receives null here.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast throws ClassCastException if the layout root is not a LinearLayout; it runs only
      // after every required child was found.
      return new ActivityMicrophoneSettingsBinding((LinearLayout) rootView, maxTag,
          microphoneSelectionLayout, microphoneSpacingDoubleLayout, microphoneSpacingDoubleSeekBar,
          microphoneSpacingDoubleTv, microphoneSpacingDoubleValueTv, microphoneSpacingSingleLayout,
          microphoneSpacingSingleValueTv, minTag, segmentTabLayout, binding_titleView);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
