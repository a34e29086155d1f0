// Stand-in for the ads SDK's AdRequest: no ads are served.
package b.c.b.a.a;

public class d {

    /** The request that the loader takes. */
    public final d a = this;

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
