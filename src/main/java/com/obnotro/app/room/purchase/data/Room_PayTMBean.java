/*
 * Serializable holder for a payment transaction result: merchant id, amount, order and transaction
 * ids, bank reference, currency, status with response code and message, date, gateway, bank,
 * payment mode and a checksum hash. Every field is a private String. Each one is reached through a
 * plain getter and setter that only read or write it, with no parsing or validation.
 */
package com.obnotro.app.room.purchase.data;

import java.io.Serializable;

public class Room_PayTMBean implements Serializable {


    private String MID;
    /**
     * The amount stays text, so nothing here rounds or parses it. Callers that compare or add
     * amounts must parse it themselves.
     */
    private String TXNAMOUNT;
    private String ORDERID;
    private String TXNID;
    private String BANKTXNID;
    private String CURRENCY;
    private String STATUS;
    private String RESPCODE;
    private String RESPMSG;
    /**
     * The date is kept as text, and no format is checked.
     */
    private String TXNDATE;
    private String GATEWAYNAME;
    private String BANKNAME;
    private String PAYMENTMODE;
    /**
     * The hash is stored exactly as given. Nothing in this class recomputes it or compares it with
     * the other fields.
     */
    private String CHECKSUMHASH;

    /**
     * The accessors keep the upper-case spelling. Because the first two letters are capitals,
     * JavaBeans introspection names the property MID, not mID.
     */
    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getTXNAMOUNT() {
        return TXNAMOUNT;
    }

    public void setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getBANKTXNID() {
        return BANKTXNID;
    }

    public void setBANKTXNID(String BANKTXNID) {
        this.BANKTXNID = BANKTXNID;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getRESPCODE() {
        return RESPCODE;
    }

    public void setRESPCODE(String RESPCODE) {
        this.RESPCODE = RESPCODE;
    }

    public String getRESPMSG() {
        return RESPMSG;
    }

    public void setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getGATEWAYNAME() {
        return GATEWAYNAME;
    }

    public void setGATEWAYNAME(String GATEWAYNAME) {
        this.GATEWAYNAME = GATEWAYNAME;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public String getPAYMENTMODE() {
        return PAYMENTMODE;
    }

    public void setPAYMENTMODE(String PAYMENTMODE) {
        this.PAYMENTMODE = PAYMENTMODE;
    }

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }
}
