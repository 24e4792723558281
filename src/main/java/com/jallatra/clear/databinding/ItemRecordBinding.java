/*
 * Wraps the inflated item_record layout, a ConstraintLayout root with six id-tagged child views,
 * in an object whose final fields point at those views. inflate builds the tree and delegates to
 * bind. bind resolves each id under the root and either returns a complete binding or throws, so a
 * caller never holds one with a missing view.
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

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectBt;

  @NonNull
  public final ImageView imgDevIcon;

  @NonNull
  public final LinearLayout imgDevIconLayout;

  @NonNull
  public final TextView testName;

  @NonNull
  public final TextView tvAverageHear;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind once all six lookups have succeeded; the fields are final and never
   * reassigned afterwards.
   */
  private ItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView connectBt,
      @NonNull ImageView imgDevIcon, @NonNull LinearLayout imgDevIconLayout,
      @NonNull TextView testName, @NonNull TextView tvAverageHear, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.connectBt = connectBt;
    this.imgDevIcon = imgDevIcon;
    this.imgDevIconLayout = imgDevIconLayout;
    this.testName = testName;
    this.tvAverageHear = tvAverageHear;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, which bind
    // needs. The parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    // This path calls parent.addView directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, and its generic result is cast to
      // TextView on assignment. A view with this id but another class therefore raises
      // ClassCastException rather than the missing-view error.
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

      id = R.id.testName;
      TextView testName = ViewBindings.findChildViewById(rootView, id);
      if (testName == null) {
        break missingId;
      }

      id = R.id.tvAverageHear;
      TextView tvAverageHear = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageHear == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, matching the type getRoot returns.
      return new ItemRecordBinding((ConstraintLayout) rootView, connectBt, imgDevIcon,
          imgDevIconLayout, testName, tvAverageHear, tvTime);
    }
    // id still holds the first lookup that came back null, so the message names it, for example
    // "com.jallatra.clear:id/connectBt" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no binding ever exists with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
