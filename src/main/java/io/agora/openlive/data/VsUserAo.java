/*
 * Extends BaseAo with a single added field, the vsId string.
 */
package io.agora.openlive.data;

import com.dallavan.match.common.user.BaseAo;

public class VsUserAo extends BaseAo {

    public String vsId;

}
