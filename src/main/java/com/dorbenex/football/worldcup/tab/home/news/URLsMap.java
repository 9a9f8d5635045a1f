package com.dorbenex.football.worldcup.tab.home.news;

import com.dorbenex.football.worldcup.tab.home.news.NewsUtils.Language;
import com.dorbenex.football.worldcup.tab.home.news.NewsUtils.NewsType;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton class holding the differents url used to fetch FIFA news rss xml
 * page in different languages and for different news type
 */
public class URLsMap {

	/**
	 * Created once in the static block when the class loads, so getInstance never returns null and
	 * needs no locking.
	 */
	private static URLsMap INSTANCE;

	private Map<NewsType, Map<Language, String>> urlsMap;

	static {
		INSTANCE = new URLsMap();
	}

	private URLsMap() {
		this.generateUrlsMap();
	}

	/**
	 * @return Instance of URLsMap holding the different urls to retrieve FIFA
	 *         feeds news
	 */
	public static URLsMap getInstance() {
		return INSTANCE;
	}

	/**
	 * @param newsType
	 *            Type of the searched news
	 * @param language
	 *            Language used for the searched news
	 * @return The corresponding url to download FIFA news relative to the given
	 *         news type and language
	 */
	public String getUrl(NewsType newsType, Language language) {
		// Both map levels hold every NewsType and Language constant, so this never returns null; a
		// constant added to either enum without a matching put here makes this throw a
		// NullPointerException.
		return this.urlsMap.get(newsType).get(language);
	}

	/**
	 * Fills one inner map per news type, each with an entry for all five languages. The 2022
	 * addresses add a qatar2022 path segment to the 2018 ones.
	 */
	private void generateUrlsMap() {
		this.urlsMap = new HashMap<NewsUtils.NewsType, Map<NewsUtils.Language, String>>();

		Map<Language, String> worldCup2018UrlsMap = new HashMap<NewsUtils.Language, String>();
		worldCup2018UrlsMap.put(Language.EN,
				"http://www.fifa.com/worldcup/news/rss.xml");
		worldCup2018UrlsMap.put(Language.DE,
				"http://de.fifa.com/worldcup/news/rss.xml");
		worldCup2018UrlsMap.put(Language.FR,
				"http://fr.fifa.com/worldcup/news/rss.xml");
		worldCup2018UrlsMap.put(Language.ES,
				"http://es.fifa.com/worldcup/news/rss.xml");
		worldCup2018UrlsMap.put(Language.AR,
				"http://ar.fifa.com/worldcup/news/rss.xml");
		this.urlsMap.put(NewsType.WC_2018, worldCup2018UrlsMap);

		Map<Language, String> worldCup2022UrlsMap = new HashMap<NewsUtils.Language, String>();
		worldCup2022UrlsMap.put(Language.EN,
				"http://www.fifa.com/worldcup/qatar2022/news/rss.xml");
		worldCup2022UrlsMap.put(Language.DE,
				"http://de.fifa.com/worldcup/qatar2022/news/rss.xml");
		worldCup2022UrlsMap.put(Language.FR,
				"http://fr.fifa.com/worldcup/qatar2022/news/rss.xml");
		worldCup2022UrlsMap.put(Language.ES,
				"http://es.fifa.com/worldcup/qatar2022/news/rss.xml");
		worldCup2022UrlsMap.put(Language.AR,
				"http://ar.fifa.com/worldcup/qatar2022/news/rss.xml");
		this.urlsMap.put(NewsType.WC_2022, worldCup2022UrlsMap);
	}
}
