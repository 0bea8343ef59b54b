/*
 * Renders one row of a settings screen: an optional category header with a top divider, an
 * optional icon, a title, an optional description, optional right-side text and an optional
 * switch. Values come first from the SettingsItemView XML attributes and can be changed later
 * through the setters. Each setter stores its field and calls setDatas, which re-applies the whole
 * state to the views. Clicks go to the inner clickable row rather than the whole view. Switch
 * listeners are attached only while the switch is set to be shown.
 */
package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import radar.weather.amber.com.radar.R;

/**
 * 设置页每个settings item
 */

public class SettingsItemView extends LinearLayout {

    private TextView categoryText;
    private Drawable iconDrawable;
    private String category;
    private String title;
    private String desc;
    private String rightDesc;
    /**
     * Both colours default to -1 when the attribute is absent, and that value is passed to
     * setTextColor unchanged.
     */
    private int titleColor;
    private int rightDescColor;
    private boolean showSwitch;
    private Context context;
    private TextView titleText;
    private TextView descText;
    private SwitchCompat mRightSwitch;
    private ImageView iconImg;
    private TextView rightDescText;
    private View bottomDivider;
    private LinearLayout clickLayout;
    private View topDivider;


    public SettingsItemView(Context context) {
        // Delegates with null attributes, so every field falls back to the defaults in initAttrs.
        this(context,null);
    }

    public SettingsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context=context;
        // The order matters: the layout is inflated and the attributes read before initViews,
        // because its final setDatas call needs both the views and the field values.
        inflate(context, R.layout.view_settings_item,this);
        initAttrs(attrs);
        initViews();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
        category = array.getString(R.styleable.SettingsItemView_sivCategory);
        title = array.getString(R.styleable.SettingsItemView_sivTitle);
        desc = array.getString(R.styleable.SettingsItemView_sivDesc);
        iconDrawable = array.getDrawable(R.styleable.SettingsItemView_sivIcon);
        titleColor = array.getColor(R.styleable.SettingsItemView_sivTitleColor, -1);
        rightDescColor = array.getColor(R.styleable.SettingsItemView_sivRightDescColor, -1);
        showSwitch = array.getBoolean(R.styleable.SettingsItemView_sivShowSwitch, false);
        // The TypedArray is recycled only after all of its values have been copied into fields.
        array.recycle();
    }

    /**
     * Every setter re-runs setDatas, so all fields are pushed to the views again, not only the one
     * that changed.
     */
    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
        setDatas();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        setDatas();
    }
    public void setCategoryText(String category){
        this.category=category;
        setDatas();
    }


    public void setDescText(String desc) {
        this.desc=desc;
        setDatas();
    }
    public void setTitleText(String title){
        this.title=title;
        setDatas();
    }
    public void setRightDescText(String rightText){
        this.rightDesc=rightText;
        setDatas();
    }
    public void setShowSwitch(boolean showSwitch){
        this.showSwitch=showSwitch;
        setDatas();
    }
    public void checkSwitch(boolean checkSwitch){
        // SwitchCompat.setChecked notifies an attached OnCheckedChangeListener when the state
        // changes, so this call can trigger the same callback as a user tap.
        mRightSwitch.setChecked(checkSwitch);
    }
    public boolean isSwitchChecked(){
        return mRightSwitch.isChecked();
    }
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        // The listener is attached only if the switch is shown at this moment. Calling this before
        // setShowSwitch(true) leaves the switch without a listener, and a null listener never
        // clears an existing one.
        if(listener!=null&&showSwitch){
            mRightSwitch.setOnCheckedChangeListener(listener);
        }
    }



    private void initViews() {
        setOrientation(VERTICAL);
        categoryText = findViewById(R.id.text_setting_item_category);
        topDivider=findViewById(R.id.setting_item_top_divider);
        iconImg = findViewById(R.id.img_setting_item);
        clickLayout= findViewById(R.id.ll_setting_item_click);
        titleText = findViewById(R.id.text_setting_item_title);
        descText = findViewById(R.id.text_setting_item_desc);
        rightDescText = findViewById(R.id.text_setting_item_right_desc);
        mRightSwitch = findViewById(R.id.switch_setting_item_right);
        bottomDivider=findViewById(R.id.setting_item_bottom_divider);
        setDatas();
    }

    public View getClickContent(){
        return clickLayout;
    }


    private void setDatas() {
        if (iconDrawable == null) {
            iconImg.setVisibility(GONE);
            // Without an icon, the bottom divider starts at the left edge.
            MarginLayoutParams bottomDividerParams= (MarginLayoutParams) bottomDivider.getLayoutParams();
            bottomDividerParams.leftMargin=0;
            bottomDivider.setLayoutParams(bottomDividerParams);
        } else {
            iconImg.setVisibility(VISIBLE);
            MarginLayoutParams bottomDividerParams= (MarginLayoutParams) bottomDivider.getLayoutParams();
            // With an icon, the divider is indented by 52 dp (for example 104 px at density 2.0)
            // so that it starts after the icon column.
            bottomDividerParams.leftMargin=pxFromDp(52,getResources().getDisplayMetrics());
            bottomDivider.setLayoutParams(bottomDividerParams);
            iconImg.setImageDrawable(iconDrawable);
        }
        // The category header and its top divider are shown or hidden together; TextUtils.isEmpty
        // treats null and "" the same way.
        if (TextUtils.isEmpty(category)) {
            topDivider.setVisibility(GONE);
            categoryText.setVisibility(GONE);
        } else {
            topDivider.setVisibility(VISIBLE);
            categoryText.setVisibility(VISIBLE);
            categoryText.setText(category);
        }
        if (TextUtils.isEmpty(desc)) {
            descText.setVisibility(GONE);
        } else {
            descText.setVisibility(VISIBLE);
            descText.setText(desc);
        }
        if(TextUtils.isEmpty(rightDesc)){
            rightDescText.setVisibility(GONE);
        }else{
            rightDescText.setVisibility(VISIBLE);
            rightDescText.setText(rightDesc);
        }
        if (showSwitch) {
            mRightSwitch.setVisibility(VISIBLE);
        } else {
            mRightSwitch.setVisibility(GONE);
        }
        titleText.setTextColor(titleColor);
        // A null title is replaced with empty text before it reaches the TextView.
        titleText.setText(title==null?"":title);
        rightDescText.setTextColor(rightDescColor);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Overridden so that listeners set on this view fire only for taps on the inner click row,
        // which getClickContent also exposes.
        clickLayout.setOnClickListener(l);
    }

    public static int pxFromDp(float dp, DisplayMetrics mDisplayMetrics) {
        // Converts using the display density and rounds to the nearest pixel; for example 52 dp at
        // density 1.5 gives 78 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mDisplayMetrics));
    }
}
