/*
 * Maps the views of the activity_login layout onto typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which looks
 * up each child by id and passes the results to the private constructor. bind can also wrap a tree
 * inflated elsewhere. Every child field may be null, so one binding can serve layouts that leave
 * some views out, while container is always the root view itself.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;
import com.jallatra.clear.diy.CountdownButton;

import it.emperor.animatedcheckbox.AnimatedCheckBox;

/**
 * All fields are final and set once in the constructor, so a binding reflects the tree as it stood
 * when bind ran.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same view in container as well.
   */
  @NonNull
  private final View rootView;

  /**
   * This field, like every child field here, is null when the inflated layout has no view with
   * this id, so callers must check it before use.
   */
  @Nullable
  public final EditText accountEdit;

  @Nullable
  public final LinearLayout bottomView;

  /**
   * Unlike the other view fields this one is non-null, because bind passes the root view for it
   * rather than a lookup result.
   */
  @NonNull
  public final View container;

  @Nullable
  public final TextView forgetBt;

  @Nullable
  public final ProgressBar loading;

  @Nullable
  public final Button login;

  @Nullable
  public final Button loginBt;

  @Nullable
  public final ImageView loginIcon;

  @Nullable
  public final TextView loginTypeChangeTv;

  @Nullable
  public final TextView loginTypeTv;

  @Nullable
  public final EditText password;

  @Nullable
  public final AnimatedCheckBox protocolCheckBox;

  @Nullable
  public final EditText psdEdit;

  @Nullable
  public final TextView registerBt;

  @Nullable
  public final TextView userProtocol;

  @Nullable
  public final EditText username;

  @Nullable
  public final CountdownButton verificationCodeBt;

  @Nullable
  public final EditText verificationCodeEdit;

  @Nullable
  public final LinearLayout verificationCodeLayout;

  /**
   * Only bind calls this, and the argument order must match that call: many arguments share a type
   * (several EditText and TextView), so swapping two would still compile but wire the wrong views.
   */
  private ActivityLoginBinding(@NonNull View rootView, @Nullable EditText accountEdit,
      @Nullable LinearLayout bottomView, @NonNull View container, @Nullable TextView forgetBt,
      @Nullable ProgressBar loading, @Nullable Button login, @Nullable Button loginBt,
      @Nullable ImageView loginIcon, @Nullable TextView loginTypeChangeTv,
      @Nullable TextView loginTypeTv, @Nullable EditText password,
      @Nullable AnimatedCheckBox protocolCheckBox, @Nullable EditText psdEdit,
      @Nullable TextView registerBt, @Nullable TextView userProtocol, @Nullable EditText username,
      @Nullable CountdownButton verificationCodeBt, @Nullable EditText verificationCodeEdit,
      @Nullable LinearLayout verificationCodeLayout) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.bottomView = bottomView;
    this.container = container;
    this.forgetBt = forgetBt;
    this.loading = loading;
    this.login = login;
    this.loginBt = loginBt;
    this.loginIcon = loginIcon;
    this.loginTypeChangeTv = loginTypeChangeTv;
    this.loginTypeTv = loginTypeTv;
    this.password = password;
    this.protocolCheckBox = protocolCheckBox;
    this.psdEdit = psdEdit;
    this.registerBt = registerBt;
    this.userProtocol = userProtocol;
    this.username = username;
    this.verificationCodeBt = verificationCodeBt;
    this.verificationCodeEdit = verificationCodeEdit;
    this.verificationCodeLayout = verificationCodeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached; the caller
    // must still place getRoot into a window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view the layout's own root;
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same tree in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Views may be absent in some layout variants, so none of them is required.
    EditText accountEdit = ViewBindings.findChildViewById(rootView, R.id.accountEdit);
    // Each lookup throws ClassCastException if a view with that id exists but has another type. A
    // missing id only yields null.
    LinearLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottomView);
    TextView forgetBt = ViewBindings.findChildViewById(rootView, R.id.forgetBt);
    ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
    Button login = ViewBindings.findChildViewById(rootView, R.id.login);
    Button loginBt = ViewBindings.findChildViewById(rootView, R.id.loginBt);
    ImageView loginIcon = ViewBindings.findChildViewById(rootView, R.id.loginIcon);
    TextView loginTypeChangeTv = ViewBindings.findChildViewById(rootView, R.id.loginTypeChangeTv);
    TextView loginTypeTv = ViewBindings.findChildViewById(rootView, R.id.loginTypeTv);
    EditText password = ViewBindings.findChildViewById(rootView, R.id.password);
    AnimatedCheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, R.id.protocolCheckBox);
    EditText psdEdit = ViewBindings.findChildViewById(rootView, R.id.psdEdit);
    TextView registerBt = ViewBindings.findChildViewById(rootView, R.id.registerBt);
    TextView userProtocol = ViewBindings.findChildViewById(rootView, R.id.userProtocol);
    EditText username = ViewBindings.findChildViewById(rootView, R.id.username);
    CountdownButton verificationCodeBt = ViewBindings.findChildViewById(rootView, R.id.verificationCodeBt);
    EditText verificationCodeEdit = ViewBindings.findChildViewById(rootView, R.id.verificationCodeEdit);
    LinearLayout verificationCodeLayout = ViewBindings.findChildViewById(rootView, R.id.verificationCodeLayout);

    // rootView is passed twice, as the root and as container, so container and getRoot() are the
    // same object.
    return new ActivityLoginBinding(rootView, accountEdit, bottomView, rootView, forgetBt, loading,
        login, loginBt, loginIcon, loginTypeChangeTv, loginTypeTv, password, protocolCheckBox,
        psdEdit, registerBt, userProtocol, username, verificationCodeBt, verificationCodeEdit,
        verificationCodeLayout);
  }
}
