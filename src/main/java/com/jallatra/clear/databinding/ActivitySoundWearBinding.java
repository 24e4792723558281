/*
 * Binds the activity_sound_wear layout: a Button, a TextView, an ImageView and a title view
 * wrapped through TitleViewBinding.bind. bind checks the ids in the order
 * configPureToneThresholdParamsBt, startBt, titleView, wearTipImg. It throws a
 * NullPointerException naming the first missing one.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivitySoundWearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button configPureToneThresholdParamsBt;

  /**
   * Declared as TextView, so the view with id startBt may be any TextView subclass in the layout.
   */
  @NonNull
  public final TextView startBt;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final ImageView wearTipImg;

  private ActivitySoundWearBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button configPureToneThresholdParamsBt, @NonNull TextView startBt,
      @NonNull TitleViewBinding titleView, @NonNull ImageView wearTipImg) {
    this.rootView = rootView;
    this.configPureToneThresholdParamsBt = configPureToneThresholdParamsBt;
    this.startBt = startBt;
    this.titleView = titleView;
    this.wearTipImg = wearTipImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attaching happens below, only on request.
    View root = inflater.inflate(R.layout.activity_sound_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundWearBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so a single error path can report it.
    int id;
    // The label lets any failed lookup jump straight to the error code after the block, with id
    // still set to the view that failed.
    missingId: {
      id = R.id.configPureToneThresholdParamsBt;
      Button configPureToneThresholdParamsBt = ViewBindings.findChildViewById(rootView, id);
      if (configPureToneThresholdParamsBt == null) {
        break missingId;
      }

      id = R.id.startBt;
      TextView startBt = ViewBindings.findChildViewById(rootView, id);
      if (startBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs before wearTipImg is looked up, so TitleViewBinding.bind has already been called on
      // the title view when a missing wearTipImg makes this method throw.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.wearTipImg;
      ImageView wearTipImg = ViewBindings.findChildViewById(rootView, id);
      if (wearTipImg == null) {
        break missingId;
      }

      return new ActivitySoundWearBinding((ConstraintLayout) rootView,
          configPureToneThresholdParamsBt, startBt, binding_titleView, wearTipImg);
    }
    // Resolves the id left by the last lookup. For a layout without wearTipImg this is
    // R.id.wearTipImg, shown as package:id/wearTipImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
