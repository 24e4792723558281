/*
 * Gives typed access to the dialog_sound_parameters layout: an ImageView, two AppCompatSeekBar
 * fields and seven TextView fields under a ConstraintLayout root. Callers either inflate it, which
 * loads the layout and calls bind, or pass an existing tree straight to bind. bind looks up the
 * ten ids in a fixed order and builds the binding through the private constructor only when every
 * one is found. Otherwise it throws, naming the first missing id.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class DialogSoundParametersBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelBt;

  /**
   * Both seek bars are declared as AppCompatSeekBar. A view of another type under their ids throws
   * ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final AppCompatSeekBar cycleSeekBar;

  @NonNull
  public final TextView maxTagL2;

  @NonNull
  public final TextView maxTagL3;

  @NonNull
  public final TextView minTagL2;

  @NonNull
  public final TextView minTagL3;

  @NonNull
  public final TextView soundParameters;

  @NonNull
  public final AppCompatSeekBar timeSeekBar;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView tvDurationTime;

  /**
   * Private, so instances come only from bind, after each looked-up view has been checked against
   * null.
   */
  private DialogSoundParametersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelBt, @NonNull AppCompatSeekBar cycleSeekBar,
      @NonNull TextView maxTagL2, @NonNull TextView maxTagL3, @NonNull TextView minTagL2,
      @NonNull TextView minTagL3, @NonNull TextView soundParameters,
      @NonNull AppCompatSeekBar timeSeekBar, @NonNull TextView tvCycle,
      @NonNull TextView tvDurationTime) {
    this.rootView = rootView;
    this.cancelBt = cancelBt;
    this.cycleSeekBar = cycleSeekBar;
    this.maxTagL2 = maxTagL2;
    this.maxTagL3 = maxTagL3;
    this.minTagL2 = minTagL2;
    this.minTagL3 = minTagL3;
    this.soundParameters = soundParameters;
    this.timeSeekBar = timeSeekBar;
    this.tvCycle = tvCycle;
    this.tvDurationTime = tvDurationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching is a separate step. Asking
    // to attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sound_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundParametersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.cancelBt;
      ImageView cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.cycleSeekBar;
      AppCompatSeekBar cycleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cycleSeekBar == null) {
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

      id = R.id.soundParameters;
      TextView soundParameters = ViewBindings.findChildViewById(rootView, id);
      if (soundParameters == null) {
        break missingId;
      }

      id = R.id.timeSeekBar;
      AppCompatSeekBar timeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      id = R.id.tvCycle;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = R.id.tvDurationTime;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the root cast needs a ConstraintLayout.
      return new DialogSoundParametersBinding((ConstraintLayout) rootView, cancelBt, cycleSeekBar,
          maxTagL2, maxTagL3, minTagL2, minTagL3, soundParameters, timeSeekBar, tvCycle,
          tvDurationTime);
    }
    // If cancelBt and tvCycle are both missing, the first break happens at cancelBt. The message
    // therefore reports only the package:id/cancelBt name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
