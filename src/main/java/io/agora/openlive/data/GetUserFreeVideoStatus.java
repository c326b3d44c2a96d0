/*
 * Wraps one boolean, result, which is false until set.
 */
package io.agora.openlive.data;

public class GetUserFreeVideoStatus {

    public boolean result;

}
