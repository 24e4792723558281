/*
 * Binds the views of the activity_companding_settings layout, rooted at a LinearLayout, to final
 * fields so a screen can read and update them without searching by id. Most fields form four
 * parallel groups, each a ConstraintLayout, a seek bar, a label and a value text. Alongside them
 * sit an analog-gain pair, min and max text views and a nested title binding. Either inflate
 * overload builds the tree and passes its root to bind, which finds each required child, wraps the
 * title view in a TitleViewBinding and calls the private constructor, or throws a
 * NullPointerException naming the first missing id.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityCompandingSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four groups built the same way: a ConstraintLayout, an AppCompatSeekBar, a label
   * TextView and a separate value TextView. The agco, post-stage and pre-stage groups repeat that
   * shape. Changing one view's type means changing its field, its constructor parameter and its
   * local in bind together.
   */
  @NonNull
  public final ConstraintLayout agciCompressionParametersLayout;

  @NonNull
  public final AppCompatSeekBar agciCompressionParametersSeekBar;

  @NonNull
  public final TextView agciCompressionParametersTv;

  @NonNull
  public final TextView agciCompressionParametersValueTv;

  @NonNull
  public final ConstraintLayout agcoCompressionParametersLayout;

  @NonNull
  public final AppCompatSeekBar agcoCompressionParametersSeekBar;

  @NonNull
  public final TextView agcoCompressionParametersTv;

  @NonNull
  public final TextView agcoCompressionParametersValueTv;

  /**
   * Unlike the four seek-bar groups, the analog gain has only a container and a single TextView
   * bound here, with no seek bar or value text.
   */
  @NonNull
  public final ConstraintLayout analogGainLayout;

  @NonNull
  public final TextView analogGainTv;

  /**
   * The only image field. Its suffix is 1, while the min and max text views below run from L2 to
   * L5, so no L1 text view is bound.
   */
  @NonNull
  public final ImageView imgTag1;

  /**
   * Paired by suffix with minTagL2; there are four max and four min text views in all, one of each
   * for L2, L3, L4 and L5.
   */
  @NonNull
  public final TextView maxTagL2;

  @NonNull
  public final TextView maxTagL3;

  @NonNull
  public final TextView maxTagL4;

  @NonNull
  public final TextView maxTagL5;

  @NonNull
  public final TextView minTagL2;

  @NonNull
  public final TextView minTagL3;

  @NonNull
  public final TextView minTagL4;

  @NonNull
  public final TextView minTagL5;

  @NonNull
  public final ConstraintLayout postStageDigitalGainLayout;

  @NonNull
  public final AppCompatSeekBar postStageDigitalGainSeekBar;

  @NonNull
  public final TextView postStageDigitalGainTv;

  @NonNull
  public final TextView postStageDigitalGainValueTv;

  @NonNull
  public final ConstraintLayout preStageDigitalGainLayout;

  @NonNull
  public final AppCompatSeekBar preStageDigitalGainSeekBar;

  @NonNull
  public final TextView preStageDigitalGainTv;

  @NonNull
  public final TextView preStageDigitalGainValueTv;

  /**
   * A nested binding for the included title view rather than a view; its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Private and free of checks: it relies on bind to have rejected every null, and it is the only
   * place the final fields are assigned.
   */
  private ActivityCompandingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout agciCompressionParametersLayout,
      @NonNull AppCompatSeekBar agciCompressionParametersSeekBar,
      @NonNull TextView agciCompressionParametersTv,
      @NonNull TextView agciCompressionParametersValueTv,
      @NonNull ConstraintLayout agcoCompressionParametersLayout,
      @NonNull AppCompatSeekBar agcoCompressionParametersSeekBar,
      @NonNull TextView agcoCompressionParametersTv,
      @NonNull TextView agcoCompressionParametersValueTv,
      @NonNull ConstraintLayout analogGainLayout, @NonNull TextView analogGainTv,
      @NonNull ImageView imgTag1, @NonNull TextView maxTagL2, @NonNull TextView maxTagL3,
      @NonNull TextView maxTagL4, @NonNull TextView maxTagL5, @NonNull TextView minTagL2,
      @NonNull TextView minTagL3, @NonNull TextView minTagL4, @NonNull TextView minTagL5,
      @NonNull ConstraintLayout postStageDigitalGainLayout,
      @NonNull AppCompatSeekBar postStageDigitalGainSeekBar,
      @NonNull TextView postStageDigitalGainTv, @NonNull TextView postStageDigitalGainValueTv,
      @NonNull ConstraintLayout preStageDigitalGainLayout,
      @NonNull AppCompatSeekBar preStageDigitalGainSeekBar, @NonNull TextView preStageDigitalGainTv,
      @NonNull TextView preStageDigitalGainValueTv, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.agciCompressionParametersLayout = agciCompressionParametersLayout;
    this.agciCompressionParametersSeekBar = agciCompressionParametersSeekBar;
    this.agciCompressionParametersTv = agciCompressionParametersTv;
    this.agciCompressionParametersValueTv = agciCompressionParametersValueTv;
    this.agcoCompressionParametersLayout = agcoCompressionParametersLayout;
    this.agcoCompressionParametersSeekBar = agcoCompressionParametersSeekBar;
    this.agcoCompressionParametersTv = agcoCompressionParametersTv;
    this.agcoCompressionParametersValueTv = agcoCompressionParametersValueTv;
    this.analogGainLayout = analogGainLayout;
    this.analogGainTv = analogGainTv;
    this.imgTag1 = imgTag1;
    this.maxTagL2 = maxTagL2;
    this.maxTagL3 = maxTagL3;
    this.maxTagL4 = maxTagL4;
    this.maxTagL5 = maxTagL5;
    this.minTagL2 = minTagL2;
    this.minTagL3 = minTagL3;
    this.minTagL4 = minTagL4;
    this.minTagL5 = minTagL5;
    this.postStageDigitalGainLayout = postStageDigitalGainLayout;
    this.postStageDigitalGainSeekBar = postStageDigitalGainSeekBar;
    this.postStageDigitalGainTv = postStageDigitalGainTv;
    this.postStageDigitalGainValueTv = postStageDigitalGainValueTv;
    this.preStageDigitalGainLayout = preStageDigitalGainLayout;
    this.preStageDigitalGainSeekBar = preStageDigitalGainSeekBar;
    this.preStageDigitalGainTv = preStageDigitalGainTv;
    this.preStageDigitalGainValueTv = preStageDigitalGainValueTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompandingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree whose root layout_ attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompandingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // rather than the new root that bind has to inspect; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_companding_settings, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent, or addView is
      // called on null and throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompandingSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // An absent view breaks out of this labelled block; success returns from inside it, so only a
    // failed lookup reaches the lines after the block.
    missingId: {
      // Lookups run in the alphabetical order of the field names and stop at the first absent
      // view: if both maxTagL3 and minTagL2 were missing, only maxTagL3 would be reported.
      id = R.id.agciCompressionParametersLayout;
      ConstraintLayout agciCompressionParametersLayout = ViewBindings.findChildViewById(rootView, id);
      if (agciCompressionParametersLayout == null) {
        break missingId;
      }

      id = R.id.agciCompressionParametersSeekBar;
      // findChildViewById returns a generic type, so the cast to AppCompatSeekBar happens at this
      // assignment. A view with this id but another class fails here with ClassCastException, not
      // with the missing-view message.
      AppCompatSeekBar agciCompressionParametersSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (agciCompressionParametersSeekBar == null) {
        break missingId;
      }

      id = R.id.agciCompressionParametersTv;
      TextView agciCompressionParametersTv = ViewBindings.findChildViewById(rootView, id);
      if (agciCompressionParametersTv == null) {
        break missingId;
      }

      id = R.id.agciCompressionParametersValueTv;
      TextView agciCompressionParametersValueTv = ViewBindings.findChildViewById(rootView, id);
      if (agciCompressionParametersValueTv == null) {
        break missingId;
      }

      id = R.id.agcoCompressionParametersLayout;
      ConstraintLayout agcoCompressionParametersLayout = ViewBindings.findChildViewById(rootView, id);
      if (agcoCompressionParametersLayout == null) {
        break missingId;
      }

      id = R.id.agcoCompressionParametersSeekBar;
      AppCompatSeekBar agcoCompressionParametersSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (agcoCompressionParametersSeekBar == null) {
        break missingId;
      }

      id = R.id.agcoCompressionParametersTv;
      TextView agcoCompressionParametersTv = ViewBindings.findChildViewById(rootView, id);
      if (agcoCompressionParametersTv == null) {
        break missingId;
      }

      id = R.id.agcoCompressionParametersValueTv;
      TextView agcoCompressionParametersValueTv = ViewBindings.findChildViewById(rootView, id);
      if (agcoCompressionParametersValueTv == null) {
        break missingId;
      }

      id = R.id.analogGainLayout;
      ConstraintLayout analogGainLayout = ViewBindings.findChildViewById(rootView, id);
      if (analogGainLayout == null) {
        break missingId;
      }

      id = R.id.analogGainTv;
      TextView analogGainTv = ViewBindings.findChildViewById(rootView, id);
      if (analogGainTv == null) {
        break missingId;
      }

      id = R.id.imgTag1;
      ImageView imgTag1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTag1 == null) {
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

      id = R.id.maxTagL5;
      TextView maxTagL5 = ViewBindings.findChildViewById(rootView, id);
      if (maxTagL5 == null) {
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

      id = R.id.minTagL5;
      TextView minTagL5 = ViewBindings.findChildViewById(rootView, id);
      if (minTagL5 == null) {
        break missingId;
      }

      id = R.id.postStageDigitalGainLayout;
      ConstraintLayout postStageDigitalGainLayout = ViewBindings.findChildViewById(rootView, id);
      if (postStageDigitalGainLayout == null) {
        break missingId;
      }

      id = R.id.postStageDigitalGainSeekBar;
      AppCompatSeekBar postStageDigitalGainSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (postStageDigitalGainSeekBar == null) {
        break missingId;
      }

      id = R.id.postStageDigitalGainTv;
      TextView postStageDigitalGainTv = ViewBindings.findChildViewById(rootView, id);
      if (postStageDigitalGainTv == null) {
        break missingId;
      }

      id = R.id.postStageDigitalGainValueTv;
      TextView postStageDigitalGainValueTv = ViewBindings.findChildViewById(rootView, id);
      if (postStageDigitalGainValueTv == null) {
        break missingId;
      }

      id = R.id.preStageDigitalGainLayout;
      ConstraintLayout preStageDigitalGainLayout = ViewBindings.findChildViewById(rootView, id);
      if (preStageDigitalGainLayout == null) {
        break missingId;
      }

      id = R.id.preStageDigitalGainSeekBar;
      AppCompatSeekBar preStageDigitalGainSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (preStageDigitalGainSeekBar == null) {
        break missingId;
      }

      id = R.id.preStageDigitalGainTv;
      TextView preStageDigitalGainTv = ViewBindings.findChildViewById(rootView, id);
      if (preStageDigitalGainTv == null) {
        break missingId;
      }

      id = R.id.preStageDigitalGainValueTv;
      TextView preStageDigitalGainValueTv = ViewBindings.findChildViewById(rootView, id);
      if (preStageDigitalGainValueTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Fetched as a plain View since the binding keeps a TitleViewBinding made from it on the
      // next lines, not the view itself.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Reached only after the null check above, so the title binding is never built from a
      // missing view here.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // Arguments must follow the constructor's parameter order. Many neighbours share a type, so
      // swapping, for example, minTagL2 and maxTagL2 compiles and silently binds the wrong text
      // views.
      return new ActivityCompandingSettingsBinding((LinearLayout) rootView,
          agciCompressionParametersLayout, agciCompressionParametersSeekBar,
          agciCompressionParametersTv, agciCompressionParametersValueTv,
          agcoCompressionParametersLayout, agcoCompressionParametersSeekBar,
          agcoCompressionParametersTv, agcoCompressionParametersValueTv, analogGainLayout,
          analogGainTv, imgTag1, maxTagL2, maxTagL3, maxTagL4, maxTagL5, minTagL2, minTagL3,
          minTagL4, minTagL5, postStageDigitalGainLayout, postStageDigitalGainSeekBar,
          postStageDigitalGainTv, postStageDigitalGainValueTv, preStageDigitalGainLayout,
          preStageDigitalGainSeekBar, preStageDigitalGainTv, preStageDigitalGainValueTv,
          binding_titleView);
    }
    // Converts the id left by the failed lookup into its full package:type/entry name so the
    // message points to a specific view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a missing view even though no null is dereferenced, so callers get a
    // NullPointerException carrying this message rather than an error on some later access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
