package com.valmelor.util;

/** Told when a refresh (HomeHelper.refreshVip) has finished. */
public interface FinishListener {
    void doneFinish();
}
