/*
 * Holds a profile string, an int language type and an online flag. They default to null, 0 and
 * false until set, and accessors copy values directly.
 */
package com.valmelor.data.bean;

public class UserExtendInfo {
   private String profile;
   /**
    * An int code with no range check; 0 is both the default and a possible real value.
    */
   private int languageType;
   private boolean online;

    public int getLanguageType() {
        return languageType;
    }

    public String getProfile() {
        return profile;
    }

    public boolean isOnline() {
        return online;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
