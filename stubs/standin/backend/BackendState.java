/*
 * Stand-in for the app's backend (see BackendServer): the state that its endpoints keep in
 * memory. Users are made by logins; each login hands out a new token.
 * Each anchor's call price (User.price, 60 unless set) is kept with them; no screen of the app sets it, so tests do.
 * The room owners' wished gifts (wishGifts: goods id and how many) are set by the server's side; no screen sets them.
 */
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class BackendState {

    /** A user as the backend keeps it; field names follow the app's user beans. */
    public static final class User {
        public String userId;
        /** The vsId (YihaUserInfo.id). */
        public String id;
        public String appId = "YOUR_APP_ID";
        public String nickname;
        public String headImg = "";
        public String device;
        public String lang = "";
        /** "yyyy-MM-dd HH:mm:ss" as the app sends it; the bound phone number. */
        public String birthday = "";
        /** Whole years from the birthday to today (the machine's clock); none without a birthday. */
        public Integer age() {
            return birthday.isEmpty() ? null
                    : java.time.Period.between(java.time.LocalDate.parse(birthday.substring(0, 10)), java.time.LocalDate.now()).getYears();
        }
        /** When the account was made ("yyyy-MM-dd HH:mm:ss"; YihaUserInfo.gmtCreate). */
        public String gmtCreate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        public String mobile = "";
        public String role = "user";
        public int level = 1;
        public long gold;
        public boolean vip;
        /** When the VIP ends ("yyyy-MM-dd HH:mm:ss"; the account detail's vipExpire). */
        public String vipExpire = "";
        /** Payments made (the account detail's payStatus) and free call cards left. */
        public int payStatus;
        public int freeCards;
        /** An anchor's own call price, gold a minute: what the anchor lists, the profile, the match and getLinkPrice answer for them and what a call with them is charged. No screen of the app sets it: 60 unless a test does. */
        public int price = 60;
        /** The photos on the user's profile page (URLs). */
        public final java.util.List<String> photos = new java.util.ArrayList<>();
        public transient String token;
        /** An account and password that the operators gave this user (account login); none by default. */
        public String account = "";
        public transient String password = "";

        /** The role as the app's user beans carry it: 3 an anchor, 4 a robot, 1 a user; ",7" added for a super admin, as the app adds it. */
        public String roleCode() {
            return ("anchor".equals(role) ? "3" : "robot".equals(role) ? "4" : "1") + (role.contains("7") ? ",7" : "");
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The app config (config): key to value; the app reads its page URLs, game lists, ... here. */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** Per receiver userId: each gift's id and how many of it came (a profile's gift wall). */
    public final Map<String, Map<String, Integer>> giftsReceived = new LinkedHashMap<>();
    /** Per room owner's userId: the gifts they wish for (goods id) and how many of each; set by the server's side (tests), no screen sets them. */
    public final Map<String, Map<String, Integer>> wishGifts = new LinkedHashMap<>();
    /** The last text message sent to each phone number (the OTP of sendMessage). */
    public final Map<String, String> texts = new LinkedHashMap<>();
    /** The audit flags (userCheck): what the app shows while it is not under store review. */
    public boolean showThirdPay = true;
    public boolean showHomeList = true;
    public boolean showRobotMsg = true;
    /** Purchase tokens that Google Play would confirm as paid: none, unless a test adds one (the store answers unpaid). */
    public final java.util.Set<String> paidPurchases = new java.util.HashSet<>();
    /** The socket stand-in that the app is connected to, when one runs (it sets itself here). */
    public standin.socket.SocketServer socket;
    private int nextId = 10001;

    /** Pushes a message (its body as JSON) to the user when they are connected to the socket stand-in; else it is lost, as it would be. */
    public void tell(String userId, int msgType, Object body) {
        if (socket == null) {
            return;
        }
        try {
            socket.push(userId, msgType, new com.google.gson.Gson().toJson(body), false);
        } catch (java.io.IOException gone) {
            // The user's connection dropped; the push is lost.
        }
    }

    /** Changes the user's gold by delta and tells them their new balance (2004, userGold). */
    public void addGold(User user, long delta) {
        user.gold += delta;
        tell(user.userId, 2004, java.util.Collections.singletonMap("userGold", user.gold));
    }

    /** The user that logs in from this device, made on its first login; a new token each time. */
    public User login(String device) {
        User user = null;
        for (User u : users.values()) {
            if (u.device != null && u.device.equals(device)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.userId = String.valueOf(nextId);
            // The vsId is numeric: the app joins RTC channels with it as the uid.
            user.id = String.valueOf(900000 + nextId++);
            user.nickname = "User" + user.userId;
            user.device = device;
            users.put(user.userId, user);
        }
        user.token = UUID.randomUUID().toString();
        return user;
    }

    /** The user of this account if the password is its own, with a new token; else null. */
    public User accountLogin(String account, String password) {
        for (User u : users.values()) {
            if (!account.isEmpty() && account.equals(u.account) && u.password.equals(password)) {
                u.token = UUID.randomUUID().toString();
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }
}
