/*
 * Exposes the ten id-tagged views of layout item_scan as public final fields, with getRoot
 * returning the ConstraintLayout at the top. Control runs from either inflate overload into bind,
 * which resolves each id beneath the root one after another. The first miss jumps past the
 * constructor call to build a NullPointerException naming that id; full success returns a new
 * binding. Because bind takes any View, it also serves views inflated by other code, provided the
 * ids and widget types match.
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

public final class ItemScanBinding implements ViewBinding {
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

  private ItemScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView connectBt,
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
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's LayoutParams. attachToRoot false makes inflate
    // return the new root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_scan, parent, false);
    // addView is called straight on parent, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // A lookup that finds a view of a class other than the declared type fails with
      // ClassCastException on assignment, before the null check runs.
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

      // The cast succeeds only if rootView is a ConstraintLayout, the type getRoot later returns.
      return new ItemScanBinding((ConstraintLayout) rootView, connectBt, imgDevIcon,
          imgDevIconLayout, line3View, tvBattery, tvBatteryLine, tvDevMac, tvDevName, tvDevVersion,
          tvRssi);
    }
    // Only a break lands here, so id names the missing view. When tvDevName is the first one
    // absent, the message reads "Missing required view with ID: com.jallatra.clear:id/tvDevName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
