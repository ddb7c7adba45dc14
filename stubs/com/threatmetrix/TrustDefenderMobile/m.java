// Stand-in for ThreatMetrix TrustDefenderMobile's profiling configuration (shrunk name m).
package com.threatmetrix.TrustDefenderMobile;

import android.content.Context;

public class m {

    Context context;
    boolean option;

    public m a(Context context) {
        this.context = context;
        return this;
    }

    public m a(boolean option) {
        this.option = option;
        return this;
    }
}
