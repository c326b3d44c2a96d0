/*
 * Implements the activity service by delegating to the shared IGameManager instance, which loads
 * activities, opens and removes games, and shows the gem box and game dialogs. The start and stop
 * hooks keep the floating game view and its temporary view attached to whichever activity is in
 * front. The hooks record that activity's content layout only as a weak reference, so a stopped
 * screen is not held.
 */
package com.app.activitylib._apis;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.app.activitylib.game.IGameManager;
import com.app.activitylib.game.view.GameDialog;
import com.app.activitylib.game.view.RoomGameTempView;
import com.app.activitylib.game.view.RoomGameView;
import com.app.activitylib.gembox.GemBoxPopView;
import com.dallavan.service.activity.IActivityService;

import app.logproducer.AppContextHolder;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlinx.coroutines.SessionAndViewUtils;

public class ActivityServiceIml implements IActivityService, Serializable {
    @Override
    public void initGameInfo() {
        IGameManager.instance.loadActivities();
    }

    @Override
    public void onActivityStart(Activity activity) {
        IGameManager manager = IGameManager.instance;
        FrameLayout layout = manager.findContentView(activity);
        // When SessionAndViewUtils.isLoggedIn is false for the app context, the game views are removed instead of moved.
        if (!SessionAndViewUtils.isLoggedIn(AppContextHolder.context)) {
            manager.removeGameViews();
        } else if (layout != null) {
            // The weak reference is stored before the moves, because both add steps below read the
            // container back from it.
            manager.containerRef = new WeakReference<>(layout);
            View gameView = manager.gameView;
            // move both game views into the current activity's container
            if (gameView != null && gameView.getParent() != layout) {
                View currentGameView = manager.gameView;
                if (currentGameView != null) {
                    // Detaching from the old parent first is required, since adding a view that
                    // still has a parent throws IllegalStateException.
                    ViewParent parent = currentGameView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(manager.gameView);
                    }
                }
                Reference containerRef = manager.containerRef;
                if (containerRef != null) {
                    ViewGroup group = (FrameLayout) containerRef.get();
                    if (group != null) {
                        group.addView(manager.gameView);
                    }
                }
                View tempView = manager.tempGameView;
                if (tempView != null) {
                    ViewParent parent = tempView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(manager.tempGameView);
                    }
                }
                // Reads the same container reference again, so both views end up in the same
                // layout.
                Reference tempContainerRef = manager.containerRef;
                if (tempContainerRef != null) {
                    ViewGroup group = (FrameLayout) tempContainerRef.get();
                    // A null temp view is skipped, so no null child is added.
                    if (group != null && manager.tempGameView != null) {
                        group.addView(manager.tempGameView);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityStop(Activity activity) {
        IGameManager manager = IGameManager.instance;
        ViewGroup group = manager.findContentView(activity);
        RoomGameView gameView = manager.gameView;
        // Views are removed only while attached to a window, and only from this activity's content
        // layout.
        if (gameView != null && group != null) {
            if (ViewCompat.isAttachedToWindow(gameView)) {
                group.removeView(manager.gameView);
            }
        }
        RoomGameTempView tempView = manager.tempGameView;
        if (tempView != null && group != null) {
            if (ViewCompat.isAttachedToWindow(tempView)) {
                group.removeView(manager.tempGameView);
            }
        }
        // The stored container is cleared only when it belongs to the stopping activity, so a
        // newer activity that started first keeps its reference.
        if (manager.getContainer() == group) {
            manager.containerRef = null;
        }
    }

    @Override
    public void refreshGameChannel() {
        IGameManager manager = IGameManager.instance;
        RoomGameView gameView = manager.gameView;
        if (gameView != null) {
            // The channel is read now, and the refresh is posted to the web view's queue, so it
            // runs on the UI thread later.
            String channel = manager.getGameChannel();
            gameView.webView.post(() -> gameView.refreshChannel(channel));
        }
    }

    @Override
    public void addView(int id) {
        IGameManager.instance.openGame(id);
    }

    @Override
    public void showGemBox(Activity activity, String event) {
        GemBoxPopView gemBoxPopView = new GemBoxPopView(activity, event);
        gemBoxPopView.show();
    }

    @Override
    public void removeView() {
        IGameManager.instance.removeGameViews();
    }

    @Override
    public void showGameBotDialog(Context context) {
        if (context == null) return;
        IGameManager manager = IGameManager.instance;
        // The dialog opens only when at least one game activity has been loaded; a null context
        // returns before the manager is touched.
        if (manager.activityList.size() > 0) {
            new GameDialog(context).show();
        }
    }

}
