/*
 * Declares the badge calls: loading the user's badge info, showing a badge reward, and opening a
 * target user's badge screen.
 */
package com.dallavan.service.badge;

import android.content.Context;

import java.io.Serializable;

import annotation.ImplementedByAnnotation;

@ImplementedByAnnotation("yiha.badge.call.impl.BadgeServiceImpl")
public interface IBadgeService extends Serializable {

    void initUserBadgeInfo();

    void showBadgeReward(String info);

    void openBadgeActivity(Context context, String targetUserId, String targetAppId);
}
