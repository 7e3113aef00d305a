/*
 * Holds one live channel as a serializable record: identifiers, display name, logo, EPG link,
 * category, and four program slots, which are the current one and three following. Each slot has a
 * title, description, start and stop. Accessors are plain field reads and writes with no checks,
 * so any field may be null or zero. Instances sort by name, and toString prints every field except
 * the favorite flag.
 */
package live.onlyp.hypersonic.db;

import util.Checks;

import java.io.Serializable;
import java.util.Date;

public class Channel implements Serializable, Comparable<Channel> {

    /**
     * Row identifier, kept apart from num and streamId, which are separate int fields with no link
     * enforced between them.
     */
    private int id;

    private int num;

    private String name;

    private int streamId;

    private String logoUrl;

    /**
     * Stored as a String, unlike the int streamId and categoryId.
     */
    private String epgId;

    /**
     * Plain int with no check that a matching category exists.
     */
    private int categoryId;

    /**
     * Current-program slot: title, description, start and stop are set independently, so a title
     * can be present while its dates stay null.
     */
    private String currentProgramTitle;

    private String currentProgramDescription;

    /**
     * Date is mutable and the getter hands back this same reference, so a caller that changes the
     * returned Date changes this channel's stored time too; the same holds for every Date field
     * here.
     */
    private Date currentProgramStart;

    private Date currentProgramStop;

    /**
     * Second slot, laid out like the current one; nextProgram2 and nextProgram3 below repeat the
     * pattern for the third and fourth slots.
     */
    private String nextProgramTitle;

    private String nextProgramDescription;

    private Date nextProgramStart;

    private Date nextProgramStop;

    private String nextProgram2Title;

    private String nextProgram2Description;

    private Date nextProgram2Start;

    private Date nextProgram2Stop;

    private String nextProgram3Title;

    private String nextProgram3Description;

    private Date nextProgram3Start;

    private Date nextProgram3Stop;

    /**
     * Held only in memory on this object; toString leaves it out.
     */
    private boolean favorite;

    public static final String EMPTY_TEXT = "";

    /**
     * Orders by String.compareTo on names, which is case-sensitive by character code, so "Zed"
     * sorts before "alpha". A null name on either side throws NullPointerException.
     */
    @Override
    public int compareTo(Channel other) {
        return this.getName().compareTo(other.getName());
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCurrentProgramDescription() {
        return currentProgramDescription;
    }

    public Date getCurrentProgramStart() {
        return currentProgramStart;
    }

    public Date getCurrentProgramStop() {
        return currentProgramStop;
    }

    public String getCurrentProgramTitle() {
        return currentProgramTitle;
    }

    public String getEpgId() {
        return epgId;
    }

    public int getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNextProgram2Description() {
        return nextProgram2Description;
    }

    public Date getNextProgram2Start() {
        return nextProgram2Start;
    }

    public Date getNextProgram2Stop() {
        return nextProgram2Stop;
    }

    public String getNextProgram2Title() {
        return nextProgram2Title;
    }

    public String getNextProgram3Description() {
        return nextProgram3Description;
    }

    public Date getNextProgram3Start() {
        return nextProgram3Start;
    }

    public Date getNextProgram3Stop() {
        return nextProgram3Stop;
    }

    public String getNextProgram3Title() {
        return nextProgram3Title;
    }

    public String getNextProgramDescription() {
        return nextProgramDescription;
    }

    public Date getNextProgramStart() {
        return nextProgramStart;
    }

    public Date getNextProgramStop() {
        return nextProgramStop;
    }

    public String getNextProgramTitle() {
        return nextProgramTitle;
    }

    public int getNum() {
        return num;
    }

    public int getStreamId() {
        return streamId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCurrentProgramDescription(String currentProgramDescription) {
        this.currentProgramDescription = currentProgramDescription;
    }

    public void setCurrentProgramStart(Date currentProgramStart) {
        this.currentProgramStart = currentProgramStart;
    }

    public void setCurrentProgramStop(Date currentProgramStop) {
        this.currentProgramStop = currentProgramStop;
    }

    public void setCurrentProgramTitle(String currentProgramTitle) {
        this.currentProgramTitle = currentProgramTitle;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextProgram2Description(String nextProgram2Description) {
        this.nextProgram2Description = nextProgram2Description;
    }

    public void setNextProgram2Start(Date nextProgram2Start) {
        this.nextProgram2Start = nextProgram2Start;
    }

    public void setNextProgram2Stop(Date nextProgram2Stop) {
        this.nextProgram2Stop = nextProgram2Stop;
    }

    public void setNextProgram2Title(String nextProgram2Title) {
        this.nextProgram2Title = nextProgram2Title;
    }

    public void setNextProgram3Description(String nextProgram3Description) {
        this.nextProgram3Description = nextProgram3Description;
    }

    public void setNextProgram3Start(Date nextProgram3Start) {
        this.nextProgram3Start = nextProgram3Start;
    }

    public void setNextProgram3Stop(Date nextProgram3Stop) {
        this.nextProgram3Stop = nextProgram3Stop;
    }

    public void setNextProgram3Title(String nextProgram3Title) {
        this.nextProgram3Title = nextProgram3Title;
    }

    public void setNextProgramDescription(String nextProgramDescription) {
        this.nextProgramDescription = nextProgramDescription;
    }

    public void setNextProgramStart(Date nextProgramStart) {
        this.nextProgramStart = nextProgramStart;
    }

    public void setNextProgramStop(Date nextProgramStop) {
        this.nextProgramStop = nextProgramStop;
    }

    public void setNextProgramTitle(String nextProgramTitle) {
        this.nextProgramTitle = nextProgramTitle;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Builds the text by concatenating each field in declaration order, from id through
     * nextProgram3Stop. Null fields render as "null" and Dates through Date.toString.
     */
    @Override
    public String toString() {
        return Checks.decode(new byte[]{}) +
                Checks.decode(new byte[]{}) +
                id +
                Checks.decode(new byte[]{}) +
                num +
                Checks.decode(new byte[]{}) +
                name +
                "" +
                Checks.decode(new byte[]{}) +
                streamId +
                Checks.decode(new byte[]{}) +
                logoUrl +
                "" +
                Checks.decode(new byte[]{}) +
                epgId +
                "" +
                Checks.decode(new byte[]{}) +
                categoryId +
                Checks.decode(new byte[]{}) +
                currentProgramTitle +
                "" +
                Checks.decode(new byte[]{}) +
                currentProgramDescription +
                "" +
                Checks.decode(new byte[]{}) +
                currentProgramStart +
                Checks.decode(new byte[]{}) +
                currentProgramStop +
                Checks.decode(new byte[]{}) +
                nextProgramTitle +
                "" +
                Checks.decode(new byte[]{}) +
                nextProgramDescription +
                "" +
                Checks.decode(new byte[]{}) +
                nextProgramStart +
                Checks.decode(new byte[]{}) +
                nextProgramStop +
                Checks.decode(new byte[]{}) +
                nextProgram2Title +
                "" +
                Checks.decode(new byte[]{}) +
                nextProgram2Description +
                "" +
                Checks.decode(new byte[]{}) +
                nextProgram2Start +
                Checks.decode(new byte[]{}) +
                nextProgram2Stop +
                Checks.decode(new byte[]{}) +
                nextProgram3Title +
                "" +
                Checks.decode(new byte[]{}) +
                nextProgram3Description +
                "" +
                Checks.decode(new byte[]{}) +
                nextProgram3Start +
                Checks.decode(new byte[]{}) +
                nextProgram3Stop +
                "";
    }
}
