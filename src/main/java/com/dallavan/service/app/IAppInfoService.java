/*
 * Declares app configuration getters: server hosts and a third-party app id each come as a Qa and
 * a Pro variant, alongside keys, secrets, policy URLs and the package name, plus a setter and
 * query for the test environment flag.
 */
package com.dallavan.service.app;

import java.io.Serializable;

import annotation.ImplementedByAnnotation;

@ImplementedByAnnotation("com.dallavan.match.api.IAppInfoServiceImpl")
public interface IAppInfoService extends Serializable {
   public String getHttpIpQa() ;
   public String getHttpIpPro();
    public String getSocketIpQa();
    public String getSocketIpPro() ;

    public String getAppId();
    public String getAppKey();
    public String getAppSecret();
    public String getPackAgeName();

    public String getNetAppKey();
    public String getUrlProtocol() ;
    public String getUrlPrivacy() ;
    public String getOssProductId() ;
    public String getAgoraAppidQa() ;
    public String getAgoraAppidPro();
    public String getIMRongKey();
    public String getGatewayAppSecret();

    /***
     * 设置是否是测试环境（用于切换线上和线下）
     */
    public void setQA(int qa);

    /***
     * 是否是测试环境
     */
   public boolean  isQA();
}
