// Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35 lacks: an empty one
// lets the shadow load.
package android.app.wallpaper;

/**
 * Only the class name has to resolve, so the class declares no members.
 */
public class WallpaperDescription {
}
