// Stand-in for Android-PickerView's CustomListener (not served here), written from the app's one caller
// (PickerUtils): gets the inflated custom layout to wire up its views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
