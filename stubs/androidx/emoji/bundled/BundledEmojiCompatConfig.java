// Stand-in for androidx.emoji-bundled's BundledEmojiCompatConfig (library not served here), written from the app's
// one caller (BaseApplication). It holds the application context the bundled font would be read from.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    private final Context mContext;

    public BundledEmojiCompatConfig(Context context) {
        mContext = context.getApplicationContext();
    }
}
