/*
 * Serializable holder with a join flag and a task info object, which carries a URL and a list of
 * award beans. All fields are public, with no accessors. The nested classes are non-static, so
 * each instance needs an enclosing TagTaskInfoBean.
 */
package com.valmelor.data.bean;

import java.io.Serializable;
import java.util.List;

public class TagTaskInfoBean implements Serializable {
    

    public boolean joinFlag;
    public TaskInfo taskInfo;

    public class TaskInfo implements Serializable
    {
        public String tgUrl;
        public List<Bean> awardList;
    }

    public class Bean implements Serializable
    {
        public String desc;
        public String name;
        public String url;
    }
}
