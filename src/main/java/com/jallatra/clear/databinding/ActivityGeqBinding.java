/*
 * Holds typed references to the views of the activity_geq layout that screen code needs: a
 * ConstraintLayout root, a view with id btView, eleven pairs of seek bar and value text numbered 0
 * through 10, and a nested binding for the included title view. Callers either use an inflate
 * overload, which builds the tree and passes its root to bind, or call bind on a tree that already
 * exists. bind resolves every id in a fixed order and either returns a fully populated instance or
 * throws, so a returned binding never has a null field. All public fields are final and are set
 * once by the private constructor.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

/**
 * Implements ViewBinding so that code working with any binding can reach the layout root through
 * getRoot without knowing this concrete type.
 */
public final class ActivityGeqBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot and typed as ConstraintLayout
   * because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so callers get no subtype methods; bind only requires that some view
   * with this id exists under the root.
   */
  @NonNull
  public final View btView;

  /**
   * Seek bar for band 0; every band index from 0 to 10 has a seek bar and a value text view, and
   * bind requires both members of every pair.
   */
  @NonNull
  public final AppCompatSeekBar geqFrequencyGain0SeekBar;

  @NonNull
  public final TextView geqFrequencyGain0ValueTv;

  /**
   * Band 10 is declared between band 0 and band 1, and bind looks it up in that same position.
   */
  @NonNull
  public final AppCompatSeekBar geqFrequencyGain10SeekBar;

  @NonNull
  public final TextView geqFrequencyGain10ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain1SeekBar;

  @NonNull
  public final TextView geqFrequencyGain1ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain2SeekBar;

  @NonNull
  public final TextView geqFrequencyGain2ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain3SeekBar;

  @NonNull
  public final TextView geqFrequencyGain3ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain4SeekBar;

  @NonNull
  public final TextView geqFrequencyGain4ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain5SeekBar;

  @NonNull
  public final TextView geqFrequencyGain5ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain6SeekBar;

  @NonNull
  public final TextView geqFrequencyGain6ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain7SeekBar;

  @NonNull
  public final TextView geqFrequencyGain7ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain8SeekBar;

  @NonNull
  public final TextView geqFrequencyGain8ValueTv;

  @NonNull
  public final AppCompatSeekBar geqFrequencyGain9SeekBar;

  @NonNull
  public final TextView geqFrequencyGain9ValueTv;

  /**
   * Nested binding for the included title layout rather than the raw view, so its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Private, so bind is the only way to obtain an instance; the body only stores the views it is
   * given and does no lookups or checks itself.
   */
  private ActivityGeqBinding(@NonNull ConstraintLayout rootView, @NonNull View btView,
      @NonNull AppCompatSeekBar geqFrequencyGain0SeekBar,
      @NonNull TextView geqFrequencyGain0ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain10SeekBar,
      @NonNull TextView geqFrequencyGain10ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain1SeekBar,
      @NonNull TextView geqFrequencyGain1ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain2SeekBar,
      @NonNull TextView geqFrequencyGain2ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain3SeekBar,
      @NonNull TextView geqFrequencyGain3ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain4SeekBar,
      @NonNull TextView geqFrequencyGain4ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain5SeekBar,
      @NonNull TextView geqFrequencyGain5ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain6SeekBar,
      @NonNull TextView geqFrequencyGain6ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain7SeekBar,
      @NonNull TextView geqFrequencyGain7ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain8SeekBar,
      @NonNull TextView geqFrequencyGain8ValueTv,
      @NonNull AppCompatSeekBar geqFrequencyGain9SeekBar,
      @NonNull TextView geqFrequencyGain9ValueTv, @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.btView = btView;
    this.geqFrequencyGain0SeekBar = geqFrequencyGain0SeekBar;
    this.geqFrequencyGain0ValueTv = geqFrequencyGain0ValueTv;
    this.geqFrequencyGain10SeekBar = geqFrequencyGain10SeekBar;
    this.geqFrequencyGain10ValueTv = geqFrequencyGain10ValueTv;
    this.geqFrequencyGain1SeekBar = geqFrequencyGain1SeekBar;
    this.geqFrequencyGain1ValueTv = geqFrequencyGain1ValueTv;
    this.geqFrequencyGain2SeekBar = geqFrequencyGain2SeekBar;
    this.geqFrequencyGain2ValueTv = geqFrequencyGain2ValueTv;
    this.geqFrequencyGain3SeekBar = geqFrequencyGain3SeekBar;
    this.geqFrequencyGain3ValueTv = geqFrequencyGain3ValueTv;
    this.geqFrequencyGain4SeekBar = geqFrequencyGain4SeekBar;
    this.geqFrequencyGain4ValueTv = geqFrequencyGain4ValueTv;
    this.geqFrequencyGain5SeekBar = geqFrequencyGain5SeekBar;
    this.geqFrequencyGain5ValueTv = geqFrequencyGain5ValueTv;
    this.geqFrequencyGain6SeekBar = geqFrequencyGain6SeekBar;
    this.geqFrequencyGain6ValueTv = geqFrequencyGain6ValueTv;
    this.geqFrequencyGain7SeekBar = geqFrequencyGain7SeekBar;
    this.geqFrequencyGain7ValueTv = geqFrequencyGain7ValueTv;
    this.geqFrequencyGain8SeekBar = geqFrequencyGain8SeekBar;
    this.geqFrequencyGain8ValueTv = geqFrequencyGain8ValueTv;
    this.geqFrequencyGain9SeekBar = geqFrequencyGain9SeekBar;
    this.geqFrequencyGain9ValueTv = geqFrequencyGain9ValueTv;
    this.titleView = titleView;
  }

  /**
   * Returns the exact root view that was passed to bind; no new view is created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityGeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityGeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is fixed to false here so that parent only supplies layout params; attaching
    // happens separately below, which keeps root pointing at the inflated layout rather than at
    // parent.
    View root = inflater.inflate(R.layout.activity_geq, parent, false);
    if (attachToParent) {
      // The root already carries layout params produced against parent during inflation, so
      // addView keeps the sizing declared in the layout.
      parent.addView(root);
    }
    // bind runs on the new tree, so a layout that lacks a required id throws here even after the
    // root has been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the ids below, but the root itself must be a
   * ConstraintLayout or the final cast throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityGeqBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Setting id before each search is what makes the report accurate: the return at the end of
    // the block is reached only when every lookup succeeded, and any break skips it with id still
    // naming the failed view.
    missingId: {
      id = R.id.btView;
      // findChildViewById returns null rather than throwing when no view under rootView carries
      // the id, and the null check depends on that.
      View btView = ViewBindings.findChildViewById(rootView, id);
      if (btView == null) {
        break missingId;
      }

      // Lookups stop at the first null; for example, if btView and band 0's seek bar are both
      // absent, only btView is named in the exception.
      id = R.id.geqFrequencyGain0SeekBar;
      // The generic lookup result is cast to AppCompatSeekBar by this assignment, so a view of an
      // unrelated class at this id throws ClassCastException here.
      AppCompatSeekBar geqFrequencyGain0SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain0SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain0ValueTv;
      TextView geqFrequencyGain0ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain0ValueTv == null) {
        break missingId;
      }

      // Band 10 is checked before band 1, so a layout missing both bands reports
      // geqFrequencyGain10SeekBar.
      id = R.id.geqFrequencyGain10SeekBar;
      AppCompatSeekBar geqFrequencyGain10SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain10SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain10ValueTv;
      TextView geqFrequencyGain10ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain10ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain1SeekBar;
      AppCompatSeekBar geqFrequencyGain1SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain1SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain1ValueTv;
      TextView geqFrequencyGain1ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain1ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain2SeekBar;
      AppCompatSeekBar geqFrequencyGain2SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain2SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain2ValueTv;
      TextView geqFrequencyGain2ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain2ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain3SeekBar;
      AppCompatSeekBar geqFrequencyGain3SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain3SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain3ValueTv;
      TextView geqFrequencyGain3ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain3ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain4SeekBar;
      AppCompatSeekBar geqFrequencyGain4SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain4SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain4ValueTv;
      TextView geqFrequencyGain4ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain4ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain5SeekBar;
      AppCompatSeekBar geqFrequencyGain5SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain5SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain5ValueTv;
      TextView geqFrequencyGain5ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain5ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain6SeekBar;
      AppCompatSeekBar geqFrequencyGain6SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain6SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain6ValueTv;
      TextView geqFrequencyGain6ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain6ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain7SeekBar;
      AppCompatSeekBar geqFrequencyGain7SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain7SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain7ValueTv;
      TextView geqFrequencyGain7ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain7ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain8SeekBar;
      AppCompatSeekBar geqFrequencyGain8SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain8SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain8ValueTv;
      TextView geqFrequencyGain8ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain8ValueTv == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain9SeekBar;
      AppCompatSeekBar geqFrequencyGain9SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain9SeekBar == null) {
        break missingId;
      }

      id = R.id.geqFrequencyGain9ValueTv;
      TextView geqFrequencyGain9ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (geqFrequencyGain9ValueTv == null) {
        break missingId;
      }

      // The title view is first found as a plain View and must exist like the others before it is
      // wrapped.
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Checking the title layout's own children is left to TitleViewBinding.bind, and anything it
      // throws propagates out of this call.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // Reached only when all 24 lookups succeeded, so every argument is non-null; the cast
      // assumes the layout root is a ConstraintLayout.
      return new ActivityGeqBinding((ConstraintLayout) rootView, btView, geqFrequencyGain0SeekBar,
          geqFrequencyGain0ValueTv, geqFrequencyGain10SeekBar, geqFrequencyGain10ValueTv,
          geqFrequencyGain1SeekBar, geqFrequencyGain1ValueTv, geqFrequencyGain2SeekBar,
          geqFrequencyGain2ValueTv, geqFrequencyGain3SeekBar, geqFrequencyGain3ValueTv,
          geqFrequencyGain4SeekBar, geqFrequencyGain4ValueTv, geqFrequencyGain5SeekBar,
          geqFrequencyGain5ValueTv, geqFrequencyGain6SeekBar, geqFrequencyGain6ValueTv,
          geqFrequencyGain7SeekBar, geqFrequencyGain7ValueTv, geqFrequencyGain8SeekBar,
          geqFrequencyGain8ValueTv, geqFrequencyGain9SeekBar, geqFrequencyGain9ValueTv,
          binding_titleView);
    }
    // getResourceName turns the numeric id into its resource name for the message and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the failure is a NullPointerException, callers that want to handle a broken layout
    // from inflate or bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
