/*
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
 * which android-all 15 lacks. From SDK 36 on, the real class wins.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
