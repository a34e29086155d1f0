// Stand-in for AndroidX's PagerAdapter, which no registry serves: the framework's own.
package androidx.viewpager.widget;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
