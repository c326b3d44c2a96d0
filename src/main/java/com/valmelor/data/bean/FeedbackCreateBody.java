/*
 * Carries the feedbackCreate request's fields on top of those of BaseRequestAo. The accessors
 * store and return values with no checks; an unset string stays null.
 */
package com.valmelor.data.bean;

/**
 * Request body of feedbackCreate: the feedback type, text, reply e-mail and source.
 */
public class FeedbackCreateBody extends BaseRequestAo {
    private String userId;
    /**
     * A primitive int, so an unset type is sent as 0.
     */
    private int type;
    private String content;
    private String email;
    /**
     * A primitive int as well; 0 unless the caller sets it.
     */
    private int source;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
