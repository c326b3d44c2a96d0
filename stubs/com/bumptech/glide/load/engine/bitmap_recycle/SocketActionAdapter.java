// Stand-in for OkSocket's SocketActionAdapter (com.tonystark.android:socket is not served), in the
// package the app's message handler takes it from: a base that keeps the object handed to it (the
// handler's event bus) in field eventBus.
package com.bumptech.glide.load.engine.bitmap_recycle;

public abstract class SocketActionAdapter {
    public Object eventBus;

    public SocketActionAdapter(Object eventBus) {
        this.eventBus = eventBus;
    }
}
