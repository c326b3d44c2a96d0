package io.agora.openlive.data;

/**
 * The link price reply of the live module: the same bean as the account module's LinkPriceResult.
 */
public class LinkPriceResult extends com.valmelor.data.bean.LinkPriceResult {
}
