/*
 * Gives typed access to the fragment_clear_home layout through a ConstraintLayout root and
 * twenty-one public members, most of them in Left and Right pairs. The others include a
 * RecyclerView, a SeekBar and a nested title binding. inflate loads the layout and defers to bind.
 * bind looks up each id in a fixed order and builds the binding through the private constructor
 * only if every lookup succeeds; otherwise it throws with the first missing id.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class FragmentClearHomeBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; it is the view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryLeftImg;

  @NonNull
  public final ImageView batteryRightImg;

  @NonNull
  public final TextView connectStateLeftTv;

  @NonNull
  public final TextView connectStateRightTv;

  @NonNull
  public final ImageView deviceLeftBg;

  @NonNull
  public final ImageView deviceRightBg;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout leftEarLayout;

  @NonNull
  public final TextView macLeftTv;

  @NonNull
  public final TextView macRightTv;

  /**
   * Only the view reference is bound; bind sets no adapter or layout manager on it, so the caller
   * must supply them.
   */
  @NonNull
  public final RecyclerView modeRecyclerView;

  @NonNull
  public final ConstraintLayout rightEarLayout;

  @NonNull
  public final TextView sideLeftTv;

  @NonNull
  public final TextView sideRightTv;

  /**
   * This is a nested binding rather than a view. It is built in bind from the view found under the
   * titleView id.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final LinearLayout topEarView;

  @NonNull
  public final TextView versionLeftTv;

  @NonNull
  public final TextView versionRightTv;

  @NonNull
  public final ConstraintLayout volumeLayout;

  /**
   * Declared as android.widget.SeekBar, so the view under volumeSeekbar must be a SeekBar or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar volumeSeekbar;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate overloads that
   * call it.
   */
  private FragmentClearHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryLeftImg, @NonNull ImageView batteryRightImg,
      @NonNull TextView connectStateLeftTv, @NonNull TextView connectStateRightTv,
      @NonNull ImageView deviceLeftBg, @NonNull ImageView deviceRightBg,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout leftEarLayout, @NonNull TextView macLeftTv,
      @NonNull TextView macRightTv, @NonNull RecyclerView modeRecyclerView,
      @NonNull ConstraintLayout rightEarLayout, @NonNull TextView sideLeftTv,
      @NonNull TextView sideRightTv, @NonNull TitleViewBinding titleView,
      @NonNull LinearLayout topEarView, @NonNull TextView versionLeftTv,
      @NonNull TextView versionRightTv, @NonNull ConstraintLayout volumeLayout,
      @NonNull SeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.batteryLeftImg = batteryLeftImg;
    this.batteryRightImg = batteryRightImg;
    this.connectStateLeftTv = connectStateLeftTv;
    this.connectStateRightTv = connectStateRightTv;
    this.deviceLeftBg = deviceLeftBg;
    this.deviceRightBg = deviceRightBg;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.leftEarLayout = leftEarLayout;
    this.macLeftTv = macLeftTv;
    this.macRightTv = macRightTv;
    this.modeRecyclerView = modeRecyclerView;
    this.rightEarLayout = rightEarLayout;
    this.sideLeftTv = sideLeftTv;
    this.sideRightTv = sideRightTv;
    this.titleView = titleView;
    this.topEarView = topEarView;
    this.versionLeftTv = versionLeftTv;
    this.versionRightTv = versionRightTv;
    this.volumeLayout = volumeLayout;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClearHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and carries no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only supplies layout params and attaching is
    // done separately below. A true attachToParent therefore needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_clear_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClearHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path
    // below. Because id is set before each lookup, the error path always knows which view failed.
    missingId: {
      id = R.id.batteryLeftImg;
      ImageView batteryLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeftImg == null) {
        break missingId;
      }

      id = R.id.batteryRightImg;
      ImageView batteryRightImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryRightImg == null) {
        break missingId;
      }

      id = R.id.connectStateLeftTv;
      TextView connectStateLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (connectStateLeftTv == null) {
        break missingId;
      }

      id = R.id.connectStateRightTv;
      TextView connectStateRightTv = ViewBindings.findChildViewById(rootView, id);
      if (connectStateRightTv == null) {
        break missingId;
      }

      id = R.id.deviceLeftBg;
      ImageView deviceLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (deviceLeftBg == null) {
        break missingId;
      }

      id = R.id.deviceRightBg;
      ImageView deviceRightBg = ViewBindings.findChildViewById(rootView, id);
      if (deviceRightBg == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.leftEarLayout;
      ConstraintLayout leftEarLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftEarLayout == null) {
        break missingId;
      }

      id = R.id.macLeftTv;
      TextView macLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (macLeftTv == null) {
        break missingId;
      }

      id = R.id.macRightTv;
      TextView macRightTv = ViewBindings.findChildViewById(rootView, id);
      if (macRightTv == null) {
        break missingId;
      }

      id = R.id.modeRecyclerView;
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      id = R.id.rightEarLayout;
      ConstraintLayout rightEarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightEarLayout == null) {
        break missingId;
      }

      id = R.id.sideLeftTv;
      TextView sideLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (sideLeftTv == null) {
        break missingId;
      }

      id = R.id.sideRightTv;
      TextView sideRightTv = ViewBindings.findChildViewById(rootView, id);
      if (sideRightTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // titleView is found as a plain View and wrapped by TitleViewBinding.bind at once. An
      // exception from that call stops bind before topEarView and the four ids after it are
      // checked.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.topEarView;
      LinearLayout topEarView = ViewBindings.findChildViewById(rootView, id);
      if (topEarView == null) {
        break missingId;
      }

      id = R.id.versionLeftTv;
      TextView versionLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (versionLeftTv == null) {
        break missingId;
      }

      id = R.id.versionRightTv;
      TextView versionRightTv = ViewBindings.findChildViewById(rootView, id);
      if (versionRightTv == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      ConstraintLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volumeSeekbar;
      SeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentClearHomeBinding((ConstraintLayout) rootView, batteryLeftImg,
          batteryRightImg, connectStateLeftTv, connectStateRightTv, deviceLeftBg, deviceRightBg,
          imageView, imageView2, leftEarLayout, macLeftTv, macRightTv, modeRecyclerView,
          rightEarLayout, sideLeftTv, sideRightTv, binding_titleView, topEarView, versionLeftTv,
          versionRightTv, volumeLayout, volumeSeekbar);
    }
    // Suppose macRightTv and volumeSeekbar are both absent. The search stops at macRightTv, the
    // eleventh lookup, so only its package:id/macRightTv name appears and the ten lookups after it
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
