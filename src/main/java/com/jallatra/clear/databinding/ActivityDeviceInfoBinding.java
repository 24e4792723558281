/*
 * Connects the activity_device_info layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind finds each required child by ID, wraps the
 * included title layout in its own TitleViewBinding, and only then calls the private constructor.
 * If a child is missing, bind stops with a NullPointerException naming that resource, so every
 * public field of a returned instance is non-null. The instance holds no other state; callers read
 * the fields and getRoot after inflate or bind returns.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView devFirmwareVersionTv;

  @NonNull
  public final TextView devMacTv;

  @NonNull
  public final TextView devNameTv;

  @NonNull
  public final TextView devProjectNumberTv;

  @NonNull
  public final TextView devTypeTv;

  /**
   * This is a nested binding over the included title layout, not a View. bind builds it from the
   * child found under R.id.titleView.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references and checks
   * nothing.
   */
  private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull TextView devFirmwareVersionTv,
      @NonNull TextView devMacTv, @NonNull TextView devNameTv,
      @NonNull TextView devProjectNumberTv, @NonNull TextView devTypeTv,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.devFirmwareVersionTv = devFirmwareVersionTv;
    this.devMacTv = devMacTv;
    this.devNameTv = devNameTv;
    this.devProjectNumberTv = devProjectNumberTv;
    this.devTypeTv = devTypeTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than the parent; any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.devFirmwareVersionTv;
      TextView devFirmwareVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (devFirmwareVersionTv == null) {
        break missingId;
      }

      id = R.id.devMacTv;
      TextView devMacTv = ViewBindings.findChildViewById(rootView, id);
      if (devMacTv == null) {
        break missingId;
      }

      id = R.id.devNameTv;
      TextView devNameTv = ViewBindings.findChildViewById(rootView, id);
      if (devNameTv == null) {
        break missingId;
      }

      id = R.id.devProjectNumberTv;
      TextView devProjectNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (devProjectNumberTv == null) {
        break missingId;
      }

      id = R.id.devTypeTv;
      TextView devTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (devTypeTv == null) {
        break missingId;
      }

      // The title child is fetched as a plain View and then bound; TitleViewBinding.bind does its
      // own lookups inside the title layout and may fail there.
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // Arguments are positional and five of them share the TextView type, so their order must
      // match the constructor; a swap still compiles but points a field at the wrong view. The
      // cast assumes the layout root is a LinearLayout.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, contentView,
          devFirmwareVersionTv, devMacTv, devNameTv, devProjectNumberTv, devTypeTv,
          binding_titleView);
    }
    // Reached only through break, with id holding the first lookup that failed. For example, with
    // devMacTv absent, the lookups from devNameTv onward never run and the message names devMacTv.
    // getResourceName turns the number into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
