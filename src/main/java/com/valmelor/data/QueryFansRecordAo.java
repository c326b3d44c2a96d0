/*
 * Adds queryType and three id strings to the other package's BaseAo.
 */
package com.valmelor.data;

public class QueryFansRecordAo  extends com.dallavan.match.common.user.BaseAo {
    public  int queryType;
    public String userId;
    public  String anchorUserId;
    public  String anchorAppId;
}
