/*
 * Ad listener bound to a WallpaperDialog, whose onAdFailedToLoad override is empty, so a failed
 * load is ignored.
 */
package app.ui;

import org.dallerix.animalsounds.WallpaperDialog;

public class WallpaperAdErrorListener extends com.google.android.gms.ads.AdListener {
    public final WallpaperDialog activity;

    public WallpaperAdErrorListener(WallpaperDialog dialog) {
        this.activity = dialog;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
