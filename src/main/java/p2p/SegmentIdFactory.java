/*
 * Builds segment ids for peer sharing as streamId-sn; for example, stream "abc" with segment 42
 * gives "abc-42". The URL and byte range never affect the id.
 */
package p2p;

import com.alravo.core.segment.HlsSegmentIdGenerator;

/** Names the HLS segments that peers share: the stream id and the segment's sequence number. */
public final class SegmentIdFactory implements HlsSegmentIdGenerator {
    public final int kind;

    public SegmentIdFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public String onSegmentId(String streamId, long sn, String segmentUrl, String range) {
        return streamId + "-" + sn;
    }
}
