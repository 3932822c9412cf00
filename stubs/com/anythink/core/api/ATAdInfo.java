/*
 * Stand-in for the TopOn ad SDK (com.anythink), which no registry serves. With no ad network
 * behind it, an ad has only the placement and scenario it was shown for: no ad source, network
 * firm or scenario reward.
 */
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;
    private final String scenarioId;

    public ATAdInfo(String placementId, String scenarioId) {
        this.placementId = placementId;
        this.scenarioId = scenarioId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getAdsourceId() {
        return "";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getScenarioRewardName() {
        return "";
    }

    public int getScenarioRewardNumber() {
        return 0;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", scenario=" + scenarioId + "}";
    }
}
