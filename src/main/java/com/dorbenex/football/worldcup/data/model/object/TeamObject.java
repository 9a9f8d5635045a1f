/*
 * Couples a team's name, passed to BaseObject, with two resource ids: the string resource of its
 * displayed name and a drawable resource.
 */
package com.dorbenex.football.worldcup.data.model.object;

public class TeamObject extends BaseObject {

    private int nameResId;
    private int drawableResId;

    public TeamObject(String name, int nameResId, int drawableResId) {
        super(name);
        this.nameResId = nameResId;
        this.drawableResId = drawableResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
