/*
 * Supplies in-app and subscription goods id lists; GooglePaymentMgr only checks one was set.
 */
package com.valmelor.gp;

import java.util.List;

public interface GoodsIdsProvider {
    List<String> getInAppGoodsIds();
    List<String> getSubGoodsIds();
}
