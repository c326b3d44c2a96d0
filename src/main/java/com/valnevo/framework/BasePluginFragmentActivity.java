/*
 * Lets an activity run either on its own or inside another activity. A mode flag, read in onCreate
 * from the bundle key "extra.from", picks the path: at 0 every override calls the normal
 * FragmentActivity behaviour, otherwise window, view, resource, intent and fragment-manager calls
 * are forwarded to proxyActivity while lifecycle and input callbacks do nothing and return fixed
 * values. In that external mode proxyActivity, hostActivity and pluginEnvironment are public
 * fields that must be assigned before use, since onCreate sets the two activity references only in
 * mode 0. Nearly all overrides are final, so subclasses cannot bypass the mode check.
 */
package com.valnevo.framework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import pluginapi.PluginActivityHost;
import pluginsupport.PluginActivityRegistry;
import pluginsupport.PluginEnvironment;

import java.util.Objects;

public class BasePluginFragmentActivity extends FragmentActivity implements PluginActivityHost {
    /**
     * Target of every forwarded call in external mode; if it is still null then, each forwarding
     * override throws NullPointerException.
     */
    public FragmentActivity proxyActivity;
    /**
     * 0 means internal mode and any other value means external; it stays 0 when onCreate gets no
     * bundle or the bundle lacks "extra.from".
     */
    public int fromMode = 0;
    /**
     * Passed to PluginActivityRegistry.register in onCreate; in mode 0 it is this activity,
     * otherwise whatever was assigned beforehand.
     */
    public FragmentActivity hostActivity;
    /**
     * Read only by getPackageName, which requires it to be non-null in external mode.
     */
    public PluginEnvironment pluginEnvironment;

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (fromMode == 0) {
            super.addContentView(view, layoutParams);
        } else {
            proxyActivity.addContentView(view, layoutParams);
        }
    }


    @Override
    final public View findViewById(int id) {
        if (fromMode == 0) {
            return super.findViewById(id);
        }
        return proxyActivity.findViewById(id);
    }

    @Override
    final public void finish() {
        if (fromMode == 0) {
            super.finish();
        } else {
            proxyActivity.finish();
        }
    }

    @Override
    final public Context getApplicationContext() {
        if (fromMode == 0) {
            return super.getApplicationContext();
        } else {
            return this.proxyActivity.getApplicationContext();
        }
    }

    @Override
    final public ClassLoader getClassLoader() {
        if (fromMode == 0) {
            return super.getClassLoader();
        } else {
            return this.proxyActivity.getClassLoader();
        }
    }

    @Override
    final public Intent getIntent() {
        if (fromMode == 0) {
            return super.getIntent();
        } else {
            return this.proxyActivity.getIntent();
        }
    }

    @Override
    final public LayoutInflater getLayoutInflater() {
        if (fromMode == 0) {
            return super.getLayoutInflater();
        } else {
            return this.proxyActivity.getLayoutInflater();
        }
    }

    @Override
    final public MenuInflater getMenuInflater() {
        if (fromMode == 0) {
            return super.getMenuInflater();
        } else {
            return this.proxyActivity.getMenuInflater();
        }
    }

    @Override
    final public String getPackageName() {
        if (fromMode == 0) {
            return super.getPackageName();
        } else {
            // In external mode this only checks that pluginEnvironment is set, throwing
            // NullPointerException if not, and the method then returns null rather than a package
            // name.
            Objects.requireNonNull(pluginEnvironment);
            return null;
        }
    }

    @Override
    final public Resources getResources() {
        if (fromMode == 0) {
            return super.getResources();
        } else {
            return this.proxyActivity.getResources();
        }
    }

    @Override
    final public SharedPreferences getSharedPreferences(String name, int mode) {
        if (fromMode == 0) {
            return super.getSharedPreferences(name, mode);
        } else {
            return this.proxyActivity.getSharedPreferences(name, mode);
        }
    }

    @Override
    final public FragmentManager getSupportFragmentManager() {
        if (fromMode == 0) {
            return super.getSupportFragmentManager();
        } else {
            return this.proxyActivity.getSupportFragmentManager();
        }
    }

    @Override
    final public LoaderManager getSupportLoaderManager() {
        if (fromMode == 0) {
            return super.getSupportLoaderManager();
        } else {
            return this.proxyActivity.getSupportLoaderManager();
        }
    }

    @Override
    final public Object getSystemService(String name) {
        if (fromMode == 0) {
            return super.getSystemService(name);
        } else {
            return this.proxyActivity.getSystemService(name);
        }
    }

    @Override
    final public Window getWindow() {
        if (fromMode == 0) {
            return super.getWindow();
        } else {
            return this.proxyActivity.getWindow();
        }
    }

    @Override
    final public WindowManager getWindowManager() {
        if (fromMode == 0) {
            return super.getWindowManager();
        } else {
            return this.proxyActivity.getWindowManager();
        }
    }

    @Override
    final public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // In external mode the result is dropped here, as is a back press below; neither is
        // forwarded to proxyActivity.
        if (fromMode == 0) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    final public void onBackPressed() {
        if (fromMode == 0) {
            super.onBackPressed();
        }
    }

    @Override
    final public void onCreate(Bundle bundle) {
        // The mode comes from the saved-state bundle, so a launch with a null bundle keeps
        // fromMode at its current value, 0 unless set earlier.
        if (bundle != null) {
            fromMode = bundle.getInt("extra.from", 0);
        }

        // super.onCreate runs only in mode 0; when the framework itself creates an activity,
        // skipping it makes Android throw SuperNotCalledException, so external mode expects this
        // object to be driven by another activity rather than launched directly.
        if (fromMode == 0) {
            super.onCreate(bundle);
            // Both references point at this object so the forwarding branches and the register
            // call below see a usable activity in mode 0.
            this.proxyActivity = (FragmentActivity) this;
            this.hostActivity = (FragmentActivity) this;
        }
        // Runs in both modes; in external mode the argument is null unless hostActivity was set
        // before onCreate.
        PluginActivityRegistry.register(this.hostActivity);
        String tag = "BasePluginFragmentActivity";
        StringBuilder sb = new StringBuilder();
        sb.append("onCreate: from= ");
        // Logs one of two fixed labels, "DLConstants.FROM_INTERNAL" for mode 0 and "FROM_EXTERNAL"
        // for any other value.
        sb.append(fromMode == 0 ? "DLConstants.FROM_INTERNAL" : "FROM_EXTERNAL");
        Log.d(tag, sb.toString());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (this.fromMode == 0) {
            return super.onCreateOptionsMenu(menu);
        }
        // In external mode the menu is reported as created without inflating anything into it.
        return true;
    }

    @Override
    final public void onDestroy() {
        if (fromMode == 0) {
            super.onDestroy();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.fromMode == 0) {
            return super.onKeyUp(keyCode, event);
        }
        // Returning false tells the caller the key was not handled here.
        return false;
    }

    @Override
    final public void onNewIntent(Intent intent) {
        if (fromMode == 0) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (this.fromMode == 0) {
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    final public void onPause() {
        if (this.fromMode == 0) {
            super.onPause();
        }
    }

    @Override
    final public void onRestart() {
        if (fromMode == 0) {
            super.onRestart();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (this.fromMode == 0) {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    final public void onResume() {
        if (this.fromMode == 0) {
            super.onResume();
        }
    }

    @Override
    final public void onSaveInstanceState(Bundle bundle) {
        // In external mode super is skipped, so no view or fragment state is written into the
        // bundle and none can be restored from it later.
        if (fromMode == 0) {
            super.onSaveInstanceState(bundle);
        }
    }

    @Override
    final public void onStart() {
        if (fromMode == 0) {
            super.onStart();
        }
    }

    @Override
    final public void onStop() {
        if (fromMode == 0) {
            super.onStop();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.fromMode == 0) {
            return super.onTouchEvent(event);
        }
        // Returning false reports the touch as unhandled, leaving the event to whatever dispatched
        // it.
        return false;
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (this.fromMode == 0) {
            super.onWindowAttributesChanged(params);
        }
    }

    @Override
    final public void onWindowFocusChanged(boolean hasFocus) {
        if (fromMode == 0) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void setContentView(View view) {
        if (fromMode == 0) {
            super.setContentView(view);
        } else {
            proxyActivity.setContentView(view);
        }
    }

    @Override
    final public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if (fromMode == 0) {
            super.setContentView(view, layoutParams);
        } else {
            proxyActivity.setContentView(view, layoutParams);
        }
    }

    @Override
    final public void setContentView(int layoutResID) {
        if (fromMode == 0) {
            super.setContentView(layoutResID);
        } else {
            proxyActivity.setContentView(layoutResID);
        }
    }
}
