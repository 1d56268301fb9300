/*
 * A title bar that inflates a fixed layout into itself and configures it from XML attributes:
 * title, summary, icon, text size, an optional right-hand layout and a title alignment mode.
 * readAttributes runs in both constructors and only fills fields. onFinishInflate then finds the
 * child views by id and applies those fields to them. The public setters work on the views found
 * there, so they need onFinishInflate to have run first. Later callers can swap the title,
 * summary, icon, the center content and the views in the custom container (widget_frame).
 */
package com.seltavio.daboo.landing.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavio.daboo.landing.R;
import com.seltavio.daboo.landing.utils.BackgroundUtils;

public class TitleView extends RelativeLayout {
    private ViewGroup customViewContainer;
    /**
     * Resource id from the rightLayout attribute. 0 means none; any other value is inflated into
     * the custom container, which is then shown.
     */
    private int customLayoutId;
    private HomeView homeView;
    /**
     * Horizontal padding in pixels, applied only to views added through addCustomView.
     */
    private int padding;
    private Drawable icon;
    private CharSequence summary;
    private CharSequence title;
    private TextView summaryView;
    private float titleTextSize;
    private TextView titleView;
    /**
     * A value of 1 centers the title container in this layout; any other value puts it to the
     * right of the home view. The textMode attribute replaces this default of 1.
     */
    private int titleAlignment = 1;;
    private ViewGroup titleContainer;
    private ViewGroup contentContainer;

    public TitleView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public TitleView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        readAttributes(context, attributeset);
    }

    private void readAttributes(Context context, AttributeSet attributeset) {
         // Both defaults become pixels and scale with the device display metrics.
         titleTextSize=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18.0f, getResources().getDisplayMetrics());
         padding=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics());
        inflate(context, R.layout.title_view, this);
        if(attributeset!=null){
            TypedArray typedarray=context.obtainStyledAttributes(attributeset, R.styleable.TitleView);
            // Only attributes actually set in XML appear among these indexes. The loop walks them
            // from last to first, but each case writes a different field, so the order does not
            // change the result.
            int i=-1+typedarray.getIndexCount();
            while(i>=0){
                int j=typedarray.getIndex(i);
                switch(j)
                {
                default:
                    break;
        
                case R.styleable.TitleView_android_textSize:
                    // getDimension converts the XML value to pixels, the same unit as the computed
                    // 18sp default.
                    titleTextSize=typedarray.getDimension(j, titleTextSize);
                    break;

                case R.styleable.TitleView_titleText:
                    title=typedarray.getText(j);
                    break;

                case R.styleable.TitleView_summaryText:
                    summary=typedarray.getText(j);
                    break;

                case R.styleable.TitleView_iconDrawable:
                    icon=typedarray.getDrawable(j);
                    break;

                case R.styleable.TitleView_rightLayout:
                    // A missing resource yields 0, which later means no right-hand layout is
                    // inflated.
                    customLayoutId=typedarray.getResourceId(j, 0);
                    break;

                case R.styleable.TitleView_textMode:
                    titleAlignment=typedarray.getInt(j, 0);
                    break;
                }
                i--;
            }
            // Returns the TypedArray to the framework; it must not be read after this.
            typedarray.recycle();

        }
    }

    /**
     * Empties both the custom container and the center container, then puts the view first in the
     * center container at its wrapped size. A null view just leaves both empty. The custom
     * container keeps its current visibility.
     */
    public void setCenterView(View view){
        customViewContainer.removeAllViews();
        contentContainer.removeAllViews();

        if(view != null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            contentContainer.addView(view, 0);
        }
    }

    /**
     * Each added view goes to index 0, so the newest sits first. It gets full height, side padding
     * and a two-color pressed/normal background, and the container is made visible. A null view is
     * ignored.
     */
    public void addCustomView(View view){
        if(view != null){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            view.setPadding(padding, 0, padding, 0);
            BackgroundUtils.setPressedColorBackground(view, getResources().getColor(R.color.shadow_light_pressed), getResources().getColor(R.color.shadow_light));
            customViewContainer.addView(view, 0);
            customViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike addCustomView, this keeps the view's own layout params, padding and background.
     */
    public void insertCustomView(View view) {
        if(view != null){
            customViewContainer.addView(view, 0);
            customViewContainer.setVisibility(View.VISIBLE);
        }
    }

    public ViewGroup getCustomView(){
        return customViewContainer;
    }

    public HomeView getHomeView(){
        return homeView;
    }

    public TextView getTitle(){
        return titleView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        homeView = (HomeView)findViewById(R.id.home);
        titleView = (TextView)findViewById(android.R.id.title);
        titleContainer = (ViewGroup)findViewById(R.id.title_container);
        summaryView = (TextView)findViewById(android.R.id.summary);
        customViewContainer = (ViewGroup)findViewById(android.R.id.widget_frame);
        contentContainer = (ViewGroup)findViewById(R.id.title_content_container);

        // With no iconDrawable attribute, the home view keeps whatever icon its layout gives it.
        if(icon != null){
            homeView.setIcon(icon);
        }
        titleView.setText(title);
        // titleTextSize is already in pixels, so it must not be scaled again.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        summaryView.setText(summary);
        // A null or empty summary hides the summary line so it takes no space.
        summaryView.setVisibility(TextUtils.isEmpty(summary)? View.GONE : View.VISIBLE);

        if(customLayoutId != 0){
            inflate(getContext(), customLayoutId, customViewContainer);
        }
        // The container is shown only when an XML right layout was inflated. Views added later
        // through addCustomView or insertCustomView show it again.
        customViewContainer.setVisibility(customLayoutId != 0? View.VISIBLE:View.GONE);
        // The title container's params are RelativeLayout params because this view is a
        // RelativeLayout. The rule is added once, when inflation finishes.
        LayoutParams titleContainerPrams = (android.widget.RelativeLayout.LayoutParams)titleContainer.getLayoutParams();
        if(titleAlignment == 1){
            titleContainerPrams.addRule(CENTER_IN_PARENT);
        }else{
            titleContainerPrams.addRule(RIGHT_OF, R.id.home);
        }

    }

    /**
     * Replaces every custom view with the given one, styled as in addCustomView. Null clears and
     * hides the container.
     */
    public void setCustomView(View view){
        customViewContainer.removeAllViews();
        if(view != null){
            this.addCustomView(view);
        }else{
            customViewContainer.setVisibility(View.GONE);
        }

    }

    public void setIcon(Drawable drawable){
        homeView.setIcon(drawable);
    }

    public void setOnIconClicked(android.view.View.OnClickListener onclicklistener){
        homeView.setOnClickListener(onclicklistener);
    }

    /**
     * Only changes the text: unlike onFinishInflate, it does not touch visibility, so a summary
     * hidden at inflation stays hidden.
     */
    public void setSummer(CharSequence charsequence){
        summary = charsequence;
        summaryView.setText(summary);
    }

    public void setTitle(CharSequence charsequence){
        title = charsequence;
        titleView.setText(title);
    }

    public void setUp(boolean flag){
        homeView.setUp(flag);
    }

    public void setUpIndicator(Drawable drawable) {
        homeView.setUpIndicator(drawable);
    }
}
