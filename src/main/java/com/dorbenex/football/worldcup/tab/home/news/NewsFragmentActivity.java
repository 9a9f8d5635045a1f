/*
 * Builds a tabbed news screen. onCreate reads the saved language number and, for each NewsType,
 * adds a tab whose arguments carry that type's feed URL in that language. Each tab's NewsFragment
 * starts a FeedTask once, which downloads and SAX-parses the feed in the background. The task
 * hands the result, or null on any failure, to showFeed on the main thread, which either shows an
 * error text or lists the items with title, converted date and description.
 */
package com.dorbenex.football.worldcup.tab.home.news;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;
import com.dorbenex.football.worldcup.data.DateFunctions;
import com.dorbenex.football.worldcup.tab.home.StaticTabsAdapter;
import com.dorbenex.football.worldcup.tab.home.news.NewsUtils.Language;
import com.dorbenex.football.worldcup.tab.home.news.NewsUtils.NewsType;
import com.dorbenex.football.worldcup.util.Consts;
import com.dorbenex.util.rssreader.RssFeed;
import com.dorbenex.util.rssreader.RssHandler;
import com.dorbenex.util.rssreader.RssItem;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

/**
 * News screen: one tab per news type, each listing the items of that type's feed in the chosen
 * language; a tap on an item opens its link.
 */
public class NewsFragmentActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.news_title);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        StaticTabsAdapter staticTabsAdapter = new StaticTabsAdapter(this, (ViewPager) findViewById(R.id.pager));
        // Falls back to English when the preference was never saved, and the stored int is mapped
        // back through Language.fromInt.
        Language language = Language.fromInt(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt(Consts.PREFS_NEWS_LANGUAGE_NUMBER, Language.EN.getValue()));
        // Titles are indexed by NewsType ordinal, so the array must list names in the enum's order
        // and hold at least as many as there are types.
        String[] tabNames = getResources().getStringArray(R.array.news_tab_names);
        for (NewsType newsType : NewsType.values()) {
            Bundle argsBundle = new Bundle();
            // The URL is fixed when the tab is created, so a language changed later applies only
            // when onCreate runs again.
            argsBundle.putString(Consts.PARAM_URL_TO_OPEN, URLsMap.getInstance().getUrl(newsType, language));
            staticTabsAdapter.addTab(actionBar.newTab().setText(tabNames[newsType.ordinal()]), NewsFragment.class, argsBundle);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads one feed off the UI thread and lists its items.
     */
    public static class NewsFragment extends SherlockListFragment {

        /**
         * Held on the fragment so each fragment instance requests its feed at most once, even if
         * onActivityCreated runs again.
         */
        private FeedTask feedTask;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (feedTask == null) {
                feedTask = new FeedTask();
                feedTask.execute(getArguments().getString(Consts.PARAM_URL_TO_OPEN));
            }
        }

        @Override
        public void onListItemClick(ListView listView, View view, int position, long id) {
            // Each row item is one of the RssItem objects that showFeed gave the adapter.
            RssItem rssItem = (RssItem) listView.getItemAtPosition(position);
            try {
                // Any exception from parsing the link or starting the intent is swallowed below,
                // so such a tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rssItem.getLink())));
            } catch (Exception e) {
                // no app can open the link
            }
        }

        private void showFeed(RssFeed rssFeed) {
            // The task can finish after the fragment has left its activity, and the code below
            // needs that activity.
            if (!isAdded()) {
                return;
            }
            if (rssFeed == null) {
                // Null means the download or the parse failed in doInBackground.
                setEmptyText(getString(R.string.news_cannot_download));
                // Replaces the loading indicator with the list, which is empty, so the empty text
                // shows.
                setListShown(true);
                return;
            }
            final DateFunctions dateFunctions = ((WorldCupApp) getSherlockActivity().getApplication()).getDateFunctions();
            setListAdapter(new ArrayAdapter<RssItem>(getSherlockActivity(), R.layout.list_item_news, rssFeed.getRssItems()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses a recycled row when one is given. The base getView is bypassed
                    // because three text fields are filled, not one.
                    View row = convertView != null ? convertView
                            : getSherlockActivity().getLayoutInflater().inflate(R.layout.list_item_news, parent, false);
                    // A null pubDate shows as an empty date text and is never passed to convert.
                    RssItem rssItem = getItem(position);
                    ((TextView) row.findViewById(R.id.titleTV)).setText(rssItem.getTitle());
                    ((TextView) row.findViewById(R.id.dateTV)).setText(
                            rssItem.getPubDate() == null ? "" : dateFunctions.convert(rssItem.getPubDate()));
                    ((TextView) row.findViewById(R.id.descriptionTV)).setText(rssItem.getDescription());
                    return row;
                }
            });
        }

        private class FeedTask extends AsyncTask<String, Void, RssFeed> {

            @Override
            protected RssFeed doInBackground(String... urls) {
                try {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // RssHandler matches elements by their local names.
                    factory.setNamespaceAware(true);
                    RssHandler rssHandler = new RssHandler();
                    // Only the first URL is read.
                    InputStream inputStream = new URL(urls[0]).openStream();
                    try {
                        factory.newSAXParser().parse(inputStream, rssHandler);
                    } finally {
                        // Closed even when parsing throws.
                        inputStream.close();
                    }
                    return rssHandler.getResult();
                } catch (Exception e) {
                    // Any network or parse error becomes null, which showFeed turns into the error
                    // text.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(RssFeed rssFeed) {
                // Runs on the main thread, where the list may be changed.
                showFeed(rssFeed);
            }
        }
    }
}
