/*
 * Pairs a conference's name, passed to BaseObject, with the string resource id used for its
 * displayed name.
 */
package com.dorbenex.football.worldcup.data.model.object;

public class ConferenceObject extends BaseObject {

    private int nameResId;

    public ConferenceObject(String name, int nameResId) {
        super(name);
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
