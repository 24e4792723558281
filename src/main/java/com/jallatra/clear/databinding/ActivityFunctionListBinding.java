/*
 * Connects the activity_function_list layout to eleven typed child fields plus its LinearLayout
 * root. inflate builds the tree and passes it to bind. bind looks each child up by ID, wraps the
 * included title in a TitleViewBinding, and hands them all to the private constructor only if none
 * is missing. The first absent ID ends the search and is reported by resource name in a
 * NullPointerException. The switch field is typed to the com.suke.widget SwitchButton, so the view
 * under that ID must be that widget for the typed assignment in bind to succeed.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;
import com.suke.widget.SwitchButton;

public final class ActivityFunctionListBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout contentView2;

  @NonNull
  public final ConstraintLayout deviceInfo;

  @NonNull
  public final LinearLayout firmwareUpgradeLayout;

  @NonNull
  public final LinearLayout layoutAutoConnect;

  @NonNull
  public final ConstraintLayout layoutGaoji;

  @NonNull
  public final SwitchButton switchAutoConnect;

  /**
   * Nested binding for the included title layout, built in bind.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final TextView tvDeviceMac;

  /**
   * unBindLayout and unbindTv differ only in letter case. They are separate IDs, looked up and
   * stored separately.
   */
  @NonNull
  public final ConstraintLayout unBindLayout;

  @NonNull
  public final TextView unbindTv;

  /**
   * Used only by bind. Parameters are positional: four LinearLayouts, three ConstraintLayouts and
   * two TextViews share types, so a reordering compiles but assigns the wrong views.
   */
  private ActivityFunctionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull LinearLayout contentView2,
      @NonNull ConstraintLayout deviceInfo, @NonNull LinearLayout firmwareUpgradeLayout,
      @NonNull LinearLayout layoutAutoConnect, @NonNull ConstraintLayout layoutGaoji,
      @NonNull SwitchButton switchAutoConnect, @NonNull TitleViewBinding titleView,
      @NonNull TextView tvDeviceMac, @NonNull ConstraintLayout unBindLayout,
      @NonNull TextView unbindTv) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.contentView2 = contentView2;
    this.deviceInfo = deviceInfo;
    this.firmwareUpgradeLayout = firmwareUpgradeLayout;
    this.layoutAutoConnect = layoutAutoConnect;
    this.layoutGaoji = layoutGaoji;
    this.switchAutoConnect = switchAutoConnect;
    this.titleView = titleView;
    this.tvDeviceMac = tvDeviceMac;
    this.unBindLayout = unBindLayout;
    this.unbindTv = unbindTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the value returned is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_function_list, parent, false);
    // parent must be non-null here or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID for the error below.
    int id;
    // Lookups run in the same order as the fields, which decides which ID is reported when several
    // are missing.
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.contentView2;
      LinearLayout contentView2 = ViewBindings.findChildViewById(rootView, id);
      if (contentView2 == null) {
        break missingId;
      }

      id = R.id.deviceInfo;
      ConstraintLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.firmwareUpgradeLayout;
      LinearLayout firmwareUpgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeLayout == null) {
        break missingId;
      }

      id = R.id.layoutAutoConnect;
      LinearLayout layoutAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoConnect == null) {
        break missingId;
      }

      id = R.id.layoutGaoji;
      ConstraintLayout layoutGaoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutGaoji == null) {
        break missingId;
      }

      id = R.id.switchAutoConnect;
      SwitchButton switchAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoConnect == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title is bound between the switch and tvDeviceMac lookups, so a missing view inside
      // the title layout is reported before any later ID here.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.tvDeviceMac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.unBindLayout;
      ConstraintLayout unBindLayout = ViewBindings.findChildViewById(rootView, id);
      if (unBindLayout == null) {
        break missingId;
      }

      id = R.id.unbindTv;
      TextView unbindTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it runs only after all lookups
      // have succeeded.
      return new ActivityFunctionListBinding((LinearLayout) rootView, contentView, contentView2,
          deviceInfo, firmwareUpgradeLayout, layoutAutoConnect, layoutGaoji, switchAutoConnect,
          binding_titleView, tvDeviceMac, unBindLayout, unbindTv);
    }
    // id holds the first failed lookup. For example, with layoutGaoji and unbindTv both missing,
    // the break at layoutGaoji stops the search and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
