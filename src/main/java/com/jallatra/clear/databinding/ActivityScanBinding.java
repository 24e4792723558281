/*
 * Wraps the views of the activity_scan layout in typed final fields. inflate builds the layout and
 * passes its root to bind, which looks up seven child views by id in a fixed order, wrapping
 * scanTitleView in a TitleViewBinding on the way. The private constructor then stores them all
 * with the root. The first lookup that returns null ends bind with a NullPointerException that
 * names its id, so a finished binding has no null fields.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView describeTvRssi;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerViewDevs;

  /**
   * A ConstraintLayout found by id below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout rssiFilterLayout;

  /**
   * A nested TitleViewBinding, not a view, built from the view found at R.id.scanTitleView.
   */
  @NonNull
  public final TitleViewBinding scanTitleView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Private, so only bind creates instances, after null-checking each view argument.
   */
  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView describeTvRssi, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull RecyclerView recyclerViewDevs,
      @NonNull ConstraintLayout rssiFilterLayout, @NonNull TitleViewBinding scanTitleView,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.describeTvRssi = describeTvRssi;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.recyclerViewDevs = recyclerViewDevs;
    this.rssiFilterLayout = rssiFilterLayout;
    this.scanTitleView = scanTitleView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; the parent only supplies
    // layout params until the manual add below.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id; the
    // only normal exit is the return.
    missingId: {
      // id is set before each lookup, so when several views are missing the first in this order is
      // reported, starting with describeTvRssi.
      id = R.id.describeTvRssi;
      TextView describeTvRssi = ViewBindings.findChildViewById(rootView, id);
      if (describeTvRssi == null) {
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

      id = R.id.recyclerViewDevs;
      RecyclerView recyclerViewDevs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevs == null) {
        break missingId;
      }

      id = R.id.rssiFilterLayout;
      ConstraintLayout rssiFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssiFilterLayout == null) {
        break missingId;
      }

      id = R.id.scanTitleView;
      View scanTitleView = ViewBindings.findChildViewById(rootView, id);
      if (scanTitleView == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so TitleViewBinding.bind always receives a
      // non-null view here.
      TitleViewBinding binding_scanTitleView = TitleViewBinding.bind(scanTitleView);

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityScanBinding((ConstraintLayout) rootView, describeTvRssi, imageView,
          imageView2, recyclerViewDevs, rssiFilterLayout, binding_scanTitleView, seekBar);
    }
    // For example, a layout without seekBar passes the first six checks, breaks at the last one,
    // and ends here with a message ending in ":id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
