package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this API 36 type, which the SDK 35 android-all jar
 * lacks; without it WallpaperManager can't be initialised under the test host.
 */
public final class WallpaperDescription {
}
