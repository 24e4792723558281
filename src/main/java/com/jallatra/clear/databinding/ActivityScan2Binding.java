/*
 * Wraps the views of the activity_scan2 layout in typed final fields. inflate builds the layout
 * and passes its root to bind, which looks up recyclerViewDevs, scanTitleView and tipCheckDev in
 * that order. scanTitleView is wrapped in its own TitleViewBinding before all three reach the
 * private constructor. The first null lookup ends bind with a NullPointerException that names that
 * id.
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

import com.jallatra.clear.R;

public final class ActivityScan2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDevs;

  /**
   * A nested TitleViewBinding built over the view found at R.id.scanTitleView, not the view
   * itself.
   */
  @NonNull
  public final TitleViewBinding scanTitleView;

  @NonNull
  public final TextView tipCheckDev;

  private ActivityScan2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewDevs, @NonNull TitleViewBinding scanTitleView,
      @NonNull TextView tipCheckDev) {
    this.rootView = rootView;
    this.recyclerViewDevs = recyclerViewDevs;
    this.scanTitleView = scanTitleView;
    this.tipCheckDev = tipCheckDev;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself while the parent, if one is given,
    // supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_scan2, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScan2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still naming the failed view; the block is otherwise left
    // only through its return.
    missingId: {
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
      // The title view is wrapped only after its own null check, so TitleViewBinding.bind is never
      // given null from this path.
      TitleViewBinding binding_scanTitleView = TitleViewBinding.bind(scanTitleView);

      id = R.id.tipCheckDev;
      TextView tipCheckDev = ViewBindings.findChildViewById(rootView, id);
      if (tipCheckDev == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityScan2Binding((ConstraintLayout) rootView, recyclerViewDevs,
          binding_scanTitleView, tipCheckDev);
    }
    // For example, a layout that has the list and the title but no tipCheckDev ends here with a
    // message ending in ":id/tipCheckDev".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
