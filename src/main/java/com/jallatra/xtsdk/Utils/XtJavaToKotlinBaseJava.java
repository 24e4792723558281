/*
 * Holds one package-private method that shows a DialogX message dialog with empty title, message
 * and OK text, whose OK handler returns false.
 */
package com.jallatra.xtsdk.Utils;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

public class XtJavaToKotlinBaseJava {

    void test(){
        MessageDialog.show("","").setOkButton("", new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                return false;
            }
        });

    }

}
