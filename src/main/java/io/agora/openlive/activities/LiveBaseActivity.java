/*
 * Base activity holding shared state for a live video match screen: back-press control, the
 * matched user ID, local robot match data, and join and message flags. It also has empty hook
 * methods that subclasses override; called here, they do nothing.
 */
package io.agora.openlive.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavan.service.data.EventBusBaseData;

import java.util.HashMap;

public class LiveBaseActivity extends AppCompatActivity {

    public boolean canBackPressed = true;
    public boolean onBackPressed;
    public String channel;// 传输的用户ID,即自动匹配用户ID
    public HashMap<String, String> matchRobotHashMap;// 匹配到本地机器人信息
    public boolean isRobotMatch;// 是否是本地机器人
    public boolean hadJoinChannel;
    public boolean getMessage2008;//是否是业务服务器匹配到的陪聊  默认false， true是
    /**
     * Unlike the other flags, this one starts as true.
     */
    public boolean hadGoRandomFinishActivity = true;
    public boolean hadinsetMessage = false;

    public void changePreViewAndRemoteView() {

    }

    public void removeRemoteUser(int uid) {

    }

    public void getMessage2008(EventBusBaseData object) {

    }

    public void inserMessageLinkTime() {

    }
}
