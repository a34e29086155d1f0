// Stand-in for the ads SDK's AdListener: no ads are served.
package b.c.b.a.a;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }
}
