/*
 * Another kind-dispatched Runnable holding two operands: run() chooses an action through an
 * if-else chain on kind and casts first and second to match. The second constructor fixes kind 3
 * and stores the event in first and the string in second, the order in which branch 3 reads them
 * back. Kind 7 rebuilds the animation view's texture child and sizes it from the scale settings;
 * any kind other than 0 to 7 runs the chat fragment's reward animation.
 */
package app.dispatch;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.google.firebase.concurrent.h_2$a;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.textureview.InnerTextureView;
import com.tencent.qgame.animplayer.util.ScaleTypeUtil;
import com.obnotro.app.room.home.data.LuckyAwardBean;
import com.obnotro.app.room.room.chat.RoomChatFragment;

import java.util.Collections;
import java.util.Objects;

import mediautil.CrcTable;

public final class MultiRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The string goes into second and the event into first, matching the casts in branch 3.
     */
    public MultiRunnable(String str, AppEvent appEvent) {
        this.kind = 3;
        this.second = str;
        this.first = appEvent;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            RoomDatabase.c_2 callback = ((androidx.room.g_2) this.first).c;
            Collections.emptyList();
            callback.a();
            return;
        } else if (i == 1) {
            AccessTokenManager.a((AccessTokenManager) this.first, (AccessToken.AccessTokenRefreshCallback) this.second);
        } else if (i == 2) {
            FacebookSdk.f((Context) this.first, (String) this.second);
        } else if (i == 3) {
            OnDeviceProcessingManager.b((String) this.second, (AppEvent) this.first);
        } else if (i == 4) {
            com.google.android.exoplayer2.audio.b_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) this.first;
            String str = (String) this.second;
            com.google.android.exoplayer2.audio.b_2 listener = dispatcher.b;
            int value = CrcTable.value;
            listener.c(str);
        } else if (i == 5) {
            com.google.android.exoplayer2.audio.b_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) this.first;
            Exception exc = (Exception) this.second;
            com.google.android.exoplayer2.audio.b_2 listener = dispatcher.b;
            int value = CrcTable.value;
            listener.i(exc);
        } else if (i == 6) {
            // Kind 6 routes any Exception from the task to the completer; Errors and other
            // non-Exception throwables still propagate out of run().
            Runnable runnable = (Runnable) this.first;
            com.google.firebase.concurrent.h_2.b_2 completer = (com.google.firebase.concurrent.h_2.b_2) this.second;
            try {
                runnable.run();
            } catch (Exception e) {
                ((h_2$a) completer).b(e);
            }
        } else if (i == 7) {
            AnimView animView = (AnimView) this.first;
            Context context = (Context) this.second;
            int value = AnimView.v;
            Intrinsics.checkNotNullParameter(animView, "this$0");
            Intrinsics.checkNotNullParameter(context, "$context");
            // All children are removed first so that only the new texture view remains after
            // addView below.
            animView.removeAllViews();
            InnerTextureView view = new InnerTextureView(context, null, 0, 6, null);
            com.tencent.qgame.animplayer.c_2 player = animView.c;
            FrameLayout.LayoutParams params = null;
            // The player must be initialized before this runs; otherwise
            // UninitializedPropertyAccessException is thrown after removeAllViews, leaving the
            // AnimView with no children.
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            view.setPlayer(player);
            // Not opaque, so transparent parts of the animation show whatever lies behind the
            // view.
            view.setOpaque(false);
            view.setSurfaceTextureListener(animView);
            ScaleTypeUtil scaleTypeUtil = animView.q;
            Objects.requireNonNull(scaleTypeUtil);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                params = (FrameLayout.LayoutParams) layoutParams;
            }
            // With MATCH_PARENT a fresh view without FrameLayout params fills the parent.
            FrameLayout.LayoutParams layout = params == null ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) : params;
            // Scaling applies only when layout width, layout height, video width and video height
            // are all positive; with a video height of 0, for example, only an error string is
            // built and the params from above are used unchanged.
            if (!(scaleTypeUtil.d > 0 && scaleTypeUtil.e > 0 && scaleTypeUtil.f > 0 && scaleTypeUtil.g > 0)) {
                Intrinsics.checkNotNullParameter(new StringBuilder("params error: layoutWidth=").append(scaleTypeUtil.d)
                        .append(", layoutHeight=").append(scaleTypeUtil.e).append(", videoWidth=").append(scaleTypeUtil.f)
                        .append(", videoHeight=").append(scaleTypeUtil.g).toString(), "msg");
            } else {
                layout = scaleTypeUtil.a().a(scaleTypeUtil.d, scaleTypeUtil.e, scaleTypeUtil.f, scaleTypeUtil.g, layout);
            }
            view.setLayoutParams(layout);
            animView.o = view;
            animView.addView(view);
        } else {
            RoomChatFragment.onLuckMultipleTwoRewardGiftAnim((RoomChatFragment) this.first, (LuckyAwardBean) this.second);
        }
    }
}
