/*
 * Maps the activity_forget_psd layout onto typed fields: four EditTexts, a TextView, a Button, a
 * CountdownButton, a LinearLayout and the included title layout. inflate creates the view tree and
 * passes its root to bind. bind looks up each child by ID in a fixed order, binds the title
 * through TitleViewBinding partway through, and calls the private constructor only when all nine
 * are present. A missing child ends binding with a NullPointerException naming its resource, so a
 * returned instance has no null fields.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;
import com.jallatra.clear.diy.CountdownButton;

public final class ActivityForgetPsdBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final EditText confirmNewPsdEdit;

  @NonNull
  public final TextView loginTypeTv;

  @NonNull
  public final EditText newPsdEdit;

  /**
   * Nested binding over the included title layout rather than a View.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final Button updatePsdBt;

  @NonNull
  public final CountdownButton verificationCodeBt;

  @NonNull
  public final EditText verificationCodeEdit;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  /**
   * Called only from bind. Its parameters follow the field order, and four of them are EditTexts
   * that the compiler cannot tell apart.
   */
  private ActivityForgetPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountEdit, @NonNull EditText confirmNewPsdEdit,
      @NonNull TextView loginTypeTv, @NonNull EditText newPsdEdit,
      @NonNull TitleViewBinding titleView, @NonNull Button updatePsdBt,
      @NonNull CountdownButton verificationCodeBt, @NonNull EditText verificationCodeEdit,
      @NonNull LinearLayout verificationCodeLayout) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.confirmNewPsdEdit = confirmNewPsdEdit;
    this.loginTypeTv = loginTypeTv;
    this.newPsdEdit = newPsdEdit;
    this.titleView = titleView;
    this.updatePsdBt = updatePsdBt;
    this.verificationCodeBt = verificationCodeBt;
    this.verificationCodeEdit = verificationCodeEdit;
    this.verificationCodeLayout = verificationCodeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for attaching getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_forget_psd, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPsdBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.accountEdit;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.confirmNewPsdEdit;
      EditText confirmNewPsdEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmNewPsdEdit == null) {
        break missingId;
      }

      id = R.id.loginTypeTv;
      TextView loginTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeTv == null) {
        break missingId;
      }

      id = R.id.newPsdEdit;
      EditText newPsdEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPsdEdit == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The title is bound in the middle of the sequence, so a failure inside the title layout
      // surfaces before the lookups for updatePsdBt and the verification views run.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.updatePsdBt;
      Button updatePsdBt = ViewBindings.findChildViewById(rootView, id);
      if (updatePsdBt == null) {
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

      // The argument order must match the constructor's parameters, because the EditTexts share a
      // type. The cast requires a ConstraintLayout root.
      return new ActivityForgetPsdBinding((ConstraintLayout) rootView, accountEdit,
          confirmNewPsdEdit, loginTypeTv, newPsdEdit, binding_titleView, updatePsdBt,
          verificationCodeBt, verificationCodeEdit, verificationCodeLayout);
    }
    // If updatePsdBt and verificationCodeEdit are both missing, the break at updatePsdBt leaves id
    // on that resource, so only updatePsdBt is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
