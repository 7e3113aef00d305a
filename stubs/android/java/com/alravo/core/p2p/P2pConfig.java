// Stand-in for the P2P engine's settings (see com.alravo.sdk.AlraVo): it keeps what it is given.
package com.alravo.core.p2p;

import com.alravo.core.segment.HlsSegmentIdGenerator;
import com.alravo.core.tracking.TrackerZone;
import com.alravo.core.utils.LogLevel;

import java.util.concurrent.TimeUnit;

public final class P2pConfig {
    public final boolean p2pEnabled;
    public final HlsSegmentIdGenerator segmentIdGenerator;

    private P2pConfig(Builder builder) {
        this.p2pEnabled = builder.p2pEnabled;
        this.segmentIdGenerator = builder.segmentIdGenerator;
    }

    public static final class Builder {
        private boolean p2pEnabled = true;
        private HlsSegmentIdGenerator segmentIdGenerator;

        public Builder logEnabled(boolean enabled) { return this; }
        public Builder logLevel(LogLevel level) { return this; }
        public Builder p2pEnabled(boolean enabled) { this.p2pEnabled = enabled; return this; }
        public Builder trackerZone(TrackerZone zone) { return this; }
        public Builder maxPeerConnections(int count) { return this; }
        public Builder wifiOnly(boolean wifiOnly) { return this; }
        public Builder useHttpRange(boolean useHttpRange) { return this; }
        public Builder isSetTopBox(boolean setTopBox) { return this; }
        public Builder downloadTimeout(long timeout, TimeUnit unit) { return this; }
        public Builder dcDownloadTimeout(long timeout, TimeUnit unit) { return this; }
        public Builder withTag(String tag) { return this; }
        public Builder httpLoadTime(long millis) { return this; }
        public Builder hlsSegmentIdGenerator(HlsSegmentIdGenerator generator) { this.segmentIdGenerator = generator; return this; }

        public P2pConfig build() {
            return new P2pConfig(this);
        }
    }
}
