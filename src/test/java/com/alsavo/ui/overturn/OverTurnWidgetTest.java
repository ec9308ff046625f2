/*
 * Drives OverTurnWidget in a Robolectric activity with three items whose images are real PNG files
 * in a temporary folder. One test checks the rotation order, the text style, click reporting and
 * image loading. Another checks the hidden image and the layout used for an unknown style. The
 * third counts Timer threads to check that the rotation's timer ends when data is set again or the
 * widget is detached, and starts again on attach. Waits go through idleUntil, which runs what
 * other threads post to the paused main looper.
 */
package com.alsavo.ui.overturn;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alsavo.commons.config.DDText;
import com.alsavo.ui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.alsavo.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OverTurnWidgetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private OverTurnWidget widget;
    private final List<OverTurnBean> beans = new ArrayList<OverTurnBean>();

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so setting the widget as
        // content attaches it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new OverTurnWidget(activity, null);
        activity.setContentView(widget);
        for (String title : new String[]{"A", "B", "C"}) {
            File image = folder.newFile(title + ".png");
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
            OverTurnBean bean = new OverTurnBean();
            bean.title = title;
            bean.imgurl = "file://" + image.getAbsolutePath();
            beans.add(bean);
        }
        widget.setSize(300, 60);
        widget.setImgSize(40, 40);
        // The short switch time lets the rotation show four items within idleUntil's 15-second
        // limit.
        widget.setAutoSwitchTime(1);
    }

    @After
    public void tearDown() {
        activity.finish();
    }

    private View shown() {
        ViewFlipper flipper = widget.findViewById(R.id.viewflipper_layout);
        // Before any data arrives, the flipper has no children, and null stands for "nothing shown
        // yet".
        return flipper.getChildCount() == 0 ? null : flipper.getCurrentView();
    }

    private String shownTitle() {
        View item = shown();
        return item == null ? null : ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void showsItemsInTurnAndReportsClicks() throws Exception {
        DDText style = new DDText();
        style.color = "#FF0000";
        style.size = 14;
        widget.setTextStyle(style);
        widget.setIsVisible(true);
        final List<OverTurnBean> clicked = new ArrayList<OverTurnBean>();
        widget.setItemClickListener(new OverTurnWidget.OnItemClickListener() {
            @Override
            public void onClick(OverTurnBean item) {
                clicked.add(item);
            }
        });
        widget.setOverTurnData(beans);

        final List<String> titles = new ArrayList<String>();
        // Records each change of the shown title and skips repeats, since several polls can see
        // the same item. It stops after four changes.
        idleUntil(() -> {
            String title = shownTitle();
            if (title != null && (titles.isEmpty() || !title.equals(titles.get(titles.size() - 1)))) {
                titles.add(title);
            }
            return titles.size() == 4;
        });
        // setView starts at the item after the first and wraps after the last
        assertEquals("[B, C, A, B]", titles.toString());
        // "#FF0000" parses to Color.RED, 0xFFFF0000, so the style reached the shown item's title.
        TextView title = shown().findViewById(R.id.tv_title);
        assertEquals(Color.RED, title.getCurrentTextColor());

        ((View) widget.findViewById(R.id.viewflipper_layout).getParent()).performClick();
        // Clicking the flipper's parent reports the item that is showing at that moment.
        assertEquals(shownTitle(), clicked.get(0).title);

        final ImageView image = shown().findViewById(R.id.iv_indexpic);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The image loads on another thread; the test waits until its drawable is set.
        idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void hiddenImageAndUnknownStyleFallBackToFirstLayout() throws Exception {
        widget.setIsVisible(false);
        // 5 is not among the known layouts, and the test expects the first layout.
        widget.setStyle(5);
        widget.setOverTurnData(beans);
        idleUntil(() -> shown() != null);

        View image = shown().findViewById(R.id.iv_indexpic);
        assertEquals(View.GONE, image.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shown().findViewById(R.id.tv_title).getLayoutParams();
        // In the first layout the title is placed right of the image, and the rule stays even
        // though the image is GONE.
        assertEquals(R.id.iv_indexpic, params.getRules()[RelativeLayout.RIGHT_OF]);
    }

    /**
     * Counts the timer threads started since before that are alive once cancelled ones had time to
     * end.
     */
    private static int liveTimers(Set<Thread> before) throws InterruptedException {
        int live = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Timer's default thread names start with "Timer-". Threads alive before the test are
            // left out.
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                // Gives a cancelled timer up to 500 ms to end before it is counted.
                thread.join(500);
                if (thread.isAlive()) {
                    live++;
                }
            }
        }
        return live;
    }

    @Test
    public void timerEndsWhenDataIsSetAgainOrTheWidgetDetaches() throws Exception {
        // The threads alive at this point, so timers left by other tests are not counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        widget.setOverTurnData(beans);
        widget.setOverTurnData(beans);
        // After two calls, only one timer is left alive, so setting the data again ended the first
        // call's timer.
        assertEquals(1, liveTimers(before));

        // Replacing the content view detaches the widget.
        activity.setContentView(new View(activity));
        assertEquals(0, liveTimers(before));

        // attaching again restarts the rotation
        activity.setContentView(widget);
        // Exactly one new timer thread.
        assertEquals(1, liveTimers(before));
        // The restarted rotation shows an item again.
        idleUntil(() -> shown() != null);
    }
}
