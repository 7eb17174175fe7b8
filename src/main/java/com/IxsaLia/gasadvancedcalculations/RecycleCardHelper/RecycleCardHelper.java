/*
 * Holds one home card's values: they are set once by the constructor and exposed through three
 * getters, with no setters.
 */
package com.IxsaLia.gasadvancedcalculations.RecycleCardHelper;

/**
 * One home-screen card: its drawable, its title (the key HomeFragment routes on) and a short
 * description.
 */
public class RecycleCardHelper {

    /**
     * A drawable resource id, not an image object.
     */
    int image;
    String title,description;

    public RecycleCardHelper(int image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
