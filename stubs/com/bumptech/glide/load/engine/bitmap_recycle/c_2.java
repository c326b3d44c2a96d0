// Stand-in for OkSocket's SocketActionAdapter (com.tonystark.android:socket is not served), under the
// name the app's message handler extends: a base that keeps the object handed to it in field a.
package com.bumptech.glide.load.engine.bitmap_recycle;

public abstract class c_2 {
    public Object a;

    public c_2(Object a) {
        this.a = a;
    }
}
