/*
 * Stores one URL per news tab kind and returns the one matching a given tab; each with-method sets
 * its field and returns the same object, so calls can be chained.
 */
package com.dorbenex.football.worldcup.tab.home.news;

public class NewsUrlsDO {

    private String news;
    private String videos;
    private String photos;

    public NewsUrlsDO withNews(final String url) {
        news = url;
        return this;
    }

    public NewsUrlsDO withVideos(final String url) {
        videos = url;
        return this;
    }

    public NewsUrlsDO withPhotos(final String url) {
        photos = url;
        return this;
    }

    public String getUrl(NewsUtils.NewsTabType newsTabType) {
        String url;
        switch (newsTabType) {
        // Any tab type other than VIDEOS or PHOTOS falls through to the news URL; an unset URL
        // comes back as null.
        default:
        case NEWS:
            url = news;
            break;
        case VIDEOS:
            url = videos;
            break;
        case PHOTOS:
            url = photos;
            break;
        }
        return url;
    }
}
