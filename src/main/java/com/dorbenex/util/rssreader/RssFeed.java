/*
 * Mutable holder filled by the parser through setters: channel title, link, description and
 * language, plus items appended one at a time with addRssItem. getRssItems returns the live list,
 * so changing that list changes the feed.
 */
package com.dorbenex.util.rssreader;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed RSS channel and its items, in document order.
 */
public class RssFeed {

    private String title;
    private String link;
    private String description;
    private String language;
    /**
     * Starts empty, so a feed with no items yields an empty list, not null.
     */
    private List<RssItem> rssItems = new ArrayList<RssItem>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void addRssItem(RssItem rssItem) {
        rssItems.add(rssItem);
    }

    public List<RssItem> getRssItems() {
        return rssItems;
    }
}
