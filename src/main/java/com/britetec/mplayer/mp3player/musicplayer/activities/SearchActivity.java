/*
 * Runs the library search screen. Each new query from the toolbar's SearchView goes to the
 * injected presenter, which answers through showResults or onNoResults; those update the
 * RecyclerView adapter and the no-results label. onCreate must fill the presenter before it
 * attaches the view, and it also registers a local receiver for "tag_editor_refresh_event" and
 * marks search as open in AppSettings. onDestroy undoes all three steps. Hiding the keyboard also
 * records the current query through FavoriteTable.
 */
package com.britetec.mplayer.mp3player.musicplayer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.britetec.mplayer.mp3player.musicplayer.R;
import com.britetec.mplayer.mp3player.musicplayer.adapter.SearchAdapter;
import com.britetec.mplayer.mp3player.musicplayer.blacklist.FavoriteTable;
import com.britetec.mplayer.mp3player.musicplayer.mvp.contract.SearchContract;
import com.britetec.mplayer.mp3player.musicplayer.di.components.AppComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.components.SearchActivityComponent;
import com.britetec.mplayer.mp3player.musicplayer.di.modules.AlbumModule;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppSettings;
import com.britetec.mplayer.mp3player.musicplayer.utils.ArtworkUtils;
import com.britetec.mplayer.mp3player.musicplayer.utils.AppState;
import com.build.gate.Regex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends ThemedActivity implements SearchView.OnQueryTextListener, View.OnTouchListener, SearchContract.ResultsView {
    /**
     * The last query handled. onQueryTextChange compares against it to skip repeats, and it is
     * passed to the adapter and to FavoriteTable. It stays null until the first text change, and
     * that first change always passes the check.
     */
    String query;
    /**
     * Starts as the shared empty list. search swaps in a new ArrayList before each non-blank
     * query, so onNoResults hands the adapter an empty list for that query.
     */
    private List results = Collections.emptyList();
    private SearchView searchView;
    private SearchAdapter searchAdapter;
    private RecyclerView recyclerView;
    private BroadcastReceiver receiver = new TagEditorRefreshReceiver(this);
    private AppSettings settings;

    private InputMethodManager inputMethodManager;
    private boolean initialized = false;

    /**
     * Set by injectDependencies, so it is null before that call in onCreate.
     */
    @Inject
    SearchContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Regex.loadAndShow("search_activity", this);
        super.onCreate(savedInstanceState);

        // Must come before presenter.attachView below, because this call is what fills the
        // presenter field.
        injectDependencies();

        setContentView(R.layout.activity_search);
        presenter.attachView(this);
        // Paired with unregisterReceiver in onDestroy. The same receiver instance must be used for
        // both calls.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("tag_editor_refresh_event"));

        settings = AppSettings.getInstance(this);
        // Set back to true in onDestroy, so the flag is false only while this screen exists.
        settings.setSearchClosed(false);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        recyclerView.setAdapter(searchAdapter);

        getApplicationContext();
        LinearLayout ll_banner = (LinearLayout)findViewById(R.id.ll_banner);
        setupBanner();

    }

    private void setupToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(settings.getPrimaryColor());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArtworkUtils.setStatusBarColor(this, settings.getPrimaryColor());
        ArtworkUtils.styleToolbar(this, toolbar);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // searchView is assigned only here. hideKeyboard checks it for null because it can run
        // before the menu has been created.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.search_library));
        // These settings, plus expandActionView below, make the search field open fully expanded
        // instead of as an icon. SearchMenuListener receives the expand and collapse events.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.menu_search), new SearchMenuListener(this));
        menu.findItem(R.id.menu_search).expandActionView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the back key.
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Reuses the text-change path, so submitting text that was already typed does not search
        // again; it only hides the keyboard and records the query.
        onQueryTextChange(query);
        hideKeyboard();
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        // Skips repeats. For example, typing "abc" and then submitting "abc" runs one search, not
        // two.
        if (query.equals(this.query)) return true;

        this.query = query;

        return search(this.query);
    }

    /**
     * Returns false only when called before the adapter exists. Whitespace-only input such as "  "
     * counts as blank: the list is cleared and the adapter is updated directly, without asking the
     * presenter.
     */
    boolean search(String query) {
        if (searchAdapter == null) return false;

        if (!query.trim().equals("")) {
            results = new ArrayList<>();
            // The answer arrives later through showResults or onNoResults.
            presenter.search(query);
        }
        else {
            results.clear();
            searchAdapter.setResults(results, query);
        }


        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        hideKeyboard();
        // Returns false so the touch event is not consumed and the view still handles it.
        return false;
    }

    public void hideKeyboard() {
        if (searchView != null) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }

            searchView.clearFocus();

            // Runs on every hide, including from submit and from any touch, so the same query may
            // be recorded more than once.
            FavoriteTable.getInstance(this).addSearchQuery(query);
        }
    }

    private void injectDependencies() {
        // The cast requires the application object to be an AppState. Its AppComponent, plus a new
        // AlbumModule, builds the component that injects this activity.
        AppState app = (AppState) getApplication();
        AppComponent appComponent = app.getAppComponent();
        SearchActivityComponent.builder()
                .setDependency(appComponent)
                .setDataModule(new AlbumModule())
                .build()
                .inject(this);
    }

    @Override
    public void showResults(List<Object> results) {
        this.results.clear();
        searchAdapter.setResults(results, query);
        findViewById(R.id.tv_no_results).setVisibility(View.GONE);
    }

    @Override
    public void onNoResults() {
        // Passes the activity's list, which search has just replaced with an empty ArrayList, so
        // the adapter shows nothing alongside the visible label.
        searchAdapter.setResults(results, query);
        findViewById(R.id.tv_no_results).setVisibility(View.VISIBLE);
    }

    private void setupBanner(){
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Handled here alone; the superclass would run back again on key up.
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Reverses the setup from onCreate before super.onDestroy runs.
        settings.setSearchClosed(true);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        presenter.detachView();
        super.onDestroy();
    }

}
