package com.alravo.core.segment;

public final class SegmentIdGenerator implements HlsSegmentIdGenerator {
    @Override
    public String onSegmentId(String streamId, long sn, String segmentUrl, String levelType) {
        j6.b_2.h(streamId, "streamId");
        j6.b_2.h(segmentUrl, "segmentUrl");

        // Example: stream "live" with sn 42 gives "live-42". The URL and level type are ignored.
        return streamId + "-" + sn;
    }
}
