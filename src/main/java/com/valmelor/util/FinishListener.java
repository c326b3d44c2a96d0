package com.valmelor.util;

/** Told when an asynchronous refresh (HomeHelper.refreshVip) has ended, whatever its result. */
public interface FinishListener {
    void doneFinish();
}
