package io.agora.openlive.stats;

/**
 * Holder of the video call's statistics, kept by IArgoraServiceImp.
 */
public class StatsManager {
}
