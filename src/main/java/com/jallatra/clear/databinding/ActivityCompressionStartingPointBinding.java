/*
 * Wraps the view tree of the activity_compression_starting_point layout in typed, final
 * references: a LinearLayout root, sixteen seek bar and TextView pairs indexed 0 to 15, and a
 * nested TitleViewBinding for the included title view. Callers either inflate the layout, which
 * creates the views and hands the root to bind, or call bind on a root they already have. bind
 * looks up every required id in a fixed order. It then either builds the binding through the
 * private constructor or throws an exception naming the first id it could not find, so an instance
 * exists only when every view was found.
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

public final class ActivityCompressionStartingPointBinding implements ViewBinding {
  /**
   * The root the binding was made from. It is read only through getRoot, and bind casts it to
   * LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in sixteen seek bar and TextView pairs, indexed 0 to 15 by their names and sorted
   * as text, so indexes 10 to 15 sit between 0 and 1. The constructor and bind use the same order.
   */
  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint0SeekBar;

  /**
   * Each TextView field is set from the id sharing its seek bar's index, so this one comes from
   * R.id.compressionRatioStartPoint0ValueTv.
   */
  @NonNull
  public final TextView compressionRatioStartPoint0ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint10SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint10ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint11SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint11ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint12SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint12ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint13SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint13ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint14SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint14ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint15SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint15ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint1SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint1ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint2SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint2ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint3SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint3ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint4SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint4ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint5SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint5ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint6SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint6ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint7SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint7ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint8SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint8ValueTv;

  @NonNull
  public final AppCompatSeekBar compressionRatioStartPoint9SeekBar;

  @NonNull
  public final TextView compressionRatioStartPoint9ValueTv;

  /**
   * Held as the TitleViewBinding that bind built from the included view, not as the raw View.
   */
  @NonNull
  public final TitleViewBinding titleView;

  /**
   * Private, so bind is the only way to get an instance. bind calls it only after all thirty-two
   * seek bar and TextView lookups and the title view lookup have succeeded, and the thirty-four
   * arguments must stay in the same order bind passes them.
   */
  private ActivityCompressionStartingPointBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar compressionRatioStartPoint0SeekBar,
      @NonNull TextView compressionRatioStartPoint0ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint10SeekBar,
      @NonNull TextView compressionRatioStartPoint10ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint11SeekBar,
      @NonNull TextView compressionRatioStartPoint11ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint12SeekBar,
      @NonNull TextView compressionRatioStartPoint12ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint13SeekBar,
      @NonNull TextView compressionRatioStartPoint13ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint14SeekBar,
      @NonNull TextView compressionRatioStartPoint14ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint15SeekBar,
      @NonNull TextView compressionRatioStartPoint15ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint1SeekBar,
      @NonNull TextView compressionRatioStartPoint1ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint2SeekBar,
      @NonNull TextView compressionRatioStartPoint2ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint3SeekBar,
      @NonNull TextView compressionRatioStartPoint3ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint4SeekBar,
      @NonNull TextView compressionRatioStartPoint4ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint5SeekBar,
      @NonNull TextView compressionRatioStartPoint5ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint6SeekBar,
      @NonNull TextView compressionRatioStartPoint6ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint7SeekBar,
      @NonNull TextView compressionRatioStartPoint7ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint8SeekBar,
      @NonNull TextView compressionRatioStartPoint8ValueTv,
      @NonNull AppCompatSeekBar compressionRatioStartPoint9SeekBar,
      @NonNull TextView compressionRatioStartPoint9ValueTv, @NonNull TitleViewBinding titleView) {
    // Every field is final and assigned once here, so the references never change after bind
    // returns.
    this.rootView = rootView;
    this.compressionRatioStartPoint0SeekBar = compressionRatioStartPoint0SeekBar;
    this.compressionRatioStartPoint0ValueTv = compressionRatioStartPoint0ValueTv;
    this.compressionRatioStartPoint10SeekBar = compressionRatioStartPoint10SeekBar;
    this.compressionRatioStartPoint10ValueTv = compressionRatioStartPoint10ValueTv;
    this.compressionRatioStartPoint11SeekBar = compressionRatioStartPoint11SeekBar;
    this.compressionRatioStartPoint11ValueTv = compressionRatioStartPoint11ValueTv;
    this.compressionRatioStartPoint12SeekBar = compressionRatioStartPoint12SeekBar;
    this.compressionRatioStartPoint12ValueTv = compressionRatioStartPoint12ValueTv;
    this.compressionRatioStartPoint13SeekBar = compressionRatioStartPoint13SeekBar;
    this.compressionRatioStartPoint13ValueTv = compressionRatioStartPoint13ValueTv;
    this.compressionRatioStartPoint14SeekBar = compressionRatioStartPoint14SeekBar;
    this.compressionRatioStartPoint14ValueTv = compressionRatioStartPoint14ValueTv;
    this.compressionRatioStartPoint15SeekBar = compressionRatioStartPoint15SeekBar;
    this.compressionRatioStartPoint15ValueTv = compressionRatioStartPoint15ValueTv;
    this.compressionRatioStartPoint1SeekBar = compressionRatioStartPoint1SeekBar;
    this.compressionRatioStartPoint1ValueTv = compressionRatioStartPoint1ValueTv;
    this.compressionRatioStartPoint2SeekBar = compressionRatioStartPoint2SeekBar;
    this.compressionRatioStartPoint2ValueTv = compressionRatioStartPoint2ValueTv;
    this.compressionRatioStartPoint3SeekBar = compressionRatioStartPoint3SeekBar;
    this.compressionRatioStartPoint3ValueTv = compressionRatioStartPoint3ValueTv;
    this.compressionRatioStartPoint4SeekBar = compressionRatioStartPoint4SeekBar;
    this.compressionRatioStartPoint4ValueTv = compressionRatioStartPoint4ValueTv;
    this.compressionRatioStartPoint5SeekBar = compressionRatioStartPoint5SeekBar;
    this.compressionRatioStartPoint5ValueTv = compressionRatioStartPoint5ValueTv;
    this.compressionRatioStartPoint6SeekBar = compressionRatioStartPoint6SeekBar;
    this.compressionRatioStartPoint6ValueTv = compressionRatioStartPoint6ValueTv;
    this.compressionRatioStartPoint7SeekBar = compressionRatioStartPoint7SeekBar;
    this.compressionRatioStartPoint7ValueTv = compressionRatioStartPoint7ValueTv;
    this.compressionRatioStartPoint8SeekBar = compressionRatioStartPoint8SeekBar;
    this.compressionRatioStartPoint8ValueTv = compressionRatioStartPoint8ValueTv;
    this.compressionRatioStartPoint9SeekBar = compressionRatioStartPoint9SeekBar;
    this.compressionRatioStartPoint9ValueTv = compressionRatioStartPoint9ValueTv;
    // titleView is stored last, matching its position as the final constructor parameter.
    this.titleView = titleView;
  }

  /**
   * Returns the same LinearLayout that bind received; through inflate, that is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * until whatever adds it to a view tree supplies them.
   */
  @NonNull
  public static ActivityCompressionStartingPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so this path never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * bind runs after any attaching. If attachToParent is true and a view is missing, the root has
   * already been added to parent when bind throws.
   */
  @NonNull
  public static ActivityCompressionStartingPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root itself rather
    // than the parent. Passing parent still lets LayoutInflater build layout parameters suited to
    // that parent for the root.
    View root = inflater.inflate(R.layout.activity_compression_starting_point, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent, this
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Finds each required view under rootView by id, in the same order as the constructor's
   * parameters, and returns a binding holding them. rootView must be a LinearLayout, because the
   * cast before the constructor call would otherwise throw ClassCastException.
   */
  @NonNull
  public static ActivityCompressionStartingPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block cannot complete normally because it ends in a return. Control reaches the
    // statements after it only through a break, with id still holding the id that failed.
    missingId: {
      // findChildViewById searches the views below rootView, so a view with this id that sits
      // elsewhere in the window is not found here.
      id = R.id.compressionRatioStartPoint0SeekBar;
      AppCompatSeekBar compressionRatioStartPoint0SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint0SeekBar == null) {
        break missingId;
      }

      // A null result means the layout lacks this id under rootView. The result is assigned to a
      // typed local, so a view of another class carrying this id fails with ClassCastException
      // instead of a break.
      id = R.id.compressionRatioStartPoint0ValueTv;
      TextView compressionRatioStartPoint0ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint0ValueTv == null) {
        break missingId;
      }

      // Lookups follow the text order of the names, so indexes run 0, 10, 11 … 15, 1, 2 … 9. If
      // both the index 3 seek bar and the index 12 TextView were missing, the exception would name
      // compressionRatioStartPoint12ValueTv, because it is checked first.
      id = R.id.compressionRatioStartPoint10SeekBar;
      AppCompatSeekBar compressionRatioStartPoint10SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint10SeekBar == null) {
        break missingId;
      }

      // Each TextView is checked directly after its seek bar, so within one index a missing seek
      // bar hides whether its TextView is present.
      id = R.id.compressionRatioStartPoint10ValueTv;
      TextView compressionRatioStartPoint10ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint10ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint11SeekBar;
      AppCompatSeekBar compressionRatioStartPoint11SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint11SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint11ValueTv;
      TextView compressionRatioStartPoint11ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint11ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint12SeekBar;
      AppCompatSeekBar compressionRatioStartPoint12SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint12SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint12ValueTv;
      TextView compressionRatioStartPoint12ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint12ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint13SeekBar;
      AppCompatSeekBar compressionRatioStartPoint13SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint13SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint13ValueTv;
      TextView compressionRatioStartPoint13ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint13ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint14SeekBar;
      AppCompatSeekBar compressionRatioStartPoint14SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint14SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint14ValueTv;
      TextView compressionRatioStartPoint14ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint14ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint15SeekBar;
      AppCompatSeekBar compressionRatioStartPoint15SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint15SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint15ValueTv;
      TextView compressionRatioStartPoint15ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint15ValueTv == null) {
        break missingId;
      }

      // Index 1 is checked only after all of 10 to 15 have been found.
      id = R.id.compressionRatioStartPoint1SeekBar;
      AppCompatSeekBar compressionRatioStartPoint1SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint1SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint1ValueTv;
      TextView compressionRatioStartPoint1ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint1ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint2SeekBar;
      AppCompatSeekBar compressionRatioStartPoint2SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint2SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint2ValueTv;
      TextView compressionRatioStartPoint2ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint2ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint3SeekBar;
      AppCompatSeekBar compressionRatioStartPoint3SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint3SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint3ValueTv;
      TextView compressionRatioStartPoint3ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint3ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint4SeekBar;
      AppCompatSeekBar compressionRatioStartPoint4SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint4SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint4ValueTv;
      TextView compressionRatioStartPoint4ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint4ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint5SeekBar;
      AppCompatSeekBar compressionRatioStartPoint5SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint5SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint5ValueTv;
      TextView compressionRatioStartPoint5ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint5ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint6SeekBar;
      AppCompatSeekBar compressionRatioStartPoint6SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint6SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint6ValueTv;
      TextView compressionRatioStartPoint6ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint6ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint7SeekBar;
      AppCompatSeekBar compressionRatioStartPoint7SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint7SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint7ValueTv;
      TextView compressionRatioStartPoint7ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint7ValueTv == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint8SeekBar;
      AppCompatSeekBar compressionRatioStartPoint8SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint8SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint8ValueTv;
      TextView compressionRatioStartPoint8ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint8ValueTv == null) {
        break missingId;
      }

      // The index 9 pair is the last seek bar and TextView checked; only the title view remains
      // after it.
      id = R.id.compressionRatioStartPoint9SeekBar;
      AppCompatSeekBar compressionRatioStartPoint9SeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint9SeekBar == null) {
        break missingId;
      }

      id = R.id.compressionRatioStartPoint9ValueTv;
      TextView compressionRatioStartPoint9ValueTv = ViewBindings.findChildViewById(rootView, id);
      if (compressionRatioStartPoint9ValueTv == null) {
        break missingId;
      }

      // The included title layout is looked up as a plain View and is bound on its own on the next
      // lines.
      id = R.id.titleView;
      // R.id.titleView is also used by ActivityConfigDfuBinding, but each lookup searches only
      // below its own rootView.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // TitleViewBinding.bind runs only once every other view has been found, and anything it
      // throws passes straight out of this method.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // The cast to LinearLayout runs after all lookups, so a root of another type still reports
      // missing ids first and only then fails with ClassCastException.
      return new ActivityCompressionStartingPointBinding((LinearLayout) rootView,
          compressionRatioStartPoint0SeekBar, compressionRatioStartPoint0ValueTv,
          compressionRatioStartPoint10SeekBar, compressionRatioStartPoint10ValueTv,
          compressionRatioStartPoint11SeekBar, compressionRatioStartPoint11ValueTv,
          compressionRatioStartPoint12SeekBar, compressionRatioStartPoint12ValueTv,
          compressionRatioStartPoint13SeekBar, compressionRatioStartPoint13ValueTv,
          compressionRatioStartPoint14SeekBar, compressionRatioStartPoint14ValueTv,
          compressionRatioStartPoint15SeekBar, compressionRatioStartPoint15ValueTv,
          compressionRatioStartPoint1SeekBar, compressionRatioStartPoint1ValueTv,
          compressionRatioStartPoint2SeekBar, compressionRatioStartPoint2ValueTv,
          compressionRatioStartPoint3SeekBar, compressionRatioStartPoint3ValueTv,
          compressionRatioStartPoint4SeekBar, compressionRatioStartPoint4ValueTv,
          compressionRatioStartPoint5SeekBar, compressionRatioStartPoint5ValueTv,
          compressionRatioStartPoint6SeekBar, compressionRatioStartPoint6ValueTv,
          compressionRatioStartPoint7SeekBar, compressionRatioStartPoint7ValueTv,
          compressionRatioStartPoint8SeekBar, compressionRatioStartPoint8ValueTv,
          compressionRatioStartPoint9SeekBar, compressionRatioStartPoint9ValueTv, binding_titleView);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only, and later ids are never looked up, so several missing
    // views show up one at a time as each is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
