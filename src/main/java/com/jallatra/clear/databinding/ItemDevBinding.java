/*
 * Binds the item_dev layout to typed fields for fourteen required child views and the root.
 * inflate creates the root and passes it to bind, which resolves every id in a fixed order, throws
 * a NullPointerException naming the first id that is absent, and otherwise builds the object
 * through the private constructor. No nested binding is involved: each field holds a view found
 * directly under the root, including a standard SeekBar.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ItemDevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final TextView connectBt;

  @NonNull
  public final TextView connectStateTv;

  @NonNull
  public final ConstraintLayout devStateLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgDevIcon;

  @NonNull
  public final LinearLayout imgDevIconLayout;

  @NonNull
  public final LinearLayout line3View;

  @NonNull
  public final ConstraintLayout rssiFilterLayout;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView tvDevMac;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final SeekBar volumeSeekBar;

  private ItemDevBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView batteryImg,
      @NonNull TextView connectBt, @NonNull TextView connectStateTv,
      @NonNull ConstraintLayout devStateLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imgDevIcon,
      @NonNull LinearLayout imgDevIconLayout, @NonNull LinearLayout line3View,
      @NonNull ConstraintLayout rssiFilterLayout, @NonNull LinearLayout stateLayout,
      @NonNull TextView tvDevMac, @NonNull TextView tvDevName, @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.batteryImg = batteryImg;
    this.connectBt = connectBt;
    this.connectStateTv = connectStateTv;
    this.devStateLayout = devStateLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imgDevIcon = imgDevIcon;
    this.imgDevIconLayout = imgDevIconLayout;
    this.line3View = line3View;
    this.rssiFilterLayout = rssiFilterLayout;
    this.stateLayout = stateLayout;
    this.tvDevMac = tvDevMac;
    this.tvDevName = tvDevName;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind was given; for an inflated binding that is the item_dev root,
    // detached unless attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ItemDevBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no layout params from a container; the
    // three-argument form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; with true it would return
    // parent, and bind would be handed the container instead of the item.
    View root = inflater.inflate(R.layout.item_dev, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup to fail decides the message: with batteryImg and tvDevName both absent,
      // only batteryImg is named.
      id = R.id.batteryImg;
      // The lookup's return type is inferred from this variable, so a view of another class under
      // this id throws ClassCastException at the assignment.
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.connectBt;
      TextView connectBt = ViewBindings.findChildViewById(rootView, id);
      if (connectBt == null) {
        break missingId;
      }

      id = R.id.connectStateTv;
      TextView connectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (connectStateTv == null) {
        break missingId;
      }

      id = R.id.devStateLayout;
      ConstraintLayout devStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (devStateLayout == null) {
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

      id = R.id.rssiFilterLayout;
      ConstraintLayout rssiFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rssiFilterLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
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

      id = R.id.volumeSeekBar;
      // Declared as android.widget.SeekBar, so the view at this id must be a SeekBar or a subclass
      // of it.
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a ConstraintLayout; any other root type throws
      // ClassCastException after all fourteen lookups succeed.
      return new ItemDevBinding((ConstraintLayout) rootView, batteryImg, connectBt, connectStateTv,
          devStateLayout, imageView, imageView2, imgDevIcon, imgDevIconLayout, line3View,
          rssiFilterLayout, stateLayout, tvDevMac, tvDevName, volumeSeekBar);
    }
    // Turns the numeric id into its resource name, e.g. "com.jallatra.clear:id/tvDevMac", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value from the last assignment before the break, so it names the view
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
