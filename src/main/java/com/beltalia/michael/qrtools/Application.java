/*
 * Sets up process-wide services once the app process starts. onCreate first loads the saved
 * settings, then runs the startup initializer, and finally applies the stored crash-report and
 * usage-data choices to Firebase Crashlytics and Analytics. The settings must exist before either
 * Firebase method runs, because both read them.
 */
package com.beltalia.michael.qrtools;

import bin.ghost.gho;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.settings.AppSettings;

import startup.StartupInitializer;

public final class Application extends android.app.Application {

    static {
        System.loadLibrary("yrf");
        gho.z(false);
    }
    private StartupInitializer startupInitializer;

    private AppSettings userPreferences;

    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseCrashlytics firebaseCrashlytics;

    private void initFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        boolean isAnalyticsEnabled = userPreferences.isUsageDataEnabled();
        // This runs on every process start, so each launch reapplies whatever choice is currently
        // stored to Analytics collection.
        firebaseAnalytics.setAnalyticsCollectionEnabled(isAnalyticsEnabled);
    }

    private void initFirebaseCrashlytics() {
        firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        boolean isCrashlyticsEnabled = userPreferences.isCrashReportsEnabled();
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(isCrashlyticsEnabled);
    }

    private void initStartupInitializer() {
        startupInitializer = new StartupInitializer();
        startupInitializer.initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userPreferences = new AppSettings(this);
        initStartupInitializer();
        initFirebaseCrashlytics();
        initFirebaseAnalytics();
    }
}
