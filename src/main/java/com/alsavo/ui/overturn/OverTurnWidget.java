/*
 * Rotates through a list of OverTurnBean items in a ViewFlipper, each shown as a styled title with
 * an optional image. Callers set the size, margins, padding, styles and switch time, then call
 * setOverTurnData, which builds the root row and starts a Timer. Each tick posts moveNext to the
 * UI thread. There setView gets a view for the next item, wraps the index and appends the view,
 * and moveNext then picks the animation and flips. Detaching cancels the timer, reattaching
 * rebuilds the flipper and restarts it, and taps report the bean at mCurrPos.
 */
package com.alsavo.ui.overturn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.alsavo.commons.config.DDText;
import com.alsavo.context.DDApplication;
import com.alsavo.image.DDFirstFadeInDisplay;
import com.alsavo.image.DDImageLoader;
import com.alsavo.ui.R;
import com.alsavo.ui.widget.DDImageView;
import com.alsavo.ui.widget.DDTextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述:轮播文字
 */
public class OverTurnWidget extends FrameLayout {
    protected List<OverTurnBean> overTurnDatas;

    private StateListDrawable itemBg;
    private int autoSwitchTime;
    private DDText text;

    protected ViewFlipper viewflipper_layout;
    protected int mLayoutId;
    protected int width;
    protected int height;
    protected int imgWidth;
    protected int imgHeight;
    protected int paddingLeft;
    protected int paddingRight;
    protected int paddingTop;
    protected int paddingBottom;
    protected int marginLeft;
    protected int marginRight;
    private boolean isVisible;
    protected float whScale;
    private Context context;
    private TimerTask task;
    private Timer timer;
    /**
     * Index into overTurnDatas of the item last built by setView; it starts at 0 and is read by
     * the click listener.
     */
    private int mCurrPos;// 当前位置
    private LinearLayout root;
    protected View itemView;
    protected FrameLayout dd_overturn_view;
    private int style;//样式
    private int rollStyle;//滚动方式

    public OverTurnWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    /**
     * 设置Style
     *
     * @param style
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setRollStyle(int rollStyle) {
        this.rollStyle = rollStyle;
    }

    /**
     * 设置轮播时间
     *
     * @param autoSwitchTime
     */
    public void setAutoSwitchTime(int autoSwitchTime) {
        this.autoSwitchTime = autoSwitchTime;
    }

    public int getAutoSwitchTime() {
        return autoSwitchTime;
    }

    /**
     * 设置样式
     */
    public void setTextStyle(DDText text) {
        this.text = text;
    }

    public DDText getTextStyle() {
        return text;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * 描述:设置长宽
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 描述: 设置图片长宽
     */
    public void setImgSize(int imgWidth, int imgHeight) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setItemBg(StateListDrawable itemBg) {
        this.itemBg = itemBg;
    }

    /**
     * Must be called after the size, margin and style setters, since it reads them at once. The
     * list must be non-empty, because the first flip reads get(0) or get(1). Each call replaces
     * any earlier root and restarts the timer.
     */
    public void setOverTurnData(List<OverTurnBean> overTurnDatas) {
        this.overTurnDatas = overTurnDatas;
        root = new LinearLayout(context);
        root.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams lp = new LayoutParams(width, height);
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginRight;
        // Drops the previous root so repeated calls do not stack rows.
        removeAllViews();
        addView(root, lp);
        initRollNotice();
    }

    /**
     * 公告滚动
     */
    private void initRollNotice() {
        itemView = DDApplication.getView(R.layout.cmp_item_overturn);
        viewflipper_layout = itemView.findViewById(R.id.viewflipper_layout);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        root.addView(itemView, lp);
        // Cancels the earlier timer so two tasks never drive the same flipper and its thread ends.
        if (timer != null) {
            timer.cancel();
        }
        // 利用定时器循环切换条目
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, and the context must be an Activity or this cast
                // throws. Once the Activity is finishing, the task cancels itself instead of
                // posting more flips.
                if (((Activity) context).isFinishing())
                    task.cancel();
                else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Flips on the UI thread because the views may only be changed there.
                            moveNext();
                        }
                    });
                }
            }
        };
        timer = new Timer();
        // Zero delay makes the first flip immediate. The period is in milliseconds, so a switch
        // time of 3 gives 3000. A switch time of zero or less makes schedule throw
        // IllegalArgumentException.
        timer.schedule(task, 0L, getAutoSwitchTime() * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the timer thread, so a detached widget no longer holds its views and Activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation stopped by a detach, with a fresh flipper.
        if (timer == null && root != null) {
            root.removeAllViews();
            initRollNotice();
        }
    }

    /**
     * 滚动显示下一条
     */
    private void moveNext() {
        setView(mCurrPos, mCurrPos + 1);// 传递当前及下一条数据
        // rollStyle 0 slides bottom to top and 1 slides top to bottom; any other value keeps
        // whatever animations the flipper already had.
        if (rollStyle == 0) {
            viewflipper_layout.setInAnimation(context, R.anim.in_bottomtop);
            viewflipper_layout.setOutAnimation(context, R.anim.out_bottomtop);
        }

        if (rollStyle == 1) {
            viewflipper_layout.setInAnimation(context, R.anim.in_topbottom);
            viewflipper_layout.setOutAnimation(context, R.anim.out_topbottom);
        }
        viewflipper_layout.showNext();
    }

    private void setView(int curr, int next) {
        int[] resIds = {
                R.layout.dd_item_overturn_1,
                R.layout.dd_item_overturn_2
        };
        int layoutID = resIds[0];
        // Out-of-range styles fall back to the first layout, so style 5 uses dd_item_overturn_1.
        if (style >= 0 && style < resIds.length) {
            layoutID = resIds[style];
        }
        View overTurnView = DDApplication.getView(layoutID);
        DDTextView overTurnTitle = overTurnView.findViewById(R.id.tv_title);
        DDImageView imageView = overTurnView.findViewById(R.id.iv_indexpic);
        overTurnView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // The item layouts must place iv_indexpic in a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        imageView.setLayoutParams(params);
        // 校正position值，超出范围时循环到另一端
        if (curr < next && next > overTurnDatas.size() - 1) {
            next = 0;
        } else if (curr > next && next < 0) {
            next = overTurnDatas.size() - 1;
        }
        overTurnTitle.init(getTextStyle());
        overTurnTitle.setText(overTurnDatas.get(next).title);
        if (isVisible) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        DDImageLoader.loadImage(context, overTurnDatas.get(next).imgurl, imageView, DDFirstFadeInDisplay.getDefaultListener());
        // Removing the oldest child once more than one is present keeps the flipper from growing
        // with each tick.
        if (viewflipper_layout.getChildCount() > 1) {
            viewflipper_layout.removeViewAt(0);
        }
        viewflipper_layout.addView(overTurnView, viewflipper_layout.getChildCount());
        mCurrPos = next; //刷新当前位置
        itemView.setBackgroundDrawable(itemBg);
        // The listener reads mCurrPos at click time, so it reports the item currently shown rather
        // than one captured here.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(overTurnDatas.get(mCurrPos));
                }
            }
        });
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the bean at the current position when the row is tapped.
     */
    public interface OnItemClickListener {
        void onClick(OverTurnBean item);
    }
}
