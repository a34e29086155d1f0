// Stand-in for the ads SDK's InterstitialAd: no ads are served. Every request loads at once, and
// a shown ad closes at once.
package b.c.b.a.a;

import android.content.Context;

public class h {

    public final Loader a_5 = new Loader();
    public int requests;
    private boolean loaded;
    private b_2 listener = new b_2() {
    };

    public class Loader {
        public void a(d request) {
            requests++;
            loaded = true;
        }
    }

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public b_2 getAdListener() {
        return listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.a();
    }
}
