/*
 * Declares the activity-feature service contract; the annotation names its implementing class by
 * fully qualified name, and extending Serializable makes every implementation serializable.
 */
package com.dallavan.service.activity;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

import annotation.ImplementedByAnnotation;

@ImplementedByAnnotation("com.app.activitylib._apis.ActivityServiceIml")
public interface IActivityService extends Serializable {
    /**
     * 展示游戏机器人弹窗
     */
    void showGameBotDialog(Context context);

    /**
     * 加载活动信息
     */
    void initGameInfo();
     /**
     * activity show
     */
    void addView(int statusHeight);
    /**
     * activity hide
     */
    void removeView();

     void refreshGameChannel();

    /**
     * Declared as a start and stop pair taking the same Activity; no call order is enforced here.
     */
    void onActivityStart(Activity activity);
      void onActivityStop(Activity activity);

     public  void  showGemBox(Activity activity, String roomId);

 }
