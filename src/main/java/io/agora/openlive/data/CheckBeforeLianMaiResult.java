package io.agora.openlive.data;

/**
 * Reply of checkBeforeLianMai: whether the user may start a video link now.
 */
public class CheckBeforeLianMaiResult {

    public boolean checkResult;
}
