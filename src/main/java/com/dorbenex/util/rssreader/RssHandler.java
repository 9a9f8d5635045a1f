package com.dorbenex.util.rssreader;

import android.text.Html;

import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that fills an RssFeed; the start of the document creates the feed, and getResult
 * returns it after parsing.
 */
public class RssHandler extends DefaultHandler {

    // Feed and Article objects to use for temporary storage
    private RssFeed rssFeed;
    private RssItem rssItem;

    // Formatters for the pubDate of the items
    private DateTimeFormatter dateTimeFormat;
    private DateTimeFormatter dateTimeFormatOneZ;

    // Collects the character data of the current element.
    private StringBuilder stringBuilder;


    // Creates the feed and the date formatters before parsing starts.
    public void startDocument() throws SAXException {
        this.rssFeed = new RssFeed();
        // Joda pattern "ZZZ" reads a zone id, while the pattern "Z" in the next line reads a
        // numeric offset such as +0200. Both use English day and month names, as RSS dates do, and
        // keep the parsed offset.
        dateTimeFormat = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss ZZZ").withLocale(Locale.ENGLISH).withOffsetParsed();
        dateTimeFormatOneZ = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss Z").withLocale(Locale.ENGLISH).withOffsetParsed();
        super.startDocument();
    }

    // Converts HTML in the titles and descriptions to plain text.
    public void endDocument() throws SAXException {
        // Titles and descriptions are stored raw while parsing and converted from HTML to plain
        // text only once, after the whole document is read.
        if (this.rssFeed != null) {
            String title = this.rssFeed.getTitle();
            if (title != null)
                this.rssFeed.setTitle(Html.fromHtml(title).toString());
            String description = this.rssFeed.getDescription();
            if (description != null)
                this.rssFeed.setDescription(Html.fromHtml(description).toString());

            for (RssItem rssItem : this.rssFeed.getRssItems()) {
                if (rssItem.getTitle() != null)
                    rssItem.setTitle(Html.fromHtml(rssItem.getTitle()).toString());
                if (rssItem.getDescription() != null)
                    rssItem.setDescription(Html.fromHtml(rssItem.getDescription()).toString());
            }
        }
        super.endDocument();
    }

    // Method that our parser will use to access the fetched Feed object
    public RssFeed getResult() {
        return this.rssFeed;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {

        // Create a new StringBuilder for the elements inside the root tag
        this.stringBuilder = new StringBuilder();

        // Once the first item starts, rssItem is never reset to null, so feed-level tags that come
        // after the items are stored on the last item.
        if (localName.equalsIgnoreCase("item") && this.rssFeed != null) {
            // Create a new article if we find an item tag.
            this.rssItem = new RssItem();
            // Add the newly created RssItem to the RssFeed
            this.rssFeed.addRssItem(this.rssItem);
        }

        // Only enclosures inside an item are kept; a second enclosure in the same item replaces
        // the first one.
        if (this.rssItem != null && localName.equalsIgnoreCase("enclosure")) {
            ItemEnclosure itemEnclosure = new ItemEnclosure();
            for(int i = 0; i < atts.getLength(); i++) {
                String attributeName = atts.getLocalName(i);
                if (attributeName.equalsIgnoreCase("length"))
                    itemEnclosure.setLength(atts.getValue(i).trim());
                else if (attributeName.equalsIgnoreCase("url"))
                    itemEnclosure.setUrl(atts.getValue(i).trim());
                else if (attributeName.equalsIgnoreCase("type"))
                    itemEnclosure.setType(atts.getValue(i).trim());
            }
            rssItem.setItemEnclosure(itemEnclosure);
        }

    }

    /**
     * This method is called every time the parser gets
     * called with character data.
     * We append all of the ch data into our stringbuilder.
     *
     * It should be noted that the ch char array is a recycled
     * character array. This means that we have to be careful
     * about how we use the ch array.
     */
    public void characters(char ch[], int start, int length) {
        this.stringBuilder.append(ch, start, length);
    }

    /**
     * This method is called when the parser encounters an
     * end tag.
     * This means that it has collected all character data
     * between that and the corresponding start tag
     * In this method we can check the tags that we find,
     * and use the data we've collected.
     */
    public void endElement(String namespaceURI, String localName, String qName) {

        // This choice also depends on rssItem staying set: title, link and description count for
        // the feed only before the first item.
        if (this.rssFeed != null && this.rssItem == null) {
            // We're in a feed, but not in an item.
            if (localName.equalsIgnoreCase("title")) {
                this.rssFeed.setTitle(this.stringBuilder.toString().trim());
            } else if (localName.equalsIgnoreCase("link")) {
                this.rssFeed.setLink(this.stringBuilder.toString().trim());
            } else if (localName.equalsIgnoreCase("description")) {
                this.rssFeed.setDescription(this.stringBuilder.toString().trim());
            } else if (localName.equalsIgnoreCase("language")) {
                this.rssFeed.setLanguage(this.stringBuilder.toString().trim());
            }

        } else if (this.rssItem != null) {
            // We're in an item
            if (localName.equalsIgnoreCase("title")) {
                this.rssItem.setTitle(this.stringBuilder.toString().trim());
            } else if (localName.equalsIgnoreCase("link")) {
                this.rssItem.setLink(this.stringBuilder.toString().trim());
            } else if (localName.equalsIgnoreCase("description")) {
                this.rssItem.setDescription(this.stringBuilder.toString().trim());
            } else if (localName.equalsIgnoreCase("pubdate")) {
                this.rssItem.setPubDate(this.convertToDate(this.stringBuilder.toString().trim()));
            }
        }

    }

    // Returns null when neither format matches.
    private Date convertToDate(String dateString) {
        try {
            return this.dateTimeFormat.parseDateTime(dateString).toDate();
        } catch (Exception e) {
            try {
                return this.dateTimeFormatOneZ.parseDateTime(dateString).toDate();
            } catch (Exception e1) {
                return null;
            }
        }
    }

}
