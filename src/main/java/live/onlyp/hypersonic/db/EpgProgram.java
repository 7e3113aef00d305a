/*
 * Plain serializable record for one programme-guide entry (channel, title, description, start and
 * stop times), which EpgProgramDao_Impl writes to and reads from the epg_programs table. Its
 * getters feed the statement binders and its setters are filled by the cursor converter there.
 * toString joins the fields into one text for logging.
 */
package live.onlyp.hypersonic.db;

import util.Checks;

import java.io.Serializable;
import java.util.Date;

public class EpgProgram implements Serializable {
    public static final String EMPTY_STRING = "";
    /**
     * An id of 0 is sent as NULL by the insert statement in EpgProgramDao_Impl, through nullif(?,
     * 0), so a fresh object can be inserted without picking an id itself.
     */
    private int id;
    private String channelId;
    private String title;
    private String description;
    /**
     * Stored as a number through Converters.dateToTimestamp; a null Date is written as SQL NULL.
     */
    private Date start;
    private Date stop;

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public Date getStart() {
        return start;
    }

    public Date getStop() {
        return stop;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Puts a single quote after channelId, title and description and a closing brace at the end,
     * with decoded label text between the fields.
     */
    @Override
    public String toString() {
        return Checks.decode(new byte[]{})
                + Checks.decode(new byte[]{}) + id
                + Checks.decode(new byte[]{})
                + channelId + "'"
                + Checks.decode(new byte[]{}) + title + "'"
                + Checks.decode(new byte[]{})
                + description + "'"
                + Checks.decode(new byte[]{}) + start
                + Checks.decode(new byte[]{}) + stop + "}";
    }

}
