/*
 * Maps one timed entry from XML through Simple XML annotations. channel, start and stop come from
 * attributes, title and desc come from child elements, and any of them may be missing. The start
 * and stop strings are parsed on demand with the entry's own SimpleDateFormat, and toString joins
 * the raw and parsed times with the other fields.
 */
package live.onlyp.hypersonic.apiservices;

import androidx.annotation.Keep;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.Checks;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
@Keep
public class EpgAPIEntry {
    public static final String EMPTY = "";
    @Attribute(name = "channel", required = false)
    private String channelId;
    @Element(name = "desc", required = false)
    private String description;
    @Attribute(required = false)
    private String start;
    @Attribute(required = false)
    private String stop;
    @Element(name = "title", required = false)
    private String title;
    /**
     * Each entry builds its own formatter, so parsing one entry never shares formatter state with
     * another.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(Checks.decode(new byte[]{}));

    public String getChannelId() {
        return this.channelId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getStart() {
        return this.start;
    }

    public Date getStartAsDate() {
        try {
            // A null or unparseable start, or any other exception, yields the current time instead
            // of an error, so callers cannot tell a bad value from an entry starting now.
            return this.dateFormat.parse(this.start);
        } catch (Exception e) {
            return new Date();
        }
    }

    public String getStop() {
        return this.stop;
    }

    public Date getStopAsDate() {
        try {
            // Uses the same fallback as the start: any parse failure gives the current time.
            return this.dateFormat.parse(this.stop);
        } catch (Exception e) {
            return new Date();
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Checks.decode(new byte[]{}));
        sb.append(Checks.decode(new byte[]{}));
        sb.append(this.start);
        sb.append('\'');
        sb.append(Checks.decode(new byte[]{}));
        // toString calls the parsing getters, so a bad time shows there as the current time rather
        // than as a failure.
        sb.append(getStartAsDate().toString());
        sb.append('\'');
        sb.append(Checks.decode(new byte[]{}));
        sb.append(this.stop);
        sb.append('\'');
        sb.append(Checks.decode(new byte[]{}));
        sb.append(getStopAsDate().toString());
        sb.append('\'');
        sb.append(Checks.decode(new byte[]{}));
        sb.append(this.channelId);
        sb.append('\'');
        sb.append(Checks.decode(new byte[]{}));
        sb.append(this.title);
        sb.append('\'');
        sb.append(Checks.decode(new byte[]{}));
        return sb.append(this.description).append("").toString();
    }
}
