/*
 * Serializable report reason: its display text plus a mutable selection flag that the adapter and
 * the click listener read and set.
 */
package com.zalrelin.data;

import java.io.Serializable;

public class ReportBean implements Serializable {

    public String reportContent;
    public boolean isSelect;

    public ReportBean(String reportContent, boolean isSelect) {
        this.reportContent = reportContent;
        this.isSelect = isSelect;
    }
}
