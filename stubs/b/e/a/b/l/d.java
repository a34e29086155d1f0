// Universal Image Loader's ImageScaleType under its short name, with the value the app uses.
package b.e.a.b.l;

public enum d {
    EXACTLY
}
