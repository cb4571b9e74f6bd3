/*
 * Test-only stand-in for the SDK 36 class of this name, which android-all 15 lacks: Robolectric's
 * wallpaper shadow names it, and without it WallpaperManager cannot load in the tests.
 */
package android.app.wallpaper;

/**
 * Keep this package and name; the shadow finds the class by them.
 */
public class WallpaperDescription {
}
