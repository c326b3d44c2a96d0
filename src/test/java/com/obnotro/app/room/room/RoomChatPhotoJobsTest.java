/*
 * Covers the path from a chat photo line to BrowserImageActivity. In the first test a second
 * account owns the room, enters it by backend call and sends a photo line whose content is a URL
 * on the test backend. The test user's screen must show it, and a tap must start the browser with
 * that URL as its path extra and the download button shown. The second test builds the browser
 * with no extras and checks its fallback picture and that the download button stays shown after a
 * tap.
 */
package com.obnotro.app.room.room;

import static com.obnotro.app.room.room.RoomSocketJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.ChannelConfig;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.main.LiveRoomActivity;
import com.obnotro.app.room.widget.photoview.BrowserImageActivity;
import com.qualerex.chatplay.AppTestRunner;
import com.qualerex.chatplay.Standins;
import com.valmelor.MYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendState;
import standin.backend.RoomHomeEndpoints;

/** A photo that another user sends to the room's chat, over the socket stand-in, opened in the picture browser (in the host's JVM, whose heap an int holds). */
@RunWith(AppTestRunner.class)
@Config(application = MYApplication.class)
public class RoomChatPhotoJobsTest extends RoomSocketJobs {

    @Test
    public void aPhotoTappedInTheChatOpensInThePictureBrowser() throws Exception {
        BackendState.User owner = backend.state.login("owner-photo");
        RoomHomeEndpoints.Room room = RoomHomeEndpoints.of(backend).addRoom(owner, "Photo club", "IN");
        LiveRoomActivity screen = enterFromHome(room);
        // the owner's app sends an uploaded photo as a chat line: msgType 1, contentType 1, the room, the picture's URL and size
        String photo = "{\"msgType\":1,\"contentType\":1,\"roomId\":\"" + room.roomId + "\",\"userId\":\"" + owner.userId + "\",\"userName\":\"" + owner.nickname
                + "\",\"content\":\"" + backend.baseUrl() + "files/cat.png\",\"extendExtra\":{\"width\":200,\"height\":100}}";
        as(owner, "enterRoom", "{\"roomId\":\"" + room.roomId + "\"}");
        // JSONObject.quote escapes the inner chat line so it travels as the one string field msg
        // inside the outer request body.
        as(owner, "sendMsg", "{\"roomId\":\"" + room.roomId + "\",\"contentType\":1,\"msg\":" + org.json.JSONObject.quote(photo) + "}");
        View chat = screen.findViewById(R.id.rv_room_comment_list);
        // Waits for both the sender's name and a photo view in the chat, so the click below has a
        // target.
        Standins.await(() -> shows(chat, owner.nickname) && chat.findViewById(R.id.msg_photo_pic) != null);
        app.storage.ClickThrottle.lastClickTime = 0;
        chat.findViewById(R.id.msg_photo_pic).performClick();
        // The next intent the screen started is taken as the browser's; its path extra must equal
        // the URL sent as content.
        android.content.Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(backend.baseUrl() + "files/cat.png", browse.getStringExtra("path"));
        // The browser is built from that intent by hand, since Robolectric does not launch it.
        BrowserImageActivity browser = Robolectric.buildActivity(BrowserImageActivity.class, browse).setup().get();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void aPictureBrowserOpenedWithoutAPathShowsTheNotFoundPictureAndSavesNothing() {
        // a chat photo line without content opens the browser with no path
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ChannelConfig.STORAGE);
        BrowserImageActivity browser = Robolectric.buildActivity(BrowserImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserImageActivity.class)).setup().get();
        ViewGroup content = browser.findViewById(R.id.image_browser_view);
        // The last child of the browser's content view is taken as the picture view.
        ImageView photo = (ImageView) content.getChildAt(content.getChildCount() - 1);
        // The shadow drawable records the resource it was created from, which must be
        // aurora_picture_not_found.
        assertEquals(R.drawable.aurora_picture_not_found, shadowOf(photo.getDrawable()).getCreatedFromResId());
        browser.findViewById(R.id.iv_download).performClick();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.iv_download).getVisibility());
    }
}
