/*
 * Extends BaseAo with only two int fields, level and grade.
 */
package io.agora.openlive.data;

import com.dallavan.match.common.user.BaseAo;

public class QueryLevelBean extends BaseAo {

    public int level;
    public int grade;
}
