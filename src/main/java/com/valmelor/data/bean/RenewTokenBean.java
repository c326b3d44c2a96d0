/*
 * Serializable holder of one public String, token, which callers read and write directly.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class RenewTokenBean implements Serializable{
    public String token;
}
