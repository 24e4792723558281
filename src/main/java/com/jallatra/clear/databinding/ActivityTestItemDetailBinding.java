/*
 * Binds the activity_test_item_detail layout below a ConstraintLayout root: three Buttons, two
 * ImageViews, eight TextViews, a LinearLayout, an AAChartView and a title view wrapped through
 * TitleViewBinding.bind. inflate builds the tree and hands its root to bind, which searches the
 * sixteen ids in the order of the fields. It stops at the first one missing and reports it by name
 * in a NullPointerException. The private constructor takes the found views in that same order and
 * stores them as public final fields.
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

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.jallatra.clear.R;

public final class ActivityTestItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteBt;

  @NonNull
  public final TextView descAverage;

  @NonNull
  public final ImageView descAverageQuestionBt;

  @NonNull
  public final TextView descLoss;

  @NonNull
  public final ImageView descLossQuestionBt;

  @NonNull
  public final Button fittingBt;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView leftLossTv;

  /**
   * Declared as TextView, so the view with id line must be a TextView or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView line;

  /**
   * bind only finds and stores this chart view; nothing in this class configures the chart.
   */
  @NonNull
  public final AAChartView lossChartView;

  @NonNull
  public final TextView lossLevelDescTv;

  @NonNull
  public final TextView lossLevelTv;

  @NonNull
  public final Button reStartBt;

  @NonNull
  public final TextView rightLossTv;

  /**
   * Holds the TitleViewBinding built from the view with id titleView, not that View itself.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final TextView tvTestName;

  /**
   * Private, so instances come only from bind, which passes views it has already found; the
   * arguments follow the field order.
   */
  private ActivityTestItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteBt, @NonNull TextView descAverage,
      @NonNull ImageView descAverageQuestionBt, @NonNull TextView descLoss,
      @NonNull ImageView descLossQuestionBt, @NonNull Button fittingBt,
      @NonNull LinearLayout layoutName, @NonNull TextView leftLossTv, @NonNull TextView line,
      @NonNull AAChartView lossChartView, @NonNull TextView lossLevelDescTv,
      @NonNull TextView lossLevelTv, @NonNull Button reStartBt, @NonNull TextView rightLossTv,
      @NonNull TitleViewBinding titleView, @NonNull TextView tvTestName) {
    this.rootView = rootView;
    this.deleteBt = deleteBt;
    this.descAverage = descAverage;
    this.descAverageQuestionBt = descAverageQuestionBt;
    this.descLoss = descLoss;
    this.descLossQuestionBt = descLossQuestionBt;
    this.fittingBt = fittingBt;
    this.layoutName = layoutName;
    this.leftLossTv = leftLossTv;
    this.line = line;
    this.lossChartView = lossChartView;
    this.lossLevelDescTv = lossLevelDescTv;
    this.lossLevelTv = lossLevelTv;
    this.reStartBt = reStartBt;
    this.rightLossTv = rightLossTv;
    this.titleView = titleView;
    this.tvTestName = tvTestName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; a given parent supplies layout params. addView below
    // attaches only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestItemDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so a single error path can report it.
    int id;
    // Lookups run in field order and each sets id first. If both fittingBt and lossChartView are
    // missing, the break at fittingBt leaves id at R.id.fittingBt and the later views are never
    // searched.
    missingId: {
      id = R.id.deleteBt;
      // findChildViewById looks only beneath rootView, so a root carrying the id deleteBt would
      // not count.
      Button deleteBt = ViewBindings.findChildViewById(rootView, id);
      if (deleteBt == null) {
        break missingId;
      }

      id = R.id.descAverage;
      TextView descAverage = ViewBindings.findChildViewById(rootView, id);
      if (descAverage == null) {
        break missingId;
      }

      id = R.id.descAverageQuestionBt;
      ImageView descAverageQuestionBt = ViewBindings.findChildViewById(rootView, id);
      if (descAverageQuestionBt == null) {
        break missingId;
      }

      id = R.id.descLoss;
      TextView descLoss = ViewBindings.findChildViewById(rootView, id);
      if (descLoss == null) {
        break missingId;
      }

      id = R.id.descLossQuestionBt;
      ImageView descLossQuestionBt = ViewBindings.findChildViewById(rootView, id);
      if (descLossQuestionBt == null) {
        break missingId;
      }

      id = R.id.fittingBt;
      Button fittingBt = ViewBindings.findChildViewById(rootView, id);
      if (fittingBt == null) {
        break missingId;
      }

      id = R.id.layoutName;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.leftLossTv;
      TextView leftLossTv = ViewBindings.findChildViewById(rootView, id);
      if (leftLossTv == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lossChartView;
      // The assignment casts to AAChartView, so a view with this id of another class throws
      // ClassCastException instead of reaching the error path.
      AAChartView lossChartView = ViewBindings.findChildViewById(rootView, id);
      if (lossChartView == null) {
        break missingId;
      }

      id = R.id.lossLevelDescTv;
      TextView lossLevelDescTv = ViewBindings.findChildViewById(rootView, id);
      if (lossLevelDescTv == null) {
        break missingId;
      }

      id = R.id.lossLevelTv;
      TextView lossLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (lossLevelTv == null) {
        break missingId;
      }

      id = R.id.reStartBt;
      Button reStartBt = ViewBindings.findChildViewById(rootView, id);
      if (reStartBt == null) {
        break missingId;
      }

      id = R.id.rightLossTv;
      TextView rightLossTv = ViewBindings.findChildViewById(rootView, id);
      if (rightLossTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Built before tvTestName is checked, so a missing tvTestName throws after
      // TitleViewBinding.bind has already run on the title view.
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      id = R.id.tvTestName;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ActivityTestItemDetailBinding((ConstraintLayout) rootView, deleteBt, descAverage,
          descAverageQuestionBt, descLoss, descLossQuestionBt, fittingBt, layoutName, leftLossTv,
          line, lossChartView, lossLevelDescTv, lossLevelTv, reStartBt, rightLossTv,
          binding_titleView, tvTestName);
    }
    // The message names the id as package:id/entry via getResourceName, with entry tvTestName when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
