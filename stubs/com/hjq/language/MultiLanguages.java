// Stand-in for MultiLanguages (com.hjq.language, not served here), written from the app's callers (XtLanguageUtils):
// keeps the app's chosen locale in SharedPreferences and applies it to the app's and each activity's resources.
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application sApplication;

    private MultiLanguages() {
    }

    /** Applies the saved locale to the application now and to every activity as it is created. */
    public static void init(Application application) {
        sApplication = application;
        if (isSet(application)) {
            updateResources(application, getAppLanguage(application));
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (isSet(activity)) {
                    updateResources(activity, getAppLanguage(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Returns a context whose configuration carries the saved locale, or the context itself when none is saved. */
    public static Context attach(Context context) {
        if (context == null || !isSet(context)) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getAppLanguage(context));
        return context.createConfigurationContext(config);
    }

    /** Saves the locale and applies it to the given context and the application. */
    public static void setAppLanguage(Context context, Locale locale) {
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        apply(context, locale);
    }

    /** Forgets the saved locale, so the app follows the system language again. */
    public static void clearAppLanguage(Context context) {
        prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        apply(context, getSystemLanguage());
    }

    /** The first locale of the system configuration. */
    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        updateResources(context, locale);
        Context app = sApplication != null ? sApplication : context.getApplicationContext();
        if (app != null && app != context) {
            updateResources(app, locale);
        }
    }

    private static boolean isSet(Context context) {
        return prefs(context).contains(KEY_LANGUAGE);
    }

    private static Locale getAppLanguage(Context context) {
        SharedPreferences sp = prefs(context);
        return new Locale(sp.getString(KEY_LANGUAGE, ""), sp.getString(KEY_COUNTRY, ""));
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
