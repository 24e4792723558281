/*
 * Holds typed references to the views of the act_remote_dfu layout, so callers do not have to look
 * each view up by id. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and builds an instance only when all of them
 * are found. The nested title view is wrapped in its own TitleViewBinding, and getRoot returns the
 * root view that bind received. Every field is final and set once in the private constructor, so
 * an instance always refers to a single inflated view tree.
 */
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

public final class ActRemoteDfuBinding implements ViewBinding {
    public final Button backBt;
    public final Button btStartDfu;
    public final Button cancelDfuBt;
    public final LinearLayout currentVerLayout;
    public final TextView currentVerTv;
    public final TextView errorInfoTv;
    public final LinearLayout remoteVerLayout;
    public final TextView remoteVerTv;
    /**
     * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * This is a nested binding rather than a raw view. bind wraps the child found under
     * R.id.titleView, so that child's inner views are reached through the TitleViewBinding fields.
     */
    public final TitleViewBinding titleView;
    public final CircleProgressBar updateProgressBar;

    private ActRemoteDfuBinding(ConstraintLayout rootView, Button backBt, Button btStartDfu, Button cancelDfuBt, LinearLayout currentVerLayout, TextView currentVerTv, TextView errorInfoTv, LinearLayout remoteVerLayout, TextView remoteVerTv, TitleViewBinding titleView, CircleProgressBar updateProgressBar) {
        this.rootView = rootView;
        this.backBt = backBt;
        this.btStartDfu = btStartDfu;
        this.cancelDfuBt = cancelDfuBt;
        this.currentVerLayout = currentVerLayout;
        this.currentVerTv = currentVerTv;
        this.errorInfoTv = errorInfoTv;
        this.remoteVerLayout = remoteVerLayout;
        this.remoteVerTv = remoteVerTv;
        this.titleView = titleView;
        this.updateProgressBar = updateProgressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must attach getRoot() itself.
     */
    public static ActRemoteDfuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActRemoteDfuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is always false here, even when attaching is requested. Passing the parent lets
        // the inflater build layout params that fit it, and the call returns the inflated root
        // rather than the parent, which is the view bind needs.
        View root = layoutInflater.inflate(R.layout.act_remote_dfu, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null or addView throws a
        // NullPointerException. When it is false, a null viewGroup is accepted.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks are nested, so the first null lookup ends the search and later views are never
     * looked up. For example, if btStartDfu is absent, id still holds R.id.btStartDfu when control
     * falls through to the throw.
     */
    public static ActRemoteDfuBinding bind(View view) {
        // id always holds the resource id of the lookup in progress, so a failure reports the
        // first missing view rather than the last one listed.
        int id = R.id.backBt;
        Button backBt = ViewBindings.findChildViewById(view, R.id.backBt);
        if (backBt != null) {
            id = R.id.btStartDfu;
            Button btStartDfu = ViewBindings.findChildViewById(view, R.id.btStartDfu);
            if (btStartDfu != null) {
                id = R.id.cancelDfuBt;
                Button cancelDfuBt = ViewBindings.findChildViewById(view, R.id.cancelDfuBt);
                if (cancelDfuBt != null) {
                    id = R.id.currentVerLayout;
                    LinearLayout currentVerLayout = ViewBindings.findChildViewById(view, R.id.currentVerLayout);
                    if (currentVerLayout != null) {
                        id = R.id.currentVerTv;
                        TextView currentVerTv = ViewBindings.findChildViewById(view, R.id.currentVerTv);
                        if (currentVerTv != null) {
                            id = R.id.errorInfoTv;
                            TextView errorInfoTv = ViewBindings.findChildViewById(view, R.id.errorInfoTv);
                            if (errorInfoTv != null) {
                                id = R.id.remoteVerLayout;
                                LinearLayout remoteVerLayout = ViewBindings.findChildViewById(view, R.id.remoteVerLayout);
                                if (remoteVerLayout != null) {
                                    id = R.id.remoteVerTv;
                                    TextView remoteVerTv = ViewBindings.findChildViewById(view, R.id.remoteVerTv);
                                    if (remoteVerTv != null) {
                                        id = R.id.titleView;
                                        View titleView = ViewBindings.findChildViewById(view, R.id.titleView);
                                        if (titleView != null) {
                                            // The title view is wrapped in its own binding as soon
                                            // as it is found, before the progress bar lookup runs.
                                            TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);
                                            id = R.id.updateProgressBar;
                                            CircleProgressBar updateProgressBar = ViewBindings.findChildViewById(view, R.id.updateProgressBar);
                                            if (updateProgressBar != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // whose root is another type fails here with a
                                                // ClassCastException even when every child was
                                                // found.
                                                return new ActRemoteDfuBinding((ConstraintLayout) view, backBt, btStartDfu, cancelDfuBt, currentVerLayout, currentVerTv, errorInfoTv, remoteVerLayout, remoteVerTv, binding_titleView, updateProgressBar);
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
        // Reached only when some lookup returned null. getResourceName turns the remembered id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
