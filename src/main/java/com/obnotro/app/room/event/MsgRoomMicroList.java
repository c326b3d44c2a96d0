/*
 * Event that wraps a list of MicroBean entries. Its helper keeps the list's order and length but
 * blanks any later entry whose user id has already appeared.
 */
package com.obnotro.app.room.event;

import android.text.TextUtils;

import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgRoomMicroList implements Serializable {
    public List<MicroBean> microBeans;


    public MsgRoomMicroList(List<MicroBean> microBeans) {
        this.microBeans = microBeans;
    }

    /**
     * Returns true only when the candidate has a non-null user id and an earlier bean carries an
     * equal one. Beans in the list that have no userInfo are skipped.
     */
    private boolean hasUserId(List<MicroBean> microBeansCopy,MicroBean microBeanCopy) {
        if(microBeanCopy != null && microBeanCopy.userInfo != null && microBeanCopy.userInfo.userId != null) {
            for(MicroBean bean:microBeansCopy) {
                if (bean.userInfo != null && TextUtils.equals(bean.userInfo.userId,microBeanCopy.userInfo.userId)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Builds a new list holding the same bean objects in the same order. A repeat keeps its slot
     * but is changed in place to a new MemberBean with status 0. For example, ids A, B, A give A,
     * B, then a blanked third entry.
     */
    public List<MicroBean> removeDuplicateWithOrder(List<MicroBean> list) {
        List<MicroBean> copyMicroBeans = new ArrayList<>();
        for(MicroBean bean:list) {
            if(hasUserId(copyMicroBeans,bean)) {
                bean.userInfo = new MemberBean();
                bean.status = 0;
                copyMicroBeans.add(bean);
            } else {
                copyMicroBeans.add(bean);
            }
        }
        return copyMicroBeans;
    }
}
