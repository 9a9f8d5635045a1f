/*
 * Robolectric tests of the news screen that the Home tab's news button opens. The screen has one
 * action bar tab and one pager page per feed, and each page is a list fragment that loads its feed
 * from FeedServer. tab() waits until a page has either a list adapter or an empty view, since a
 * page ends with one or the other. The tests check item titles, descriptions and dates, the
 * message shown when the feed cannot be fetched, and the link that a tapped item opens.
 */
package com.dorbenex.football.worldcup.tab.home.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.worldcup.AppTestSupport;
import com.dorbenex.football.worldcup.MainFragmentActivity;
import com.dorbenex.football.worldcup.R;
import com.dorbenex.football.worldcup.WorldCupApp;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.FeedServer;

public class NewsFragmentActivityTest extends AppTestSupport {

	private static NewsFragmentActivity openNews() {
		MainFragmentActivity main = startMain();
		main.findViewById(R.id.newsBtn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(NewsFragmentActivity.class, intent).setup().get();
	}

	private static NewsFragmentActivity.NewsFragment tab(NewsFragmentActivity activity, int position) throws Exception {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		final NewsFragmentActivity.NewsFragment fragment = (NewsFragmentActivity.NewsFragment) pager.getAdapter().instantiateItem(pager, position);
		// Loading is asynchronous and ends either with a list adapter, once the feed has been
		// read, or with an empty view, when it could not be fetched.
		waitUntil(() -> fragment.getListAdapter() != null || fragment.getListView().getEmptyView() != null);
		return fragment;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void eachFeedListsItsItemsWithPlainTextTitlesAndTheirDates() throws Exception {
		NewsFragmentActivity activity = openNews();
		assertEquals(2, activity.getSupportActionBar().getTabCount());
		ListView news2018 = tab(activity, 0).getListView();
		assertEquals(3, news2018.getAdapter().getCount());
		View first = news2018.getAdapter().getView(0, null, news2018);
		assertEquals("Preliminary draw held in St Petersburg", text(first, R.id.titleTV));
		assertEquals("The qualifying groups of all six confederations are known.", text(first, R.id.descriptionTV).trim());
		// The expected date comes from the app's own DateFunctions for 25 July 2015, 18:00 UTC, so
		// the check holds whatever date format and zone the app uses.
		String date = ((WorldCupApp) activity.getApplication()).getDateFunctions()
				.convert(new DateTime(2015, 7, 25, 18, 0, DateTimeZone.UTC).toDate());
		assertEquals(date, text(first, R.id.dateTV));
		// the other date form, with a numeric offset
		String offsetDate = ((WorldCupApp) activity.getApplication()).getDateFunctions()
				.convert(new DateTime(2015, 9, 29, 7, 30, DateTimeZone.UTC).toDate());
		// Item 1's feed date is written with a numeric offset; it must give the same text as
		// converting 29 September 2015, 07:30 UTC.
		assertEquals(offsetDate, text(news2018.getAdapter().getView(1, null, news2018), R.id.dateTV));

		ListView news2022 = tab(activity, 1).getListView();
		assertEquals("Qatar to host the 2022 World Cup", text(news2022.getAdapter().getView(0, null, news2022), R.id.titleTV));
	}

	@Test
	public void aFeedThatCannotBeFetchedShowsAMessage() throws Exception {
		// The feed server is stopped before the screen opens, so the first page's load fails and
		// its empty view shows the message.
		FeedServer.stop();
		ListView list = tab(openNews(), 0).getListView();
		assertEquals(string(R.string.news_cannot_download), ((TextView) list.getEmptyView()).getText().toString());
	}

	@Test
	public void aTapOnAnItemOpensItsLink() throws Exception {
		NewsFragmentActivity activity = openNews();
		ListView list = tab(activity, 0).getListView();
		// performItemClick passes position 2 and id 2, so the third item's link is opened as an
		// ACTION_VIEW Intent with that address as its data.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.fifa.com/worldcup/news/qualifiers-begin.html", view.getDataString());
	}
}
