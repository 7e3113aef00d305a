// Stand-in for the P2P engine's segment naming hook (see com.alravo.sdk.AlraVo).
package com.alravo.core.segment;

public interface HlsSegmentIdGenerator {
    String onSegmentId(String streamId, long sn, String segmentUrl, String range);
}
