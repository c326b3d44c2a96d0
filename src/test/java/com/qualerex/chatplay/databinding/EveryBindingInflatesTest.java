/*
 * Finds every generated binding class by listing the directory that holds
 * ChatnewLayoutBinding.class, then inflates each one through reflection. Failures are collected
 * rather than thrown, so a single run reports every broken binding with its cause. A class with no
 * one-argument inflate is inflated into a throwaway FrameLayout. The count check keeps an empty or
 * wrong directory from passing.
 */
package com.qualerex.chatplay.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every binding class of the build inflates its layout, which holds each id it binds with a view of
 * the type it binds (bind throws NullPointerException "Missing required view" or ClassCastException).
 */
@RunWith(AppTestRunner.class)
public class EveryBindingInflatesTest {

  @Test
  public void everyBindingInTheBuildBindsItsLayout() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    // new File(URI) accepts only a file: URI, so this needs the compiled bindings to sit in a
    // directory on disk, not inside a jar.
    File dir = new File(ViewBinding.class.getClassLoader()
        .getResource("com/qualerex/chatplay/databinding/ChatnewLayoutBinding.class").toURI()).getParentFile();
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (String name : dir.list()) {
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      String simpleName = name.replace(".class", "");
      count++;
      try {
      Class<?> type = Class.forName("com.qualerex.chatplay.databinding." + simpleName);
      Method inflate;
      try {
        inflate = type.getMethod("inflate", LayoutInflater.class);
      } catch (NoSuchMethodException e) {
        // a <merge> layout binds only into a parent
        inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
      }
        Object binding = inflate.getParameterCount() == 1 ? inflate.invoke(null, inflater)
            : inflate.invoke(null, inflater, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertNotNull(((ViewBinding) binding).getRoot());
      } catch (Throwable e) {
        // Method.invoke wraps what inflate throws in InvocationTargetException; its cause is the
        // bind error, so that is what gets recorded.
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        failures.add(simpleName + ": " + cause);
      }
    }
    assertTrue(count > 100);
    // Compared with an empty list, so a failure message prints every binding name together with
    // its error.
    assertEquals(new ArrayList<String>(), failures);
  }
}
