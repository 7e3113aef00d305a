/*
 * The search screen. onCreate reads an optional query string from the arguments under queryArgKey,
 * and onCreateView inflates the layout and wires up the search field and button. The editor action
 * listener receives the button, and a click on the button goes to ClickHandler with code 11 and
 * this fragment.
 */
package live.onlyp.hypersonic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import live.onlyp.qcompdp.R;
import player.ui.ClickHandler;
import util.Checks;

public class SearchFragment extends androidx.fragment.app.Fragment {
    /**
     * The argument key for the query, computed once when the class loads.
     */
    public static final String queryArgKey = Checks.decode(new byte[]{});

    public List movieList;
    public List seriesList;
    public EditText searchEdit;
    public String query;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, query stays null.
        if (getArguments() != null) {
            query = getArguments().getString(queryArgKey);
        }
    }

    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchEdit = rootView.findViewById(R.id.edittext_search);
        Button searchBtn = rootView.findViewById(R.id.button_search);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(searchBtn));
        searchBtn.setOnClickListener(new ClickHandler(11, this));
        return rootView;
    }

    /**
     * Two SearchWatcher instances, with codes 0 and 1, created when the fragment is constructed.
     */
    public final SearchWatcher primaryWatcher = new SearchWatcher(this, 0);
    public final SearchWatcher secondaryWatcher = new SearchWatcher(this, 1);
}
