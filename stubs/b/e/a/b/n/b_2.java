// Universal Image Loader's FadeInBitmapDisplayer under its short name.
package b.e.a.b.n;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {

    public b_2(int durationMillis) {
        super(durationMillis);
    }
}
