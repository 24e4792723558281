/*
 * Connects the compression-ratio screen's inflated view tree to typed Java fields so callers can
 * reach each control without searching for it by id. There are sixteen pairs, numbered 0 to 15, of
 * a seek bar and a text view, plus a nested binding for the title area. Creation goes through
 * inflate, which inflates the layout and hands the root to bind. bind looks up every view in a
 * fixed order and either builds the object or throws on the first view it cannot find. After
 * construction the fields never change, and getRoot gives back the layout root for use as the
 * content view.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

/**
 * Holds one reference per required view in the compression-ratio layout. Only the static factories
 * can create an instance, so an instance exists only after every lookup in bind has succeeded.
 */
public final class ActivityCompressionRatioBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same object bind received, cast to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields run in text order of their ids (0, 10 to 15, then 1 to 9), not numeric order. The
   * constructor parameters and the bind lookups follow that same order.
   */
  @NonNull
  public final AppCompatSeekBar compressionRatio0SeekBar;

  /**
   * Text view paired with seek bar 0. The same SeekBar/ValueTv pairing repeats for each index
   * through 15.
   */
  @NonNull
  public final TextView compressionRatio0ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio10SeekBar;

  @NonNull
  public final TextView compressionRatio10ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio11SeekBar;

  @NonNull
  public final TextView compressionRatio11ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio12SeekBar;

  @NonNull
  public final TextView compressionRatio12ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio13SeekBar;

  @NonNull
  public final TextView compressionRatio13ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio14SeekBar;

  @NonNull
  public final TextView compressionRatio14ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio15SeekBar;

  @NonNull
  public final TextView compressionRatio15ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio1SeekBar;

  @NonNull
  public final TextView compressionRatio1ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio2SeekBar;

  @NonNull
  public final TextView compressionRatio2ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio3SeekBar;

  @NonNull
  public final TextView compressionRatio3ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio4SeekBar;

  @NonNull
  public final TextView compressionRatio4ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio5SeekBar;

  @NonNull
  public final TextView compressionRatio5ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio6SeekBar;

  @NonNull
  public final TextView compressionRatio6ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio7SeekBar;

  @NonNull
  public final TextView compressionRatio7ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio8SeekBar;

  @NonNull
  public final TextView compressionRatio8ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatio9SeekBar;

  @NonNull
  public final TextView compressionRatio9ValueTv;

  /**
   * Holds a nested binding rather than a raw View, so callers reach the title's own child views
   * through it.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Private, so bind is the only caller. Every argument is known to be non-null there, because
   * bind leaves the block before reaching this call if any lookup returns null.
   */
  private ActivityCompressionRatioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar compressionRatio0SeekBar, @NonNull TextView compressionRatio0ValueTv,
      @NonNull AppCompatSeekBar compressionRatio10SeekBar,
      @NonNull TextView compressionRatio10ValueTv,
      @NonNull AppCompatSeekBar compressionRatio11SeekBar,
      @NonNull TextView compressionRatio11ValueTv,
      @NonNull AppCompatSeekBar compressionRatio12SeekBar,
      @NonNull TextView compressionRatio12ValueTv,
      @NonNull AppCompatSeekBar compressionRatio13SeekBar,
      @NonNull TextView compressionRatio13ValueTv,
      @NonNull AppCompatSeekBar compressionRatio14SeekBar,
      @NonNull TextView compressionRatio14ValueTv,
      @NonNull AppCompatSeekBar compressionRatio15SeekBar,
      @NonNull TextView compressionRatio15ValueTv,
      @NonNull AppCompatSeekBar compressionRatio1SeekBar, @NonNull TextView compressionRatio1ValueTv,
      @NonNull AppCompatSeekBar compressionRatio2SeekBar, @NonNull TextView compressionRatio2ValueTv,
      @NonNull AppCompatSeekBar compressionRatio3SeekBar, @NonNull TextView compressionRatio3ValueTv,
      @NonNull AppCompatSeekBar compressionRatio4SeekBar, @NonNull TextView compressionRatio4ValueTv,
      @NonNull AppCompatSeekBar compressionRatio5SeekBar, @NonNull TextView compressionRatio5ValueTv,
      @NonNull AppCompatSeekBar compressionRatio6SeekBar, @NonNull TextView compressionRatio6ValueTv,
      @NonNull AppCompatSeekBar compressionRatio7SeekBar, @NonNull TextView compressionRatio7ValueTv,
      @NonNull AppCompatSeekBar compressionRatio8SeekBar, @NonNull TextView compressionRatio8ValueTv,
      @NonNull AppCompatSeekBar compressionRatio9SeekBar, @NonNull TextView compressionRatio9ValueTv,
      @NonNull TitleViewBinding titleView) {
    // Sixteen parameters share the type AppCompatSeekBar and sixteen share TextView. Swapping two
    // arguments in the call inside bind would still compile, so the argument order there must
    // match this parameter list exactly.
    this.rootView = rootView;
    this.compressionRatio0SeekBar = compressionRatio0SeekBar;
    this.compressionRatio0ValueTv = compressionRatio0ValueTv;
    this.compressionRatio10SeekBar = compressionRatio10SeekBar;
    this.compressionRatio10ValueTv = compressionRatio10ValueTv;
    this.compressionRatio11SeekBar = compressionRatio11SeekBar;
    this.compressionRatio11ValueTv = compressionRatio11ValueTv;
    this.compressionRatio12SeekBar = compressionRatio12SeekBar;
    this.compressionRatio12ValueTv = compressionRatio12ValueTv;
    this.compressionRatio13SeekBar = compressionRatio13SeekBar;
    this.compressionRatio13ValueTv = compressionRatio13ValueTv;
    this.compressionRatio14SeekBar = compressionRatio14SeekBar;
    this.compressionRatio14ValueTv = compressionRatio14ValueTv;
    this.compressionRatio15SeekBar = compressionRatio15SeekBar;
    this.compressionRatio15ValueTv = compressionRatio15ValueTv;
    this.compressionRatio1SeekBar = compressionRatio1SeekBar;
    this.compressionRatio1ValueTv = compressionRatio1ValueTv;
    this.compressionRatio2SeekBar = compressionRatio2SeekBar;
    this.compressionRatio2ValueTv = compressionRatio2ValueTv;
    this.compressionRatio3SeekBar = compressionRatio3SeekBar;
    this.compressionRatio3ValueTv = compressionRatio3ValueTv;
    this.compressionRatio4SeekBar = compressionRatio4SeekBar;
    this.compressionRatio4ValueTv = compressionRatio4ValueTv;
    this.compressionRatio5SeekBar = compressionRatio5SeekBar;
    this.compressionRatio5ValueTv = compressionRatio5ValueTv;
    this.compressionRatio6SeekBar = compressionRatio6SeekBar;
    this.compressionRatio6ValueTv = compressionRatio6ValueTv;
    this.compressionRatio7SeekBar = compressionRatio7SeekBar;
    this.compressionRatio7ValueTv = compressionRatio7ValueTv;
    this.compressionRatio8SeekBar = compressionRatio8SeekBar;
    this.compressionRatio8ValueTv = compressionRatio8ValueTv;
    this.compressionRatio9SeekBar = compressionRatio9SeekBar;
    this.compressionRatio9ValueTv = compressionRatio9ValueTv;
    this.titleView = titleView;
  }

  /**
   * Returns the LinearLayout that bind was given. This is the top of the inflated tree that an
   * activity sets as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root view is not attached anywhere. Its layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityCompressionRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When attachToParent is false, parent only guides how the root's layout parameters
   * are built.
   */
  @NonNull
  public static ActivityCompressionRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attaching turned on, it would return the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    // Attaching is done by hand just below instead.
    View root = inflater.inflate(R.layout.activity_compression_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share the same checks and the same failure
    // behaviour as a direct call to bind.
    return bind(root);
  }

  /**
   * Searches rootView's subtree for 33 views: the 32 seek bars and text views, then the title
   * view. It returns a filled binding, or throws NullPointerException naming the first id it could
   * not find. If rootView is not a LinearLayout, the cast at the end throws ClassCastException
   * instead.
   */
  @NonNull
  public static ActivityCompressionRatioBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labelled block: each break skips the return and falls through to the throw below it. Because
    // of this, the only way to leave the method normally is the return inside the block.
    missingId: {
      // Lookups follow the field order. If several views are missing, only the first one in this
      // sequence is named in the error, for example compressionRatio0SeekBar ahead of any later
      // id.
      id = R.id.compressionRatio0SeekBar;
      // The generic result is cast to the variable's type on assignment. A view that has this id
      // but is not an AppCompatSeekBar would therefore fail here with ClassCastException, not with
      // the missing-view error.
      AppCompatSeekBar compressionRatio0SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio0SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio0ValueTv;
      TextView compressionRatio0ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio0ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio10SeekBar;
      AppCompatSeekBar compressionRatio10SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio10SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio10ValueTv;
      TextView compressionRatio10ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio10ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio11SeekBar;
      AppCompatSeekBar compressionRatio11SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio11SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio11ValueTv;
      TextView compressionRatio11ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio11ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio12SeekBar;
      AppCompatSeekBar compressionRatio12SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio12SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio12ValueTv;
      TextView compressionRatio12ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio12ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio13SeekBar;
      AppCompatSeekBar compressionRatio13SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio13SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio13ValueTv;
      TextView compressionRatio13ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio13ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio14SeekBar;
      AppCompatSeekBar compressionRatio14SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio14SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio14ValueTv;
      TextView compressionRatio14ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio14ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio15SeekBar;
      AppCompatSeekBar compressionRatio15SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio15SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio15ValueTv;
      TextView compressionRatio15ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio15ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio1SeekBar;
      AppCompatSeekBar compressionRatio1SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio1SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio1ValueTv;
      TextView compressionRatio1ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio1ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio2SeekBar;
      AppCompatSeekBar compressionRatio2SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio2SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio2ValueTv;
      TextView compressionRatio2ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio2ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio3SeekBar;
      AppCompatSeekBar compressionRatio3SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio3SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio3ValueTv;
      TextView compressionRatio3ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio3ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio4SeekBar;
      AppCompatSeekBar compressionRatio4SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio4SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio4ValueTv;
      TextView compressionRatio4ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio4ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio5SeekBar;
      AppCompatSeekBar compressionRatio5SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio5SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio5ValueTv;
      TextView compressionRatio5ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio5ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio6SeekBar;
      AppCompatSeekBar compressionRatio6SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio6SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio6ValueTv;
      TextView compressionRatio6ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio6ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio7SeekBar;
      AppCompatSeekBar compressionRatio7SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio7SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio7ValueTv;
      TextView compressionRatio7ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio7ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio8SeekBar;
      AppCompatSeekBar compressionRatio8SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio8SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio8ValueTv;
      TextView compressionRatio8ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio8ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatio9SeekBar;
      AppCompatSeekBar compressionRatio9SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio9SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatio9ValueTv;
      TextView compressionRatio9ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatio9ValueTv == null) {
        break missingId;
      }

      // Looked up as a plain View because only its subtree matters here. It is handed to
      // TitleViewBinding.bind, which reads its children.
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after the title view has been found. A missing title therefore reports the
      // titleView id through the throw below, and any checks inside TitleViewBinding.bind happen
      // later.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // Arguments are passed in the same lexical index order as the constructor, ending with the
      // nested title binding. The cast requires the layout's top element to be a LinearLayout.
      return new ActivityCompressionRatioBinding((LinearLayout) rootView,
          compressionRatio0SeekBar, compressionRatio0ValueTv, compressionRatio10SeekBar,
          compressionRatio10ValueTv, compressionRatio11SeekBar, compressionRatio11ValueTv,
          compressionRatio12SeekBar, compressionRatio12ValueTv, compressionRatio13SeekBar,
          compressionRatio13ValueTv, compressionRatio14SeekBar, compressionRatio14ValueTv,
          compressionRatio15SeekBar, compressionRatio15ValueTv, compressionRatio1SeekBar,
          compressionRatio1ValueTv, compressionRatio2SeekBar, compressionRatio2ValueTv,
          compressionRatio3SeekBar, compressionRatio3ValueTv, compressionRatio4SeekBar,
          compressionRatio4ValueTv, compressionRatio5SeekBar, compressionRatio5ValueTv,
          compressionRatio6SeekBar, compressionRatio6ValueTv, compressionRatio7SeekBar,
          compressionRatio7ValueTv, compressionRatio8SeekBar, compressionRatio8ValueTv,
          compressionRatio9SeekBar, compressionRatio9ValueTv, binding_titleView);
    }
    // Reached only through a break. id still holds the last id assigned, which is the one whose
    // lookup returned null. getResourceName turns the number into the readable package:id/entry
    // form, for example one ending in id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException. Callers of inflate receive this same
    // exception, because inflate returns bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
