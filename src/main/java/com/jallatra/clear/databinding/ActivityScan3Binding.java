/*
 * Wraps the views of the activity_scan3 layout in typed final fields. inflate builds the layout
 * and passes its root to bind, which looks up recyclerViewDevs, scanTitleView, segmentTabLayout
 * and tipCheckDev in that order. scanTitleView is wrapped in a TitleViewBinding, and the private
 * constructor stores all four views. If any lookup returns null, bind throws a
 * NullPointerException naming the first id that failed.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.jallatra.clear.R;

public final class ActivityScan3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDevs;

  /**
   * A nested TitleViewBinding made from the view at R.id.scanTitleView, so the views inside it are
   * reached through this object.
   */
  @NonNull
  public final TitleViewBinding scanTitleView;

  /**
   * A SegmentTabLayout from the com.flyco.tablayout library, found by id like the other children.
   */
  @NonNull
  public final SegmentTabLayout segmentTabLayout;

  @NonNull
  public final TextView tipCheckDev;

  private ActivityScan3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDevs, @NonNull TitleViewBinding scanTitleView,
      @NonNull SegmentTabLayout segmentTabLayout, @NonNull TextView tipCheckDev) {
    this.rootView = rootView;
    this.recyclerViewDevs = recyclerViewDevs;
    this.scanTitleView = scanTitleView;
    this.segmentTabLayout = segmentTabLayout;
    this.tipCheckDev = tipCheckDev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScan3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is inflated without parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScan3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root and not the parent; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_scan3, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScan3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id holding the id that failed, skipping the
    // constructor and reaching the throw.
    missingId: {
      // Lookups run in this order, so if both recyclerViewDevs and segmentTabLayout are missing,
      // only recyclerViewDevs is reported.
      id = R.id.recyclerViewDevs;
      RecyclerView recyclerViewDevs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevs == null) {
        break missingId;
      }

      id = R.id.scanTitleView;
      View scanTitleView = ViewBindings.findChildViewById(rootView, id);
      if (scanTitleView == null) {
        break missingId;
      }
      // Built only after the null check above, from the title view's own subtree.
      TitleViewBinding binding_scanTitleView = TitleViewBinding.bind(scanTitleView);

      id = R.id.segmentTabLayout;
      SegmentTabLayout segmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabLayout == null) {
        break missingId;
      }

      id = R.id.tipCheckDev;
      TextView tipCheckDev = ViewBindings.findChildViewById(rootView, id);
      if (tipCheckDev == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityScan3Binding((ConstraintLayout) rootView, recyclerViewDevs,
          binding_scanTitleView, segmentTabLayout, tipCheckDev);
    }
    // Turns the failed id into "package:id/name"; for example, a missing segmentTabLayout gives a
    // message ending in ":id/segmentTabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
