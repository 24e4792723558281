/*
 * Holds typed references to the views of the activity_about layout. Both inflate overloads create
 * that layout and hand its root to bind. bind resolves each required child by id and returns a
 * populated instance only when none is missing. The included title view is wrapped in a
 * TitleViewBinding, and getRoot returns the root view given to bind. All fields are final and are
 * assigned once in the private constructor.
 */
package com.jallatra.clear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallatra.clear.R;

public final class ActivityAboutBinding implements ViewBinding {
    public final ImageView appIcon;
    public final TextView bottomCertification;
    public final LinearLayout business;
    public final LinearLayout feedback;
    public final LinearLayout layoutWechat;
    /**
     * Private, so the root is reachable only through getRoot. It is the view passed to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * This is a nested binding for the view with id R.id.titleView, so its inner views come from
     * TitleViewBinding rather than from fields of this class.
     */
    public final TitleViewBinding titleView;
    public final TextView tvEmail;
    public final TextView tvWechat;
    public final LinearLayout urlAddress;
    public final TextView versionTv;

    private ActivityAboutBinding(ConstraintLayout rootView, ImageView appIcon, TextView bottomCertification, LinearLayout business, LinearLayout feedback, LinearLayout layoutWechat, TitleViewBinding titleView, TextView tvEmail, TextView tvWechat, LinearLayout urlAddress, TextView versionTv) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.bottomCertification = bottomCertification;
        this.business = business;
        this.feedback = feedback;
        this.layoutWechat = layoutWechat;
        this.titleView = titleView;
        this.tvEmail = tvEmail;
        this.tvWechat = tvWechat;
        this.urlAddress = urlAddress;
        this.versionTv = versionTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent and no attaching; the caller has to place getRoot() in a view
     * hierarchy itself.
     */
    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches here. Supplying the parent still gives the root layout
        // params that fit it, while the call returns the inflated root itself, which is what bind
        // expects.
        View root = layoutInflater.inflate(R.layout.activity_about, viewGroup, false);
        // Attaching needs a non-null viewGroup, otherwise addView throws a NullPointerException.
        // With false, null is allowed.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous one's null check, so the first missing view stops the
     * search. For example, if feedback is absent, appIcon, bottomCertification and business were
     * found, and later views are never looked up.
     */
    public static ActivityAboutBinding bind(View view) {
        // id is updated before every lookup, so the exception below names the exact view that was
        // missing.
        int id = R.id.appIcon;
        ImageView appIcon = ViewBindings.findChildViewById(view, R.id.appIcon);
        if (appIcon != null) {
            id = R.id.bottomCertification;
            TextView bottomCertification = ViewBindings.findChildViewById(view, R.id.bottomCertification);
            if (bottomCertification != null) {
                id = R.id.business;
                LinearLayout business = ViewBindings.findChildViewById(view, R.id.business);
                if (business != null) {
                    id = R.id.feedback;
                    LinearLayout feedback = ViewBindings.findChildViewById(view, R.id.feedback);
                    if (feedback != null) {
                        id = R.id.layoutWechat;
                        LinearLayout layoutWechat = ViewBindings.findChildViewById(view, R.id.layoutWechat);
                        if (layoutWechat != null) {
                            id = R.id.titleView;
                            View titleView = ViewBindings.findChildViewById(view, R.id.titleView);
                            if (titleView != null) {
                                // Wraps the found title view in its own binding before the
                                // remaining lookups continue.
                                TitleViewBinding binding_titleView = TitleViewBinding.bind(titleView);
                                id = R.id.tvEmail;
                                TextView tvEmail = ViewBindings.findChildViewById(view, R.id.tvEmail);
                                if (tvEmail != null) {
                                    id = R.id.tvWechat;
                                    TextView tvWechat = ViewBindings.findChildViewById(view, R.id.tvWechat);
                                    if (tvWechat != null) {
                                        id = R.id.urlAddress;
                                        LinearLayout urlAddress = ViewBindings.findChildViewById(view, R.id.urlAddress);
                                        if (urlAddress != null) {
                                            id = R.id.versionTv;
                                            TextView versionTv = ViewBindings.findChildViewById(view, R.id.versionTv);
                                            if (versionTv != null) {
                                                // The cast requires the layout's root to be a
                                                // ConstraintLayout; any other root type throws a
                                                // ClassCastException here.
                                                return new ActivityAboutBinding((ConstraintLayout) view, appIcon, bottomCertification, business, feedback, layoutWechat, binding_titleView, tvEmail, tvWechat, urlAddress, versionTv);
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
        // Only reached after a null lookup. The message uses the resource name of the id
        // remembered in id, which makes a mismatch between the layout and this class easy to
        // locate.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
