/*
 * Process-wide setup: installs MultiDex when the base context is attached, then initialises the ad
 * network, Firebase and Crashlytics in onCreate. It also observes the process lifecycle to log an
 * analytics event whenever the app comes to the foreground.
 */
package org.dallerix.animalsounds;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class MyApplication extends Application implements LifecycleObserver {

    @Override
    public void attachBaseContext(Context base) {
        // super must run first so the base context exists before MultiDex.install receives this.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        // ProcessLifecycleOwner sends ON_START once, when the first activity starts after the app
        // was in the background, not for each activity. So onMoveToForeground logs once per return
        // to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Any exception from these calls is swallowed, and one thrown early skips the calls after
        // it in the block.
        try{
        AudienceNetworkAds.initialize(this);
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }catch(Exception ignored){}
    }

    /**
     * Called through MyApplication_LifecycleAdapter when the app comes to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Animal_Sounds_Foreground");
        FirebaseAnalytics.getInstance(this).logEvent("Animal_Sounds_Foreground", params);
    }
}
