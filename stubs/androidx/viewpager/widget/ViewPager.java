// Stand-in for AndroidX's ViewPager, which no registry serves: the framework's own pager, with
// the listener under its short name j.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

    public interface j extends OnPageChangeListener {
        void a(int position, float offset, int offsetPixels);

        void b(int position);

        void a(int state);

        default void onPageScrolled(int position, float offset, int offsetPixels) {
            a(position, offset, offsetPixels);
        }

        default void onPageSelected(int position) {
            b(position);
        }

        default void onPageScrollStateChanged(int state) {
            a(state);
        }
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(j listener) {
        setOnPageChangeListener(listener);
    }
}
