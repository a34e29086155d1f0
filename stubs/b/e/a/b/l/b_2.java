// Universal Image Loader's FailReason under its short name: a holds the served library's FailType.
package b.e.a.b.l;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {

    public final FailReason.FailType a;

    public b_2(FailReason.FailType type) {
        a = type;
    }
}
