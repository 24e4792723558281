/*
 * Keeps typed references to the views of the activity_account layout, so an activity can reach
 * each one through a final field instead of searching the tree by id. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. bind looks up every required child,
 * wraps the included title view in its own TitleViewBinding and hands everything to the private
 * constructor. Because the constructor is private, bind is the sole way to get an instance: it
 * either returns one with every field filled or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView1;

  @NonNull
  public final LinearLayout contentView2;

  @NonNull
  public final LinearLayout contentView3;

  @NonNull
  public final ImageView emailEnterImg;

  @NonNull
  public final ImageView imgSelectPic;

  @NonNull
  public final LinearLayout itemViewAccountName;

  @NonNull
  public final LinearLayout itemViewEmail;

  @NonNull
  public final LinearLayout itemViewPhone;

  @NonNull
  public final LinearLayout itemViewSelectPic;

  @NonNull
  public final LinearLayout itemViewSex;

  @NonNull
  public final LinearLayout itemViewUpdatePsd;

  @NonNull
  public final Button logOffBt;

  @NonNull
  public final ImageView phoneEnterImg;

  /**
   * Holds a binding for the included title view, not the view itself; reach the title's children
   * through this object's own fields.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final ImageView userNameEnterImg;

  /**
   * Stores its arguments with no null checks of its own; the non-null guarantee on the public
   * fields rests on bind rejecting each missing view before calling here.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView1, @NonNull LinearLayout contentView2,
      @NonNull LinearLayout contentView3, @NonNull ImageView emailEnterImg,
      @NonNull ImageView imgSelectPic, @NonNull LinearLayout itemViewAccountName,
      @NonNull LinearLayout itemViewEmail, @NonNull LinearLayout itemViewPhone,
      @NonNull LinearLayout itemViewSelectPic, @NonNull LinearLayout itemViewSex,
      @NonNull LinearLayout itemViewUpdatePsd, @NonNull Button logOffBt,
      @NonNull ImageView phoneEnterImg, @NonNull TitleViewBinding titleView,
      @NonNull LinearLayout topView, @NonNull TextView tvAccountName, @NonNull TextView tvEmail,
      @NonNull TextView tvPhone, @NonNull TextView tvSex, @NonNull ImageView userNameEnterImg) {
    this.rootView = rootView;
    this.contentView1 = contentView1;
    this.contentView2 = contentView2;
    this.contentView3 = contentView3;
    this.emailEnterImg = emailEnterImg;
    this.imgSelectPic = imgSelectPic;
    this.itemViewAccountName = itemViewAccountName;
    this.itemViewEmail = itemViewEmail;
    this.itemViewPhone = itemViewPhone;
    this.itemViewSelectPic = itemViewSelectPic;
    this.itemViewSex = itemViewSex;
    this.itemViewUpdatePsd = itemViewUpdatePsd;
    this.logOffBt = logOffBt;
    this.phoneEnterImg = phoneEnterImg;
    this.titleView = titleView;
    this.topView = topView;
    this.tvAccountName = tvAccountName;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.userNameEnterImg = userNameEnterImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to resolve the root's layout_ attributes
    // against, and false keeps the new tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so callers that ask to attach must pass a
      // non-null parent or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the end of this labelled block; a full set of views returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      // Lookups follow the alphabetical order of the field names and the first absent view ends
      // the search, so if both tvEmail and tvPhone were missing only tvEmail would be reported.
      id = R.id.contentView1;
      LinearLayout contentView1 = ViewBindings.findChildViewById(rootView, id);
      if (contentView1 == null) {
        break missingId;
      }

      id = R.id.contentView2;
      LinearLayout contentView2 = ViewBindings.findChildViewById(rootView, id);
      if (contentView2 == null) {
        break missingId;
      }

      id = R.id.contentView3;
      LinearLayout contentView3 = ViewBindings.findChildViewById(rootView, id);
      if (contentView3 == null) {
        break missingId;
      }

      id = R.id.emailEnterImg;
      ImageView emailEnterImg = ViewBindings.findChildViewById(rootView, id);
      if (emailEnterImg == null) {
        break missingId;
      }

      id = R.id.imgSelectPic;
      ImageView imgSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectPic == null) {
        break missingId;
      }

      id = R.id.itemViewAccountName;
      LinearLayout itemViewAccountName = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAccountName == null) {
        break missingId;
      }

      id = R.id.itemViewEmail;
      LinearLayout itemViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEmail == null) {
        break missingId;
      }

      id = R.id.itemViewPhone;
      LinearLayout itemViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPhone == null) {
        break missingId;
      }

      id = R.id.itemViewSelectPic;
      LinearLayout itemViewSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSelectPic == null) {
        break missingId;
      }

      id = R.id.itemViewSex;
      LinearLayout itemViewSex = ViewBindings.findChildViewById(rootView, id);
      if (itemViewSex == null) {
        break missingId;
      }

      id = R.id.itemViewUpdatePsd;
      LinearLayout itemViewUpdatePsd = ViewBindings.findChildViewById(rootView, id);
      if (itemViewUpdatePsd == null) {
        break missingId;
      }

      id = R.id.logOffBt;
      Button logOffBt = ViewBindings.findChildViewById(rootView, id);
      if (logOffBt == null) {
        break missingId;
      }

      id = R.id.phoneEnterImg;
      ImageView phoneEnterImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneEnterImg == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Kept as a plain View because the field stores a nested binding built from it just below
      // rather than the view itself.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.userNameEnterImg;
      ImageView userNameEnterImg = ViewBindings.findChildViewById(rootView, id);
      if (userNameEnterImg == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. Many neighbours share a
      // type, so swapping tvEmail and tvPhone, or two LinearLayouts, would still compile and
      // silently bind the wrong views.
      return new ActivityAccountBinding((ConstraintLayout) rootView, contentView1, contentView2,
          contentView3, emailEnterImg, imgSelectPic, itemViewAccountName, itemViewEmail,
          itemViewPhone, itemViewSelectPic, itemViewSex, itemViewUpdatePsd, logOffBt, phoneEnterImg,
          binding_titleView, topView, tvAccountName, tvEmail, tvPhone, tvSex, userNameEnterImg);
    }
    // Turns the int id of the failed lookup into its full resource name, in package:type/entry
    // form, so the exception message identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
