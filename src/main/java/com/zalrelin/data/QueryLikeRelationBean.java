/*
 * Serializable result holding a single follow-relation flag.
 */
package com.zalrelin.data;

import java.io.Serializable;

public class QueryLikeRelationBean implements Serializable {

    public boolean followRelation;
}
