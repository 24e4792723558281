// Stand-in for androidx.emoji's EmojiCompat (library not served here), written from the app's one caller
// (BaseApplication: EmojiCompat.init(config)). It keeps the process-wide instance with its config.
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;
    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    /** Sets up the single instance on the first call; later calls return it unchanged, as the library does. */
    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat(config);
                }
            }
        }
        return sInstance;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
