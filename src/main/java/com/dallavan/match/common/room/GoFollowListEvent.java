/*
 * Serializable marker event with no fields; only its type carries meaning.
 */
package com.dallavan.match.common.room;

import java.io.Serializable;

public class GoFollowListEvent implements Serializable {
}
