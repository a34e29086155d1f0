// Stand-in for the ads SDK's AdListener under its short name: ad services are not rebuilt here.
package b.c.b.a.a;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }
}
