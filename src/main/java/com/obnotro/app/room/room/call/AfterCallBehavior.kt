/*
 * Records how a link request ended: each function fetches Yiha_Service from ServiceLocator and
 * inserts a localized link message for the vsid, doing nothing when vsid is null.
 */
package com.obnotro.app.room.room.call

import com.dallavan.service.match.Yiha_Service
import com.obnotro.app.room.R
import app.logproducer.AppContextHolder
import locator.ServiceLocator

/**
 * 连麦被拒绝/取消后，插入一条连麦消息。
 */
fun refuseLink(vsid: String?) {
    if (vsid == null) return
    ServiceLocator.get(Yiha_Service::class.java)
        .insertLinkMessage(true, vsid, AppContextHolder.context.getString(R.string._rejected))
}

/**
 * Mirrors refuseLink, but passes false as the first argument and uses the call_cancel string
 * instead of the rejected one.
 */
fun cancelLink(vsid: String?) {
    if (vsid == null) return
    ServiceLocator.get(Yiha_Service::class.java)
        .insertLinkMessage(false, vsid, AppContextHolder.context.getString(R.string.call_cancel))
}
