/*
 * Immutable ad description built in steps. A Builder takes the required placement id, optional
 * setters fill the rest, and build copies every field into a new AdInfo, so later builder changes
 * never reach an AdInfo already built. Fields never set keep the builder defaults: empty strings
 * and a reward number of 0.
 */
package com.jalrerex.welsalix.ad.api.bean;

/**
 * What the ad layer tells its listeners about one ad, whatever platform served it.
 */
public class AdInfo {

    private final String placementId;
    private final String adSourceId;
    private final String adPlatform;
    private final String rewardName;
    private final int rewardNumber;
    private final String sceneId;

    /**
     * Reached only from Builder.build, since the constructor is private.
     */
    private AdInfo(Builder builder) {
        placementId = builder.placementId;
        adSourceId = builder.adSourceId;
        adPlatform = builder.adPlatform;
        rewardName = builder.rewardName;
        rewardNumber = builder.rewardNumber;
        sceneId = builder.sceneId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    @Override
    public String toString() {
        // Prints every field; an AdInfo built from placement "p1" alone reads
        // AdInfo{placementId=p1, adSourceId=, adPlatform=, rewardName=, rewardNumber=0, sceneId=}.
        return "AdInfo{placementId=" + placementId + ", adSourceId=" + adSourceId + ", adPlatform=" + adPlatform
                + ", rewardName=" + rewardName + ", rewardNumber=" + rewardNumber + ", sceneId=" + sceneId + "}";
    }

    public static class Builder {

        /**
         * Set only by the constructor and passed on unchanged by build, null included.
         */
        private final String placementId;
        private String adSourceId = "";
        private String adPlatform = "";
        private String rewardName = "";
        private int rewardNumber;
        private String sceneId = "";

        public Builder(String placementId) {
            this.placementId = placementId;
        }

        /**
         * Each setter returns this so calls chain, and a repeated call keeps only the last value.
         */
        public Builder setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
            return this;
        }

        public Builder setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardNumber(int rewardNumber) {
            this.rewardNumber = rewardNumber;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public AdInfo build() {
            return new AdInfo(this);
        }
    }
}
