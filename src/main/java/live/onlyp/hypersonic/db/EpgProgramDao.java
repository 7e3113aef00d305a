/*
 * Data-access contract for the epg_programs table, which EpgProgramDao_Impl implements. Besides
 * the plain reads and writes it provides updateAll, which replaces the whole table by calling
 * nukeTable and then insertMultiple.
 */
package live.onlyp.hypersonic.db;

import java.util.List;

public abstract class EpgProgramDao {
    public static final String EMPTY_STRING = "";
    public abstract List<EpgProgram> getAll();

    public abstract void nukeTable();

    public abstract EpgProgram getCurrent(String channelId, long ts);

    public abstract EpgProgram getNext(String channelId, long ts);

    public abstract EpgProgram getNext2(String channelId, long ts);

    public abstract EpgProgram getNext3(String channelId, long ts);

    public abstract void insert(EpgProgram program);

    public abstract void update(EpgProgram program);

    public abstract void insertMultiple(List<EpgProgram> programs);

    /**
     * The order matters: delete first, then insert, so the table ends up holding exactly the given
     * list. The implementation runs both in one transaction.
     */
    public void updateAll(List<EpgProgram> programs) {
        nukeTable();
        insertMultiple(programs);
    }

}
