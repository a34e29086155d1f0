// Universal Image Loader's DisplayImageOptions and its Builder under their short names, handing
// on to the served library.
package b.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {

    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class b_2 {
        public int b_4;
        public int c;
        public boolean g;
        public boolean i;
        public b.e.a.b.l.d j;
        public boolean m;
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public void a(Bitmap.Config config) {
            builder.bitmapConfig(config);
        }

        public void a(BitmapDisplayer displayer) {
            builder.displayer(displayer);
        }

        public c_2 a() {
            return new c_2(builder.showImageForEmptyUri(b_4).showImageOnFail(c).resetViewBeforeLoading(g)
                    .cacheOnDisk(i).imageScaleType(ImageScaleType.valueOf(j.name())).considerExifParams(m).build());
        }
    }
}
