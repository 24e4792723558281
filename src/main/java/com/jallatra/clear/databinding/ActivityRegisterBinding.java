/*
 * Wraps the views of the activity_register layout in typed final fields. inflate builds the layout
 * and passes its root to bind. bind looks up the required children by id in a fixed order, uses
 * the root itself as container, and wraps the view found at titleView in its own TitleViewBinding
 * before calling the private constructor. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException naming it.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;
import com.jallatra.clear.diy.CountdownButton;

import it.emperor.animatedcheckbox.AnimatedCheckBox;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * rootView and container hold the same LinearLayout, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final TextView loginTypeTv;

  @NonNull
  public final AnimatedCheckBox protocolCheckBox;

  @NonNull
  public final Button registerBt;

  /**
   * A nested binding rather than a view: it is built by TitleViewBinding.bind from the view found
   * at R.id.titleView, and the views inside it are reached through that object.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final TextView userProtocol;

  @NonNull
  public final CountdownButton verificationCodeBt;

  @NonNull
  public final EditText verificationCodeEdit;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  /**
   * Private, so instances come only from bind, after each view argument has been null-checked.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEdit,
      @NonNull LinearLayout container, @NonNull LinearLayout contentView,
      @NonNull ImageView loginIcon, @NonNull TextView loginTypeTv,
      @NonNull AnimatedCheckBox protocolCheckBox, @NonNull Button registerBt,
      @NonNull TitleViewBinding titleView, @NonNull TextView userProtocol,
      @NonNull CountdownButton verificationCodeBt, @NonNull EditText verificationCodeEdit,
      @NonNull LinearLayout verificationCodeLayout) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.container = container;
    this.contentView = contentView;
    this.loginIcon = loginIcon;
    this.loginTypeTv = loginTypeTv;
    this.protocolCheckBox = protocolCheckBox;
    this.registerBt = registerBt;
    this.titleView = titleView;
    this.userProtocol = userProtocol;
    this.verificationCodeBt = verificationCodeBt;
    this.verificationCodeEdit = verificationCodeEdit;
    this.verificationCodeLayout = verificationCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and the parent
    // only supplies layout params; the attach step follows when it is requested.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, so the
    // constructor is skipped and the throw after the block runs.
    missingId: {
      // id is set before each lookup so that its value identifies the view that came back null;
      // because the lookups run in this order, accountEdit is reported first if several views are
      // missing.
      id = R.id.accountEdit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      // container is the root view itself, taken by cast rather than found by id, so it has no
      // null check and can never be reported missing; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.loginIcon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      id = R.id.loginTypeTv;
      TextView loginTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeTv == null) {
        break missingId;
      }

      id = R.id.protocolCheckBox;
      AnimatedCheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.registerBt;
      Button registerBt = ViewBindings.findChildViewById(rootView, id);
      if (registerBt == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Kept as a plain View because it is only handed to TitleViewBinding.bind, not stored.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Any failure inside the title subtree is handled by TitleViewBinding.bind, not by this
      // method's id variable.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.userProtocol;
      TextView userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.verificationCodeBt;
      CountdownButton verificationCodeBt = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeBt == null) {
        break missingId;
      }

      id = R.id.verificationCodeEdit;
      EditText verificationCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEdit == null) {
        break missingId;
      }

      id = R.id.verificationCodeLayout;
      LinearLayout verificationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the same root object is
      // passed as both rootView and container.
      return new ActivityRegisterBinding((LinearLayout) rootView, accountEdit, container,
          contentView, loginIcon, loginTypeTv, protocolCheckBox, registerBt, binding_titleView,
          userProtocol, verificationCodeBt, verificationCodeEdit, verificationCodeLayout);
    }
    // Resolves the failed id to its "package:id/name" form. For example, if verificationCodeBt is
    // absent, the message ends in ":id/verificationCodeBt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
