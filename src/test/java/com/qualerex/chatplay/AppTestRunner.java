package com.qualerex.chatplay;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner for this app. The app keeps classes of its own in kotlin.* packages
 * (kotlin.reflect.AppHelpers and others), which Robolectric leaves outside its sandbox by default; there
 * they would see other Android classes than the app's. This runner loads them, and the Kotlin
 * library with them, inside the sandbox. Each test starts with no earlier tap: the app's click
 * throttle keeps the last tap's wall-clock time in a static, which would drop a test's first tap
 * that comes within a second of the test before it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        sandbox.getRobolectricClassLoader().loadClass("app.storage.ClickThrottle").getField("lastClickTime").setLong(null, 0);
    }
}
