/*
 * Builds a horizontal title bar in code: the constructor adds four child views in a fixed order,
 * and then one of the initTitleView overloads sets the icon, the title and the click targets. Both
 * richer overloads first call the three-argument one, so the left arrow is wired before the right
 * side is set up. Color and background can be changed later without touching the listeners.
 */
package com.ml.yunmonitord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar: a left icon, the title and a right text or icon. Taps on the left and right parts go
 * to the listener's leftClick and rigthClick.
 */
public class TitleView extends LinearLayout {
    public interface TitleClick {
        void leftClick();

        void rigthClick();
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels; at a density of 2.0 this is 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        leftView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        rightTextView = new TextView(context);
        rightImageView = new ImageView(context);
        addView(leftView);
        // A width of 0 with weight 1 lets the title take all the width that the left icon and the
        // right views leave, so its centred text sits between them.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTextView);
        addView(rightImageView);
    }

    public void initTitleView(int leftIcon, String title, TitleClick listener) {
        leftView.setImageResource(leftIcon);
        titleView.setText(title);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftClick();
            }
        });
    }

    public void initTitleView(int leftIcon, String title, String rightText, TitleClick listener) {
        initTitleView(leftIcon, title, listener);
        rightTextView.setText(rightText);
        // Only this overload gives the right text a listener.
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rigthClick();
            }
        });
    }

    public void initTitleView(int leftIcon, String title, int rightIcon, boolean showRight, TitleClick listener) {
        initTitleView(leftIcon, title, listener);
        // When showRight is false, GONE removes the icon from the layout, and it gets no image or
        // listener.
        rightImageView.setVisibility(showRight ? View.VISIBLE : View.GONE);
        if (showRight) {
            rightImageView.setImageResource(rightIcon);
            rightImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.rigthClick();
                }
            });
        }
    }

    public void setTitleColor(int colorRes) {
        // The right text shares the title color; the icons are not recolored.
        titleView.setTextColor(getResources().getColor(colorRes));
        rightTextView.setTextColor(getResources().getColor(colorRes));
    }

    public void setLayoutBg(int colorRes) {
        setBackgroundResource(colorRes);
    }
}
