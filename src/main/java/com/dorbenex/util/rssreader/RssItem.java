/*
 * Mutable holder of one feed item's title, link, description, publication date and enclosure. The
 * setters fill it while parsing, and the news list reads title, link, description and date.
 */
package com.dorbenex.util.rssreader;

import java.util.Date;

/**
 * One item of an RSS channel; the date is null when the feed's date could not be read.
 */
public class RssItem {

    private String title;
    private String link;
    private String description;
    /**
     * Callers must check for null before formatting, as showFeed does.
     */
    private Date pubDate;
    private ItemEnclosure itemEnclosure;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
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

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public void setItemEnclosure(ItemEnclosure itemEnclosure) {
        this.itemEnclosure = itemEnclosure;
    }
}
