/*
 * Binds the views of the activity_set_language layout to typed final fields. inflate builds the
 * tree and passes its root to bind, which looks up a content LinearLayout, a RadioGroup, five
 * RadioButtons, a tip TextView and a title view in a fixed order. The title view is wrapped
 * through TitleViewBinding.bind, so callers get a binding for it rather than a bare View. The
 * first id that is not found stops the lookups and is reported by name in a NullPointerException.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivitySetLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RadioButton radioEnglish;

  @NonNull
  public final RadioButton radioFollowSystem;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSimplifiedChinese;

  @NonNull
  public final RadioButton radioSpain;

  @NonNull
  public final RadioButton radioTraditionalChinese;

  @NonNull
  public final TextView tip;

  /**
   * Result of TitleViewBinding.bind on the view with id titleView, not the View itself.
   */
  @NonNull
  public final TitleViewBinding titleView;

  private ActivitySetLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RadioButton radioEnglish,
      @NonNull RadioButton radioFollowSystem, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioSimplifiedChinese, @NonNull RadioButton radioSpain,
      @NonNull RadioButton radioTraditionalChinese, @NonNull TextView tip,
      @NonNull TitleViewBinding titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.radioEnglish = radioEnglish;
    this.radioFollowSystem = radioFollowSystem;
    this.radioGroup = radioGroup;
    this.radioSimplifiedChinese = radioSimplifiedChinese;
    this.radioSpain = radioSpain;
    this.radioTraditionalChinese = radioTraditionalChinese;
    this.tip = tip;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach. A non-null parent still supplies
    // layout params for the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    // attachToParent true with a null parent throws at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLanguageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so a single error path can report it.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id. With
    // radio_english and tip both absent, the break at radio_english leaves id at
    // R.id.radio_english and only that view is named.
    missingId: {
      id = R.id.contentView;
      // findChildViewById searches beneath rootView, and the assignment casts the result to
      // LinearLayout. A view with this id of another type throws ClassCastException rather than
      // breaking out.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.radio_english;
      RadioButton radioEnglish = ViewBindings.findChildViewById(rootView, id);
      if (radioEnglish == null) {
        break missingId;
      }

      id = R.id.radio_followSystem;
      RadioButton radioFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (radioFollowSystem == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_simplified_chinese;
      RadioButton radioSimplifiedChinese = ViewBindings.findChildViewById(rootView, id);
      if (radioSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.radio_spain;
      RadioButton radioSpain = ViewBindings.findChildViewById(rootView, id);
      if (radioSpain == null) {
        break missingId;
      }

      id = R.id.radio_traditional_chinese;
      RadioButton radioTraditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (radioTraditionalChinese == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySetLanguageBinding((ConstraintLayout) rootView, contentView,
          radioEnglish, radioFollowSystem, radioGroup, radioSimplifiedChinese, radioSpain,
          radioTraditionalChinese, tip, binding_titleView);
    }
    // getResourceName gives a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
