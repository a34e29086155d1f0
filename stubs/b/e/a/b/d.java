// Universal Image Loader's ImageLoader under its short name, handing on to the served library.
package b.e.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d {

    private static final d INSTANCE = new d();

    public static d b() {
        return INSTANCE;
    }

    public void a(String uri, ImageView view, c_2 options, b.e.a.b.q.c_2 listener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options, listener);
    }

    public Bitmap a(String uri) {
        return ImageLoader.getInstance().loadImageSync(uri);
    }
}
