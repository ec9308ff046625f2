/*
 * Checks that getExtendData formats a "time" field's Unix seconds with the field's dateFormat. It
 * also checks that other types, a time field without a pattern and a non-numeric time come back
 * unchanged, and that null comes back as "".
 */
package com.alsavo.ui.extend;

import com.alsavo.commons.config.DDExtendFeild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DDExtendTextViewBaseTest {

    /**
     * Built on Robolectric's application, so the view needs no activity.
     */
    private final DDExtendTextViewBase view = new DDExtendTextViewBase(RuntimeEnvironment.getApplication());

    private static DDExtendFeild field(String type, String dateFormat) {
        DDExtendFeild field = new DDExtendFeild();
        field.type = type;
        field.dateFormat = dateFormat;
        return field;
    }

    @Test
    public void formatsTimeFieldsAndPassesOthers() {
        // The expected text uses the same pattern and the default time zone. The input is
        // 1700000000 s × 1000 = 1700000000000 ms, so the result does not depend on the machine's
        // zone.
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000000L));
        assertEquals(expected, view.getExtendData(field("time", "yyyy-MM-dd HH:mm"), "1700000000"));
        assertEquals("1700000000", view.getExtendData(field("text", "yyyy"), "1700000000"));
        // Without a pattern, a time value is not converted.
        assertEquals("1700000000", view.getExtendData(field("time", null), "1700000000"));
        assertEquals("", view.getExtendData(field("text", null), null));
    }

    @Test
    public void timeThatIsNoNumberComesBackAsItIs() {
        // "soon" cannot be parsed as seconds, so the raw text comes back instead of an exception.
        assertEquals("soon", view.getExtendData(field("time", "yyyy"), "soon"));
    }
}
