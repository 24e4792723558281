/*
 * Binds layout item_scan3 to the same ten view fields, in the same lookup order, that
 * ItemScan2Binding and ItemScanBinding use; only the inflated layout resource differs. inflate
 * produces the tree with R.layout.item_scan3 and forwards it to bind. bind looks up each id under
 * the root in declaration order and constructs the binding only when every lookup succeeds. A
 * missing id ends the lookups and raises a NullPointerException that names it, so the returned
 * object always has all ten fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ItemScan3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectBt;

  @NonNull
  public final ImageView imgDevIcon;

  @NonNull
  public final LinearLayout imgDevIconLayout;

  @NonNull
  public final LinearLayout line3View;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryLine;

  @NonNull
  public final TextView tvDevMac;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevVersion;

  @NonNull
  public final TextView tvRssi;

  /**
   * Kept private so that instances exist only after bind has found all ten views; the constructor
   * itself performs no checks.
   */
  private ItemScan3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView connectBt,
      @NonNull ImageView imgDevIcon, @NonNull LinearLayout imgDevIconLayout,
      @NonNull LinearLayout line3View, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryLine, @NonNull TextView tvDevMac, @NonNull TextView tvDevName,
      @NonNull TextView tvDevVersion, @NonNull TextView tvRssi) {
    this.rootView = rootView;
    this.connectBt = connectBt;
    this.imgDevIcon = imgDevIcon;
    this.imgDevIconLayout = imgDevIconLayout;
    this.line3View = line3View;
    this.tvBattery = tvBattery;
    this.tvBatteryLine = tvBatteryLine;
    this.tvDevMac = tvDevMac;
    this.tvDevName = tvDevName;
    this.tvDevVersion = tvDevVersion;
    this.tvRssi = tvRssi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScan3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving it to the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScan3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToRoot were true, LayoutInflater would return the parent here. Passing false keeps
    // the item root for bind and for the caller.
    View root = inflater.inflate(R.layout.item_scan3, parent, false);
    // The parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScan3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports when several are absent.
      // findChildViewById searches only below rootView, not rootView itself.
      id = R.id.connectBt;
      TextView connectBt = ViewBindings.findChildViewById(rootView, id);
      if (connectBt == null) {
        break missingId;
      }

      id = R.id.imgDevIcon;
      ImageView imgDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDevIcon == null) {
        break missingId;
      }

      id = R.id.imgDevIconLayout;
      LinearLayout imgDevIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgDevIconLayout == null) {
        break missingId;
      }

      id = R.id.line3View;
      LinearLayout line3View = ViewBindings.findChildViewById(rootView, id);
      if (line3View == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBatteryLine;
      TextView tvBatteryLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLine == null) {
        break missingId;
      }

      id = R.id.tvDevMac;
      TextView tvDevMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDevMac == null) {
        break missingId;
      }

      id = R.id.tvDevName;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tvDevVersion;
      TextView tvDevVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDevVersion == null) {
        break missingId;
      }

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, the type returned by getRoot.
      return new ItemScan3Binding((ConstraintLayout) rootView, connectBt, imgDevIcon,
          imgDevIconLayout, line3View, tvBattery, tvBatteryLine, tvDevMac, tvDevName, tvDevVersion,
          tvRssi);
    }
    // The message names only the first absent id, e.g. "com.jallatra.clear:id/line3View" when
    // line3View is the first gap even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
