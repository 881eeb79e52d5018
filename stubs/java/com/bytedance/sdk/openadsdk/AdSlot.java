// Plain stand-in for the ad SDK's ad slot request.
package com.bytedance.sdk.openadsdk;

/**
 * Builder setters discard their values, unlike the SDK's.
 */
public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
