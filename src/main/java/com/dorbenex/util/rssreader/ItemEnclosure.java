package com.dorbenex.util.rssreader;

/**
 * The media file attached to an RSS item: its address, length and type as the feed gives them.
 */
public class ItemEnclosure {

    private String url;
    /**
     * Kept as the feed's text, not parsed, so an odd length cannot fail the read.
     */
    private String length;
    private String type;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setType(String type) {
        this.type = type;
    }
}
