package com.qualerex.chatplay;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.util2.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's base: a first-commit class runs in the app's context, with the app's resources. */
@RunWith(AppTestRunner.class)
public class BuildTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void firstCommitClassRunsWithTheAppsResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ChatPlay", context.getString(R.string.app_name));
        DensityUtils.density = -1;
        assertEquals(32f, DensityUtils.dpToPx(context, 16), 0f);
    }
}
