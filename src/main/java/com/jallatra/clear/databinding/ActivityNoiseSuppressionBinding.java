/*
 * Binds the views of the activity_noise_suppression layout into one object whose public final
 * fields hold typed references to them. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which finds
 * every required view by id in alphabetical order of id name. It then wraps the title view in its
 * own TitleViewBinding and only after that calls the private constructor. The result is all or
 * nothing: if any id is absent, bind throws before an object exists, so a built instance never
 * holds a null field.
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

import com.jallatra.clear.R;

public final class ActivityNoiseSuppressionBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed only through getRoot; bind casts it
   * to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four setting groups share one shape: a ConstraintLayout container, an AppCompatSeekBar, a
   * TextView ending in Tv and one ending in ValueTv, all with the same name prefix. This is the
   * container of the impact group.
   */
  @NonNull
  public final ConstraintLayout impactNoiseSuppressionDegreeLevelLayout;

  @NonNull
  public final AppCompatSeekBar impactNoiseSuppressionDegreeLevelSeekBar;

  @NonNull
  public final TextView impactNoiseSuppressionDegreeLevelTv;

  @NonNull
  public final TextView impactNoiseSuppressionDegreeLevelValueTv;

  /**
   * maxTagL1 to maxTagL4 and minTagL1 to minTagL4 are plain TextViews, looked up the same way as
   * the rest, and bind fails if any one of them is missing.
   */
  @NonNull
  public final TextView maxTagL1;

  @NonNull
  public final TextView maxTagL2;

  @NonNull
  public final TextView maxTagL3;

  @NonNull
  public final TextView maxTagL4;

  @NonNull
  public final TextView minTagL1;

  @NonNull
  public final TextView minTagL2;

  @NonNull
  public final TextView minTagL3;

  @NonNull
  public final TextView minTagL4;

  /**
   * The noiseSuppressionLevel group follows the same container, seek bar and two TextView pattern
   * as the impact group above.
   */
  @NonNull
  public final ConstraintLayout noiseSuppressionLevelLayout;

  @NonNull
  public final AppCompatSeekBar noiseSuppressionLevelSeekBar;

  @NonNull
  public final TextView noiseSuppressionLevelTv;

  @NonNull
  public final TextView noiseSuppressionLevelValueTv;

  /**
   * The two shock groups, Duration and Sensitivity, also follow the four-view pattern, each under
   * its own id prefix.
   */
  @NonNull
  public final ConstraintLayout shockNoiseSuppressionDurationLevelLayout;

  @NonNull
  public final AppCompatSeekBar shockNoiseSuppressionDurationLevelSeekBar;

  @NonNull
  public final TextView shockNoiseSuppressionDurationLevelTv;

  @NonNull
  public final TextView shockNoiseSuppressionDurationLevelValueTv;

  @NonNull
  public final ConstraintLayout shockNoiseSuppressionSensitivityLevelLayout;

  @NonNull
  public final AppCompatSeekBar shockNoiseSuppressionSensitivityLevelSeekBar;

  @NonNull
  public final TextView shockNoiseSuppressionSensitivityLevelTv;

  @NonNull
  public final TextView shockNoiseSuppressionSensitivityLevelValueTv;

  /**
   * Not a raw view: bind passes the view found under R.id.titleView to TitleViewBinding.bind, and
   * callers reach the title's children through this nested binding.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. Many parameters
   * share the type TextView, so swapping two of them in bind's call still compiles yet wires the
   * wrong views; keep that call in step with this parameter list.
   */
  private ActivityNoiseSuppressionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout impactNoiseSuppressionDegreeLevelLayout,
      @NonNull AppCompatSeekBar impactNoiseSuppressionDegreeLevelSeekBar,
      @NonNull TextView impactNoiseSuppressionDegreeLevelTv,
      @NonNull TextView impactNoiseSuppressionDegreeLevelValueTv, @NonNull TextView maxTagL1,
      @NonNull TextView maxTagL2, @NonNull TextView maxTagL3, @NonNull TextView maxTagL4,
      @NonNull TextView minTagL1, @NonNull TextView minTagL2, @NonNull TextView minTagL3,
      @NonNull TextView minTagL4, @NonNull ConstraintLayout noiseSuppressionLevelLayout,
      @NonNull AppCompatSeekBar noiseSuppressionLevelSeekBar,
      @NonNull TextView noiseSuppressionLevelTv, @NonNull TextView noiseSuppressionLevelValueTv,
      @NonNull ConstraintLayout shockNoiseSuppressionDurationLevelLayout,
      @NonNull AppCompatSeekBar shockNoiseSuppressionDurationLevelSeekBar,
      @NonNull TextView shockNoiseSuppressionDurationLevelTv,
      @NonNull TextView shockNoiseSuppressionDurationLevelValueTv,
      @NonNull ConstraintLayout shockNoiseSuppressionSensitivityLevelLayout,
      @NonNull AppCompatSeekBar shockNoiseSuppressionSensitivityLevelSeekBar,
      @NonNull TextView shockNoiseSuppressionSensitivityLevelTv,
      @NonNull TextView shockNoiseSuppressionSensitivityLevelValueTv,
      @NonNull TitleViewBinding titleView) {
    // Each argument is stored as given with no checks; the fields are final, so a binding never
    // points at other views after construction.
    this.rootView = rootView;
    this.impactNoiseSuppressionDegreeLevelLayout = impactNoiseSuppressionDegreeLevelLayout;
    this.impactNoiseSuppressionDegreeLevelSeekBar = impactNoiseSuppressionDegreeLevelSeekBar;
    this.impactNoiseSuppressionDegreeLevelTv = impactNoiseSuppressionDegreeLevelTv;
    this.impactNoiseSuppressionDegreeLevelValueTv = impactNoiseSuppressionDegreeLevelValueTv;
    this.maxTagL1 = maxTagL1;
    this.maxTagL2 = maxTagL2;
    this.maxTagL3 = maxTagL3;
    this.maxTagL4 = maxTagL4;
    this.minTagL1 = minTagL1;
    this.minTagL2 = minTagL2;
    this.minTagL3 = minTagL3;
    this.minTagL4 = minTagL4;
    this.noiseSuppressionLevelLayout = noiseSuppressionLevelLayout;
    this.noiseSuppressionLevelSeekBar = noiseSuppressionLevelSeekBar;
    this.noiseSuppressionLevelTv = noiseSuppressionLevelTv;
    this.noiseSuppressionLevelValueTv = noiseSuppressionLevelValueTv;
    this.shockNoiseSuppressionDurationLevelLayout = shockNoiseSuppressionDurationLevelLayout;
    this.shockNoiseSuppressionDurationLevelSeekBar = shockNoiseSuppressionDurationLevelSeekBar;
    this.shockNoiseSuppressionDurationLevelTv = shockNoiseSuppressionDurationLevelTv;
    this.shockNoiseSuppressionDurationLevelValueTv = shockNoiseSuppressionDurationLevelValueTv;
    this.shockNoiseSuppressionSensitivityLevelLayout = shockNoiseSuppressionSensitivityLevelLayout;
    this.shockNoiseSuppressionSensitivityLevelSeekBar = shockNoiseSuppressionSensitivityLevelSeekBar;
    this.shockNoiseSuppressionSensitivityLevelTv = shockNoiseSuppressionSensitivityLevelTv;
    this.shockNoiseSuppressionSensitivityLevelValueTv = shockNoiseSuppressionSensitivityLevelValueTv;
    this.titleView = titleView;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the View return type declared by
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater builds no layout params for the root from a
   * container; use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityNoiseSuppressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseSuppressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // always false so the returned view is the layout root rather than the parent. Attachment is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_noise_suppression, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check runs whether or not the view was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseSuppressionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still holding
    // the missing view's id. Full success returns from inside the block, so the code after it runs
    // only on failure. Example: if maxTagL3 is absent, the first six lookups succeed, id is
    // R.id.maxTagL3 at the break, and the exception names that resource.
    missingId: {
      id = R.id.impactNoiseSuppressionDegreeLevelLayout;
      // findChildViewById is generic, so its result is assigned straight to the field's type; a
      // view with this id but of another class fails with ClassCastException at this assignment,
      // not at the null check.
      ConstraintLayout impactNoiseSuppressionDegreeLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (impactNoiseSuppressionDegreeLevelLayout == null) {
        break missingId;
      }

      id = R.id.impactNoiseSuppressionDegreeLevelSeekBar;
      AppCompatSeekBar impactNoiseSuppressionDegreeLevelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (impactNoiseSuppressionDegreeLevelSeekBar == null) {
        break missingId;
      }

      id = R.id.impactNoiseSuppressionDegreeLevelTv;
      TextView impactNoiseSuppressionDegreeLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (impactNoiseSuppressionDegreeLevelTv == null) {
        break missingId;
      }

      id = R.id.impactNoiseSuppressionDegreeLevelValueTv;
      TextView impactNoiseSuppressionDegreeLevelValueTv = ViewBindings.findChildViewById(rootView, id);
      if (impactNoiseSuppressionDegreeLevelValueTv == null) {
        break missingId;
      }

      id = R.id.maxTagL1;
      TextView maxTagL1 = ViewBindings.findChildViewById(rootView, id);
      if (maxTagL1 == null) {
        break missingId;
      }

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

      id = R.id.maxTagL4;
      TextView maxTagL4 = ViewBindings.findChildViewById(rootView, id);
      if (maxTagL4 == null) {
        break missingId;
      }

      id = R.id.minTagL1;
      TextView minTagL1 = ViewBindings.findChildViewById(rootView, id);
      if (minTagL1 == null) {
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

      id = R.id.minTagL4;
      TextView minTagL4 = ViewBindings.findChildViewById(rootView, id);
      if (minTagL4 == null) {
        break missingId;
      }

      id = R.id.noiseSuppressionLevelLayout;
      ConstraintLayout noiseSuppressionLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (noiseSuppressionLevelLayout == null) {
        break missingId;
      }

      id = R.id.noiseSuppressionLevelSeekBar;
      AppCompatSeekBar noiseSuppressionLevelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (noiseSuppressionLevelSeekBar == null) {
        break missingId;
      }

      id = R.id.noiseSuppressionLevelTv;
      TextView noiseSuppressionLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (noiseSuppressionLevelTv == null) {
        break missingId;
      }

      id = R.id.noiseSuppressionLevelValueTv;
      TextView noiseSuppressionLevelValueTv = ViewBindings.findChildViewById(rootView, id);
      if (noiseSuppressionLevelValueTv == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionDurationLevelLayout;
      ConstraintLayout shockNoiseSuppressionDurationLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionDurationLevelLayout == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionDurationLevelSeekBar;
      AppCompatSeekBar shockNoiseSuppressionDurationLevelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionDurationLevelSeekBar == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionDurationLevelTv;
      TextView shockNoiseSuppressionDurationLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionDurationLevelTv == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionDurationLevelValueTv;
      TextView shockNoiseSuppressionDurationLevelValueTv = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionDurationLevelValueTv == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionSensitivityLevelLayout;
      ConstraintLayout shockNoiseSuppressionSensitivityLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionSensitivityLevelLayout == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionSensitivityLevelSeekBar;
      AppCompatSeekBar shockNoiseSuppressionSensitivityLevelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionSensitivityLevelSeekBar == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionSensitivityLevelTv;
      TextView shockNoiseSuppressionSensitivityLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionSensitivityLevelTv == null) {
        break missingId;
      }

      id = R.id.shockNoiseSuppressionSensitivityLevelValueTv;
      TextView shockNoiseSuppressionSensitivityLevelValueTv = ViewBindings.findChildViewById(rootView, id);
      if (shockNoiseSuppressionSensitivityLevelValueTv == null) {
        break missingId;
      }

      // The title lookup comes last in the order, so a layout missing both a tag view and the
      // title reports the tag view.
      id = R.id.titleView;
      // Kept as a plain View because it is only handed to TitleViewBinding.bind and never stored
      // itself.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view, and it
      // runs before the outer object is built.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityNoiseSuppressionBinding((LinearLayout) rootView,
          impactNoiseSuppressionDegreeLevelLayout, impactNoiseSuppressionDegreeLevelSeekBar,
          impactNoiseSuppressionDegreeLevelTv, impactNoiseSuppressionDegreeLevelValueTv, maxTagL1,
          maxTagL2, maxTagL3, maxTagL4, minTagL1, minTagL2, minTagL3, minTagL4,
          noiseSuppressionLevelLayout, noiseSuppressionLevelSeekBar, noiseSuppressionLevelTv,
          noiseSuppressionLevelValueTv, shockNoiseSuppressionDurationLevelLayout,
          shockNoiseSuppressionDurationLevelSeekBar, shockNoiseSuppressionDurationLevelTv,
          shockNoiseSuppressionDurationLevelValueTv, shockNoiseSuppressionSensitivityLevelLayout,
          shockNoiseSuppressionSensitivityLevelSeekBar, shockNoiseSuppressionSensitivityLevelTv,
          shockNoiseSuppressionSensitivityLevelValueTv, binding_titleView);
    }
    // Reached only through a break, so id names the first missing view and later views are never
    // checked; getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
