/*
 * Checks that the request wrapper BusinessAo fills its userAuth token and user id from the login
 * stored through SessionAndViewUtils. It also checks that BaseAo's appKey holds the app's version
 * code as a string. Construction before any login leaves both auth fields null. Construction after
 * a login has been saved picks that login up.
 */
package com.dallavan.match.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.logproducer.AppContextHolder;
import com.tencent.mmkv.MMKV;
import kotlinx.coroutines.SessionAndViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every backend request carries the stored login's token and user id, and the app key. */
@RunWith(AppTestRunner.class)
public class BusinessAoTest {

    @Test
    public void envelopeCarriesTheStoredLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // What the app's start does before any request.
        AppContextHolder.set(context);
        // The second argument is passed as null here, unlike the room tests, which pass an empty
        // loader.
        MMKV.initialize(context, null);
        // Built before any login is saved, so the test expects both auth fields to be null.
        BusinessAo<String> anonymous = new BusinessAo<>();
        assertNull(anonymous.userAuth.token);
        assertNull(anonymous.userAuth.userId);

        RegisterBean login = new RegisterBean();
        login.token = "tok-1";
        login.userInfo = new UserInfoBean();
        login.userInfo.userId = "10086";
        SessionAndViewUtils.saveRegisterBean(context, login);

        // Only a wrapper built after the save is checked, which shows the stored login is read
        // when the object is constructed.
        BusinessAo<String> ao = new BusinessAo<>();
        assertEquals("tok-1", ao.userAuth.token);
        assertEquals("10086", ao.userAuth.userId);
        // For example, version code 42 would give appKey "42".
        assertEquals(String.valueOf(UserGlobals.getVersionCode(context)), new BaseAo().appKey);
    }
}
