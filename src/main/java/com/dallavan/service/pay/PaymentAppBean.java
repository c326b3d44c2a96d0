/*
 * Holds one payment app entry in public fields, with an installed-on-phone flag.
 */
package com.dallavan.service.pay;

import java.io.Serializable;

public class PaymentAppBean implements Serializable {
    public String appName;
    public String url;
    public boolean phoneInstallApp;
    public String splashName;
    public String pageName;
}
