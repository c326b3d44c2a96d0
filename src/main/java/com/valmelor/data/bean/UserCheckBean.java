package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * The userCheck reply: which features this user is shown (third-party pay, the home list, robot
 * messages).
 */
public class UserCheckBean implements Serializable {
    public boolean showThirdPay;
    public boolean showHomeList;
    public boolean showRobotMsg;
}
