/*
 * Plain data holder for one channel's id, title, rating, view count and image. Every value is kept
 * as text except the integer id. Each field has one getter but can be set through two setters.
 */
package com.dalnezo.model;

/**
 * One channel. The server parsers set fields under their JSON names (setChannelTitle, ...), the
 * favourites store under its column names (setTitle, ...); both write the same field.
 */
public class ChannelItem {
    private int id;
    private String title;
    private String rating;
    private String views;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelTitle(String title) {
        this.title = title;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setChannelRating(String rating) {
        this.rating = rating;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * The view count arrives under Counter, so this is the JSON-side twin of setViews and not a
     * separate tally.
     */
    public void setCounter(String views) {
        this.views = views;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setChannelThumbnail(String image) {
        this.image = image;
    }
}
