/*
 * Builds a segment id by joining the stream id and the sequence number with a hyphen, so stream
 * "s1" with sn 42 gives "s1-42".
 */
package com.alravo.core.segment;

import kotlin.jvm.internal.Intrinsics;

public final class SegmentIdGenerator implements HlsSegmentIdGenerator {
    @Override
    public String onSegmentId(String streamId, long sn, String segmentUrl, String levelType) {
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        Intrinsics.checkNotNullParameter(segmentUrl, "segmentUrl");

        return streamId + "-" + sn;
    }
}
