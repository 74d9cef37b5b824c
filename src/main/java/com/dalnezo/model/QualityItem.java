/*
 * Holds one quality label, such as 480p, fixed at construction since there is no setter.
 */
package com.dalnezo.model;

/**
 * One quality option of the quality list.
 */
public class QualityItem {
    private String name;

    public QualityItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
