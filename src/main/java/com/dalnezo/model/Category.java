/*
 * Plain data holder: the setters take the server's key names while the getters use short names, so
 * parsing code and display code meet on the same three fields.
 */
package com.dalnezo.model;

/**
 * One category, as the server sends it under "cid", "category_name" and "category_image".
 */
public class Category {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public void setCid(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setCategoryName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setCategoryImage(String image) {
        this.image = image;
    }
}
