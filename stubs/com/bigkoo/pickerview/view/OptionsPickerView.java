// Stand-in for Android-PickerView's OptionsPickerView (not served here), written from the app's one caller
// (PickerUtils): inflates the given layout, fills its first WheelView with the options, and shows it at the
// bottom of the activity's content (isDialog false) or in a dialog (isDialog true). returnData() reports the
// current wheel positions to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final boolean isDialog;
    private final Context context;
    private final FrameLayout rootView;
    private final View contentView;
    private final List<WheelView> wheels = new ArrayList<>();
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.isDialog = isDialog;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        rootView.addView(contentView, params);
        if (!isDialog) {
            rootView.setBackgroundColor(Color.parseColor("#60000000"));
            rootView.setClickable(true);
            if (outSideCancelable) {
                rootView.setOnClickListener(v -> dismiss());
            }
            contentView.setClickable(true);
        }
        findWheels(contentView);
        // Wheels the options do not fill stay hidden, as with a single-level picker.
        for (WheelView wheel : wheels) {
            wheel.setVisibility(View.GONE);
        }
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.setCancelable(outSideCancelable);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            dialog.setContentView(rootView);
        }
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
    }

    /**
     * Wheels are taken in depth-first layout order, whereas the library looks them up by the ids
     * options1, options2 and options3.
     */
    private void findWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i));
            }
        }
    }

    /** Single-level options: they go on the first wheel. */
    public void setPicker(List<T> optionsItems) {
        if (!wheels.isEmpty()) {
            wheels.get(0).setItems(optionsItems);
            wheels.get(0).setVisibility(View.VISIBLE);
        }
    }

    public void setSelectOptions(int option1) {
        if (!wheels.isEmpty()) {
            wheels.get(0).setCurrentItem(option1);
        }
    }

    /**
     * The picker appears and goes at once here, while the library slides it in and out with
     * animations.
     */
    public void show() {
        if (isDialog) {
            dialog.show();
        } else if (!isShowing()) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView);
        }
    }

    public boolean isShowing() {
        return isDialog ? dialog.isShowing() : rootView.getParent() != null;
    }

    public void dismiss() {
        if (isDialog) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Reports the selected position of each wheel (0 for wheels without options). */
    public void returnData() {
        int[] selected = new int[3];
        for (int i = 0; i < wheels.size() && i < 3; i++) {
            selected[i] = wheels.get(i).getCurrentItem();
        }
        listener.onOptionsSelect(selected[0], selected[1], selected[2], contentView);
    }
}
