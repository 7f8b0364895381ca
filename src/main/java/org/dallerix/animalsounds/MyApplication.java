package org.dallerix.animalsounds;

import android.app.Application;
import android.content.Context;

import b.t.e_2;

import c.c.e.c_2;
import c.c.e.m.d_2;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Application entry point. Setup runs once per process, before any activity.
 */
public class MyApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        // super must run first so the base context exists before e_2.f receives this.
        super.attachBaseContext(base);
        e_2.f(this);
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Any exception skips the remaining setup calls and is swallowed, so startup continues
        // without them.
        try{
        AudienceNetworkAds.initialize(this);
        c_2.e(this);
        d_2.a().b(true);
        }catch(Exception ignored){}
    }
}
