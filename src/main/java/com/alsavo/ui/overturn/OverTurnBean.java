package com.alsavo.ui.overturn;

/**
 * One item of OverTurnWidget: its title and image URL.
 */
public class OverTurnBean {
    public String title;
    public String imgurl;
}
