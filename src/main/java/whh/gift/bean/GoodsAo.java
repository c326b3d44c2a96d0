/*
 * Request body carrying only a user id, plus whatever BaseAo supplies.
 */
package whh.gift.bean;

import com.dallavan.match.common.user.BaseAo;

public class GoodsAo extends BaseAo {
    public String userId;
}
