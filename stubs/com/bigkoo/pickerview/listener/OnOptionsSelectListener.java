// Stand-in for Android-PickerView's OnOptionsSelectListener (not served here), written from the app's one caller
// (PickerUtils): gets the selected index of each of the three wheels.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
