package com.alsavo.commons.config;

/**
 * An extra field's settings: its type ("time" or plain) and, for time fields, the date pattern.
 */
public class DDExtendFeild {
    public String type;
    public String dateFormat;
}
