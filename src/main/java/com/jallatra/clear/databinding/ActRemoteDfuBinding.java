package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.jallatra.clear.R;

/**
 * Typed handles to the views of the act_remote_dfu layout. Every field is non-null once an
 * instance exists, because bind will not build one while any view is missing.
 */
public final class ActRemoteDfuBinding implements ViewBinding {
    public final Button backBt;
    public final Button btStartDfu;
    public final Button cancelDfuBt;
    public final LinearLayout currentVerLayout;
    public final TextView currentVerTv;
    public final TextView errorInfoTv;
    public final LinearLayout remoteVerLayout;
    public final TextView remoteVerTv;
    private final ConstraintLayout rootView;
    public final TitleViewBinding titleView;
    public final CircleProgressBar updateProgressBar;

    private ActRemoteDfuBinding(ConstraintLayout constraintLayout, Button button, Button button2, Button button3, LinearLayout linearLayout, TextView textView, TextView textView2, LinearLayout linearLayout2, TextView textView3, TitleViewBinding titleViewBinding, CircleProgressBar circleProgressBar) {
        this.rootView = constraintLayout;
        this.backBt = button;
        this.btStartDfu = button2;
        this.cancelDfuBt = button3;
        this.currentVerLayout = linearLayout;
        this.currentVerTv = textView;
        this.errorInfoTv = textView2;
        this.remoteVerLayout = linearLayout2;
        this.remoteVerTv = textView3;
        this.titleView = titleViewBinding;
        this.updateProgressBar = circleProgressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActRemoteDfuBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ActRemoteDfuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so layout params can be derived from it; attaching happens
        // separately below. When attachToParent is true the parent must be non-null or addView
        // fails.
        View inflate = layoutInflater.inflate(R.layout.act_remote_dfu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActRemoteDfuBinding bind(View view) {
        // id always holds the ID currently being looked up, so on failure the message names the
        // first missing view in this fixed order.
        int id = R.id.backBt;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.backBt);
        if (button != null) {
            id = R.id.btStartDfu;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btStartDfu);
            if (button2 != null) {
                id = R.id.cancelDfuBt;
                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.cancelDfuBt);
                if (button3 != null) {
                    id = R.id.currentVerLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.currentVerLayout);
                    if (linearLayout != null) {
                        id = R.id.currentVerTv;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.currentVerTv);
                        if (textView != null) {
                            id = R.id.errorInfoTv;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.errorInfoTv);
                            if (textView2 != null) {
                                id = R.id.remoteVerLayout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.remoteVerLayout);
                                if (linearLayout2 != null) {
                                    id = R.id.remoteVerTv;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.remoteVerTv);
                                    if (textView3 != null) {
                                        id = R.id.titleView;
                                        // Found as a plain View and wrapped in its own binding;
                                        // TitleViewBinding.bind may itself throw if the included
                                        // layout lacks its views.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.titleView);
                                        if (findChildViewById != null) {
                                            TitleViewBinding bind = TitleViewBinding.bind(findChildViewById);
                                            id = R.id.updateProgressBar;
                                            CircleProgressBar circleProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(view, R.id.updateProgressBar);
                                            if (circleProgressBar != null) {
                                                // The cast assumes the layout root is a
                                                // ConstraintLayout; any other root type fails here
                                                // with ClassCastException.
                                                return new ActRemoteDfuBinding((ConstraintLayout) view, button, button2, button3, linearLayout, textView, textView2, linearLayout2, textView3, bind, circleProgressBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. A missing view is treated as an error and
        // never produces a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
