/*
 * Maps an XMLTV document with a tv root to the list of its programme elements through Simple XML
 * annotations.
 */
package live.onlyp.hypersonic.apiservices;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict = false makes Simple XML skip elements and attributes that have no matching field, such
 * as channel entries.
 */
@Root(name = "tv", strict = false)
@Keep
public class EpgAPI {
    /**
     * inline means the programme elements sit directly under tv; required = false lets a document
     * with none of them parse, leaving the empty list.
     */
    @ElementList(inline = true, entry = "programme", required = false)
    private List<EpgAPIEntry> programme = new ArrayList<>();

    public List<EpgAPIEntry> getProgramme() {
        return this.programme;
    }
}
