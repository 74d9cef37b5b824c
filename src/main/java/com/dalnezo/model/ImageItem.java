/*
 * Data holder for one home-slider slide, whose setters carry the JSON key names home_title,
 * home_banner and home_url.
 */
package com.dalnezo.model;

/**
 * One slide of the home slider: its title, its picture's path and the link it opens.
 */
public class ImageItem {
    private String title;
    private String imagePath;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setHomeTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Keeps the banner exactly as given, a bare name such as blue.png, which the home tests expect
     * shown under the server's asd00_00asd path.
     */
    public void setHomeBanner(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLink() {
        return link;
    }

    public void setHomeUrl(String link) {
        this.link = link;
    }
}
