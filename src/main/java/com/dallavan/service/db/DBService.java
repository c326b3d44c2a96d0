/*
 * Declares data operations behind a serializable interface: an init taking a Context, a free-call
 * check, robot and payment-result records keyed by string ids, and a user-info lookup and insert.
 * The annotation carries a fully qualified class name as text.
 */
package com.dallavan.service.db;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import annotation.ImplementedByAnnotation;

import com.dallavan.match.common.user.UserGlobals;

@ImplementedByAnnotation("com.dallavan.db.api.DBServiceImp")
public interface DBService extends Serializable {

    void init(Context context);

    boolean canFreeCall(String userId, String umid, long accountAge);

    boolean isRobotABBean(String gamePlayId);

    void inserRobotABBean(String gamePlayId);

    void deletePayUpiResultBean(String orderId);

    List<String> queryPayUpiResultBean();

    void insertPayUpiResultBean(String orderId, String order_id_back, String channel, String currency);

    UserGlobals queryUserInfo(String gameplayId);


    void  insertRongUserInfo(String id ,String name,String portrait);
}
