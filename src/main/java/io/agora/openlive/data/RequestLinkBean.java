package io.agora.openlive.data;

/**
 * The requestLink reply of the live module: the same bean as the account module's RequestLinkBean.
 */
public class RequestLinkBean extends com.valmelor.data.bean.RequestLinkBean {
}
