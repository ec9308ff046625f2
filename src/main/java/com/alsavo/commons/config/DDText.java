package com.alsavo.commons.config;

/**
 * A text style: the colour as "#RRGGBB" and the size in sp.
 */
public class DDText {
    public String color;
    public float size;
}
