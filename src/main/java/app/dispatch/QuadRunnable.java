/*
 * Another kind-dispatched Runnable, here with three operands cast per case in run(); a kind that
 * does not match the operand types fails with ClassCastException. Case 0 reads the statement's SQL
 * and the binder's target before invoking the database callback, and case 4 updates state reached
 * through a CallbackAdapter stored on the loader. Any kind other than 0 to 4 applies a BiConsumer
 * to a string and a settings container.
 */
package app.dispatch;

import android.content.Context;

import androidx.room.RoomDatabase;

import cn.rongcloud.wrapper.RongCloudCrash;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.google.android.gms.common.util.BiConsumer;

import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import settings.SettingsContainer;
import settings.SettingsReader;

import sqlitedb.StatementQuery;

public final class QuadRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public QuadRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                androidx.room.g_2 statement = (androidx.room.g_2) this.first;
                StatementQuery query = (StatementQuery) this.second;
                StatementBinder statementBinder = (StatementBinder) this.third;
                RoomDatabase.c_2 callback = statement.c;
                query.getSql();
                Object target = statementBinder.target;
                callback.a();
                return;
            }
            case 1:
                RongCloudCrash.a((RongCloudCrash) this.first, (Context) this.second, (String) this.third);
                return;
            case 2:
                Task.Companion.f((CancellationToken) this.first, (TaskCompletionSource) this.second, (Callable) this.third);
                return;
            case 3:
                FetchedAppGateKeepersManager.b((String) this.first, (Context) this.second, (String) this.third);
                return;
            case 4: {
                com.google.android.exoplayer2.source.rtsp.b_2 loader = (com.google.android.exoplayer2.source.rtsp.b_2) this.first;
                String str = (String) this.second;
                com.google.android.exoplayer2.source.rtsp.a_2 channel = (com.google.android.exoplayer2.source.rtsp.a_2) this.third;
                // The loader's c field must hold a CallbackAdapter whose owner is the callback
                // object; the string is stored on that callback before anything else.
                com.google.android.exoplayer2.source.rtsp.f_2.c_2 callback = (com.google.android.exoplayer2.source.rtsp.f_2.c_2) ((CallbackAdapter) loader.c).owner;
                callback.c = str;
                com.google.android.exoplayer2.source.rtsp.g_2.a_2 entry = channel.j();
                // Only a non-null entry is stored in the client's map under the channel's id, and
                // only then is F set; the final call on the outer object runs either way.
                if (entry != null) {
                    com.google.android.exoplayer2.source.rtsp.d_2 client = callback.this$0.g;
                    int channelId = channel.c();
                    client.t.f.put(channelId, entry);
                    callback.this$0.F = true;
                }
                callback.this$0.i();
                return;
            }
            default:
                Pattern pattern = SettingsReader.pattern;
                ((BiConsumer) this.first).accept((String) this.second, (SettingsContainer) this.third);
                return;
        }
    }
}
