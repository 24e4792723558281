// Stand-in for DialogX's IOSStyle (DialogXIOSStyle is not served here), written from the app's one caller
// (BaseApplication: DialogX.globalStyle = IOSStyle()). It takes DialogX's MaterialStyle as it is, blur left off.
package com.kongzue.dialogx.style;

public class IOSStyle extends MaterialStyle {
}
