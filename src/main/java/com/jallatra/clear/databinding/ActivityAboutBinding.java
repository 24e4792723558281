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

/**
 * Typed handles to the views of the activity_about layout. All fields are non-null after
 * construction, since bind throws rather than leave a view unset.
 */
public final class ActivityAboutBinding implements ViewBinding {
    public final ImageView appIcon;
    public final TextView bottomCertification;
    public final LinearLayout business;
    public final LinearLayout feedback;
    public final LinearLayout layoutWechat;
    private final ConstraintLayout rootView;
    public final TitleViewBinding titleView;
    public final TextView tvEmail;
    public final TextView tvWechat;
    public final LinearLayout urlAddress;
    public final TextView versionTv;

    private ActivityAboutBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TitleViewBinding titleViewBinding, TextView textView2, TextView textView3, LinearLayout linearLayout4, TextView textView4) {
        this.rootView = constraintLayout;
        this.appIcon = imageView;
        this.bottomCertification = textView;
        this.business = linearLayout;
        this.feedback = linearLayout2;
        this.layoutWechat = linearLayout3;
        this.titleView = titleViewBinding;
        this.tvEmail = textView2;
        this.tvWechat = textView3;
        this.urlAddress = linearLayout4;
        this.versionTv = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent: the root is not attached and gets no parent-derived layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the view is added by hand below
        // instead. A null viewGroup is only allowed when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.activity_about, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityAboutBinding bind(View view) {
        // id tracks the lookup in progress, so the exception reports the first absent view in this
        // order.
        int id = R.id.appIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.appIcon);
        if (imageView != null) {
            id = R.id.bottomCertification;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bottomCertification);
            if (textView != null) {
                id = R.id.business;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.business);
                if (linearLayout != null) {
                    id = R.id.feedback;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.feedback);
                    if (linearLayout2 != null) {
                        id = R.id.layoutWechat;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutWechat);
                        if (linearLayout3 != null) {
                            id = R.id.titleView;
                            // The title is an included layout, so it is wrapped in
                            // TitleViewBinding, whose own bind can throw for views missing inside
                            // it.
                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.titleView);
                            if (findChildViewById != null) {
                                TitleViewBinding bind = TitleViewBinding.bind(findChildViewById);
                                id = R.id.tvEmail;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEmail);
                                if (textView2 != null) {
                                    id = R.id.tvWechat;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvWechat);
                                    if (textView3 != null) {
                                        id = R.id.urlAddress;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.urlAddress);
                                        if (linearLayout4 != null) {
                                            id = R.id.versionTv;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.versionTv);
                                            if (textView4 != null) {
                                                // The root view must be a ConstraintLayout; a
                                                // different root type throws ClassCastException
                                                // here.
                                                return new ActivityAboutBinding((ConstraintLayout) view, imageView, textView, linearLayout, linearLayout2, linearLayout3, bind, textView2, textView3, linearLayout4, textView4);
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
        // Only reached after some lookup returned null. The failure is raised as an exception
        // naming the resource, not returned as null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
