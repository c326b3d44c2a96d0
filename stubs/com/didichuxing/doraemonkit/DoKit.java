// Stand-in for DoKit (didi's in-app debugging panel; the release the code was built against is not
// served): building it sets nothing up. MYApplication.initDoKit, its only caller, is never called.
package com.didichuxing.doraemonkit;

import android.app.Application;

public final class DoKit {

    private DoKit() {
    }

    public static final class Builder {
        public Builder(Application application) {
        }

        public void build() {
        }
    }
}
