/*
 * Report request body, a BaseRequestAo subclass, naming the reporting user, the reported user's
 * app and id, a numeric report type and free text; callers fill it through the setters.
 */
package com.valmelor.data.bean;

/**
 * Request body of reportUser: who reports whom, the report type and its description.
 */
public class ReportUserBody extends BaseRequestAo {
    private String userId;
    private String reportAppId;
    private String reportUserId;
    /**
     * An int, so a type that is never set goes out as 0, while the unset string fields stay null.
     */
    private int type;
    private String description;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReportAppId() {
        return reportAppId;
    }

    public void setReportAppId(String reportAppId) {
        this.reportAppId = reportAppId;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
