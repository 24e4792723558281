/*
 * Binds the activity_howling_suppression layout, whose root is a LinearLayout, to typed fields:
 * three ConstraintLayout containers, two seek bars each with a label and a value text view, min
 * and max tag texts for L2 and L3, a SegmentTabLayout from the flyco tab library, and a nested
 * title view binding. The inflate overloads build the tree and hand its root to bind. bind
 * resolves each id in turn and returns an instance only if all of them are found; otherwise it
 * throws. Once construction completes, every field is final and non-null.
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

/**
 * The constructor is private, so the static inflate and bind methods are the only ways to get an
 * instance, and getRoot exposes the root.
 */
public final class ActivityHowlingSuppressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Level 1 is a single container with no seek bar or value text, whereas levels 2 and 3 each have
   * a container, a seek bar, a label and a value text view.
   */
  @NonNull
  public final ConstraintLayout howlingSuppressionLevel1;

  @NonNull
  public final ConstraintLayout howlingSuppressionLevel2Layout;

  @NonNull
  public final AppCompatSeekBar howlingSuppressionLevel2SeekBar;

  @NonNull
  public final TextView howlingSuppressionLevel2Tv;

  @NonNull
  public final TextView howlingSuppressionLevel2ValueTv;

  @NonNull
  public final ConstraintLayout howlingSuppressionLevel3Layout;

  @NonNull
  public final AppCompatSeekBar howlingSuppressionLevel3SeekBar;

  @NonNull
  public final TextView howlingSuppressionLevel3Tv;

  @NonNull
  public final TextView howlingSuppressionLevel3ValueTv;

  /**
   * Min and max tag texts come in one pair for each seek bar level, L2 and L3.
   */
  @NonNull
  public final TextView maxTagL2;

  @NonNull
  public final TextView maxTagL3;

  @NonNull
  public final TextView minTagL2;

  @NonNull
  public final TextView minTagL3;

  /**
   * If the view with this id is of another class, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Only stores references; the order of arguments here must match the constructor call at the end
   * of bind.
   */
  private ActivityHowlingSuppressionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout howlingSuppressionLevel1,
      @NonNull ConstraintLayout howlingSuppressionLevel2Layout,
      @NonNull AppCompatSeekBar howlingSuppressionLevel2SeekBar,
      @NonNull TextView howlingSuppressionLevel2Tv,
      @NonNull TextView howlingSuppressionLevel2ValueTv,
      @NonNull ConstraintLayout howlingSuppressionLevel3Layout,
      @NonNull AppCompatSeekBar howlingSuppressionLevel3SeekBar,
      @NonNull TextView howlingSuppressionLevel3Tv,
      @NonNull TextView howlingSuppressionLevel3ValueTv, @NonNull TextView maxTagL2,
      @NonNull TextView maxTagL3, @NonNull TextView minTagL2, @NonNull TextView minTagL3,
      @NonNull SegmentTabLayout segmentTabLayout, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.howlingSuppressionLevel1 = howlingSuppressionLevel1;
    this.howlingSuppressionLevel2Layout = howlingSuppressionLevel2Layout;
    this.howlingSuppressionLevel2SeekBar = howlingSuppressionLevel2SeekBar;
    this.howlingSuppressionLevel2Tv = howlingSuppressionLevel2Tv;
    this.howlingSuppressionLevel2ValueTv = howlingSuppressionLevel2ValueTv;
    this.howlingSuppressionLevel3Layout = howlingSuppressionLevel3Layout;
    this.howlingSuppressionLevel3SeekBar = howlingSuppressionLevel3SeekBar;
    this.howlingSuppressionLevel3Tv = howlingSuppressionLevel3Tv;
    this.howlingSuppressionLevel3ValueTv = howlingSuppressionLevel3ValueTv;
    this.maxTagL2 = maxTagL2;
    this.maxTagL3 = maxTagL3;
    this.minTagL2 = minTagL2;
    this.minTagL3 = minTagL3;
    this.segmentTabLayout = segmentTabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowlingSuppressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowlingSuppressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the following lines, so root
    // stays the layout's own root and not parent.
    View root = inflater.inflate(R.layout.activity_howling_suppression, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fifteen ids in order, with the title view last; the root must be a LinearLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static ActivityHowlingSuppressionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.howlingSuppressionLevel1;
      ConstraintLayout howlingSuppressionLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel1 == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel2Layout;
      ConstraintLayout howlingSuppressionLevel2Layout = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel2Layout == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel2SeekBar;
      AppCompatSeekBar howlingSuppressionLevel2SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel2SeekBar == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel2Tv;
      TextView howlingSuppressionLevel2Tv = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel2Tv == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel2ValueTv;
      TextView howlingSuppressionLevel2ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel2ValueTv == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel3Layout;
      ConstraintLayout howlingSuppressionLevel3Layout = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel3Layout == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel3SeekBar;
      AppCompatSeekBar howlingSuppressionLevel3SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel3SeekBar == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel3Tv;
      TextView howlingSuppressionLevel3Tv = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel3Tv == null) {
        break missingId;
      }

      id = R.id.howlingSuppressionLevel3ValueTv;
      TextView howlingSuppressionLevel3ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (howlingSuppressionLevel3ValueTv == null) {
        break missingId;
      }

      // Max tags are looked up before min tags, so if maxTagL3 and minTagL2 are both missing, the
      // message names maxTagL3.
      id = R.id.maxTagL2;
      TextView maxTagL2 = ViewBindings.findChildViewById(rootView, id);
      if (maxTagL2 == null) {
        break missingId;
      }

      id = R.id.maxTagL3;
      TextView maxTagL3 = ViewBindings.findChildViewById(rootView, id);
      if (maxTagL3 == null) {
        break missingId;
      }

      id = R.id.minTagL2;
      TextView minTagL2 = ViewBindings.findChildViewById(rootView, id);
      if (minTagL2 == null) {
        break missingId;
      }

      id = R.id.minTagL3;
      TextView minTagL3 = ViewBindings.findChildViewById(rootView, id);
      if (minTagL3 == null) {
        break missingId;
      }

      id = R.id.segmentTabLayout;
      SegmentTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title layout's own children are resolved by TitleViewBinding.bind, and anything it
      // throws propagates out of this bind.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // Reached only if no break was taken, so every argument here is non-null.
      return new ActivityHowlingSuppressionBinding((LinearLayout) rootView,
          howlingSuppressionLevel1, howlingSuppressionLevel2Layout, howlingSuppressionLevel2SeekBar,
          howlingSuppressionLevel2Tv, howlingSuppressionLevel2ValueTv,
          howlingSuppressionLevel3Layout, howlingSuppressionLevel3SeekBar,
          howlingSuppressionLevel3Tv, howlingSuppressionLevel3ValueTv, maxTagL2, maxTagL3, minTagL2,
          minTagL3, segmentTabLayout, binding_titleView);
    }
    // Resolves the id that was stored before the failing lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
