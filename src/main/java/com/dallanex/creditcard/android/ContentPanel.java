/*
 * Abstract base for scrollable content screens. The constructor tiles a background, gives the
 * panel view id 2 and places it between the views with ids 1 and 3 in a RelativeLayout, then keeps
 * the parent container and activity for later use. build() creates a vertical LinearLayout, adds a
 * title label when getTitle() returns one, lets the subclass fill the layout through
 * buildContent(), and puts the layout inside the scroll view. The create* helpers are factories
 * that subclasses call from buildContent() to get styled buttons, labels, inputs, table rows,
 * links and dividers sized in density-independent units. createOrderTable() reads the order info
 * held by the activity.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.dallanex.creditcard.android.model.OrderInfo;

public abstract class ContentPanel extends ScrollView {

    public int defaultId = 2097154;
    /**
     * When this is non-null, createOrderTable returns it instead of building a new table.
     */
    protected View cachedView = null;
    protected String footer;
    protected String subtitle;
    protected String title;
    /**
     * The type passed to the constructor; HelpTouchListener passes it on to each detail panel it
     * opens.
     */
    protected int style;
    /**
     * The parent that holds this panel; HelpTouchListener removes panels from it and adds new ones
     * to it.
     */
    protected ViewGroup container = null;
    protected boolean initialized = false;
    protected DallanexActivity activity;

    /**
     * The configuration orientation is read once at construction and is not refreshed here when
     * the device rotates.
     */
    protected int orientation;

    public ContentPanel(DallanexActivity activity, ViewGroup parent, int type) {
        super(activity);

        Bitmap background = BitmapFactory.decodeResource(activity.getResources(), ResourceUtils.getDrawableId(activity, "ump_background"));
        BitmapDrawable drawablebg = new BitmapDrawable(background);
        drawablebg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // Every ContentPanel gives itself id 2, and HelpTouchListener looks up that id in the
        // container to find and remove the panel currently on screen.
        this.setId(2);
        this.setBackgroundDrawable(drawablebg);

        RelativeLayout.LayoutParams topContentParam = new RelativeLayout.LayoutParams(LayoutSizeConfig.contentParams);
        topContentParam.addRule(RelativeLayout.BELOW, 1);
        /* Sits between the view with id 1 and the view with id 3. */
        topContentParam.addRule(RelativeLayout.ABOVE, 3);

        this.setLayoutParams(topContentParam);

        this.container = parent;
        this.activity = activity;
        style = type;

        this.orientation = this.getResources().getConfiguration().orientation;
    }

    /**
     * Hook for subclasses: a non-null result makes build() put a title label at the top.
     */
    protected String getTitle() {
        return null;
    }
    
    /**
     * Empty hook that subclasses may override to react to rotation.
     */
    public void onOrientationChanged(int orientation) {
    }

    /**
     * build() calls this with the vertical root layout, and subclasses add their views to it in
     * display order.
     */
    protected abstract void buildContent(LinearLayout linearlayout);

    /**
     * A width of 0 means fill the parent width, and any other value is a fixed width in pixels.
     * Weight 1 lets buttons that share a horizontal row split the space evenly. The button gets
     * 7dp top and bottom margins and the forward-button background.
     */
    public View createButton(int id, String text, int width) {
        Button button = new Button(activity);
        LinearLayout.LayoutParams buttonParams = null;
        if (width == 0)
            buttonParams = createMatchWidthLinearParams();
        else
            buttonParams = createFixedWidthParams(width);
        buttonParams.weight = 1;
        buttonParams.setMargins(0,
                DensityUtil.dpToPx(activity, 7), 0,
                DensityUtil.dpToPx(activity, 7));
        button.setLayoutParams(buttonParams);
        button.setBackgroundDrawable(new ForwardButtonBackground(activity)
                .createDrawable());
        button.setText(text);
        button.setTextColor(Colors.buttonText);
        button.setTextSize(DimenRes.buttonTextSize);
        button.setId(id);
        return button;
    }

    /**
     * -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT. In this helper the width fills the
     * parent and the height is in pixels, and the helpers below follow the same pattern.
     */
    public LinearLayout.LayoutParams createFillWidthParams(int height) {
        return new LinearLayout.LayoutParams(-1, height);
    }

    public LinearLayout.LayoutParams createWrapWidthParams(int height) {
        return new LinearLayout.LayoutParams(-2, height);
    }

    public LinearLayout.LayoutParams createFixedWidthParams(int width) {
        return new LinearLayout.LayoutParams(width, -2);
    }
    
    public LinearLayout.LayoutParams createMatchWidthLinearParams() {
        return new LinearLayout.LayoutParams(-1, -2);
    }

    public LinearLayout.LayoutParams createWrapLinearParams() {
        return new LinearLayout.LayoutParams(-2, -2);
    }

    public RelativeLayout.LayoutParams createMatchWidthRelativeParams() {
        return new RelativeLayout.LayoutParams(-1, -2);
    }

    public RelativeLayout.LayoutParams createWrapRelativeParams() {
        return new RelativeLayout.LayoutParams(-2, -2);
    }

    public TextView createLabel(String text) {
        TextView title = new TextView(activity);
        title.setLayoutParams(createWrapLinearParams());
        title.setPadding(0, DensityUtil.dpToPx(activity, 8), 0,
                DensityUtil.dpToPx(activity, 3));
        title.setText(text);
        title.setTextColor(Colors.labelText);
        title.setTextSize(DimenRes.labelTextSize);

        return title;
    }

    public EditText createEditText(String hint, int id) {
        return createEditTextWithLayout(hint, id, 0);
    }

    /**
     * type has three meanings: 0 gives full width, 1 wraps the content, and any other value is a
     * fixed pixel width, so a fixed width of 0 or 1 can't be requested here. For example, type 200
     * gives a single-line field 200px wide with wrap height and the shared input background.
     */
    public EditText createEditTextWithLayout(String hint, int id, int type) {
        EditText editText = new EditText(activity);
        if (type == 0)
            editText.setLayoutParams(createMatchWidthLinearParams());
        else if (type == 1)
            editText.setLayoutParams(createWrapLinearParams());
        else
            editText.setLayoutParams(createFixedWidthParams(type));

        editText.setId(id);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setTextSize(DimenRes.inputTextSize);
        editText.setTextColor(Colors.normalText);
        editText.setBackgroundResource(ResourceUtils.getDrawableId(activity,
                "ump_input_edti_bg"));
        return editText;
    }

    /**
     * Builds a two-cell row for a TableLayout. The label is right-aligned in the first column and
     * the value uses the given color, so labels line up against their values.
     */
    public TableRow createInfoRow(String nameStr, String valueStr, int valueColor) {
        TableRow orderInfoMerchant = new TableRow(activity);
        TextView nameTV = new TextView(activity);
        nameTV.setGravity(Gravity.RIGHT);
        nameTV.setText(nameStr);
        nameTV.setTextSize(DimenRes.rowLabelTextSize);
        nameTV.setTextColor(Colors.normalText);
        TextView valueTV = new TextView(activity);
        valueTV.setText(valueStr);
        valueTV.setTextSize(DimenRes.inputTextSize);
        valueTV.setTextColor(valueColor);
        orderInfoMerchant.addView(nameTV);
        orderInfoMerchant.addView(valueTV);

        return orderInfoMerchant;
    }

    /**
     * Same as createInfoRow, with the default value color.
     */
    public View createRow(String nameStr, String valueStr) {
        return createInfoRow(nameStr, valueStr, Colors.valueText);
    }

    /**
     * Passes id -1 (View.NO_ID), so the field has no id and must be kept by reference if its text
     * is needed later.
     */
    public EditText createSizedEditText(int width) {
        return createEditTextWithLayout("", -1, width);
    }

    /**
     * textSize is in sp, the unit TextView.setTextSize(float) uses.
     */
    public TextView createRichText(Spanned text, int textSize) {
        TextView richText = new TextView(activity);
        richText.setLayoutParams(createWrapLinearParams());
        richText.setText(text);
        richText.setTextSize(textSize);

        return richText;
    }

    /**
     * Only the characters from start up to end (exclusive) become clickable. Both indexes must lie
     * within text, or setSpan throws.
     */
    public TextView createLinkText(String text, int textSize, int start,
            int end, View.OnClickListener onClickListener) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new LinkSpan(this, onClickListener), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView detailRefundRuleRichText = new TextView(activity);
        LinearLayout.LayoutParams linearLayoutParams = createWrapLinearParams();
        int padding = DensityUtil.dpToPx(activity, 3);
        detailRefundRuleRichText.setPadding(padding, padding, padding, padding);
        detailRefundRuleRichText.setLayoutParams(linearLayoutParams);
        detailRefundRuleRichText.setText(ss);
        detailRefundRuleRichText.setTextSize(textSize);
        detailRefundRuleRichText.setLineSpacing(7f, 1f);
        detailRefundRuleRichText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        detailRefundRuleRichText.setMovementMethod(LinkMovementMethod
                .getInstance());
        return detailRefundRuleRichText;
    }

    /**
     * Each entry of rules is added with addRule(int), which gives it no anchor view, so the helper
     * fits rules that need no anchor, such as ALIGN_PARENT_RIGHT or CENTER_IN_PARENT. An empty
     * array leaves the view at the parent's top-left.
     */
    protected TextView createUnderlinedLink(String text, int[] rules,
            View.OnClickListener onClickListener) {
        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams = createWrapRelativeParams();

        for (int rule : rules)
            layoutParams.addRule(rule);

        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        // The underline comes from the paint flag rather than from a span, so it covers the whole
        // text.
        textView.getPaint().setUnderlineText(true);
        textView.setTextColor(Colors.linkText);
        textView.setTextSize(DimenRes.linkTextSize);
        textView.setOnClickListener(onClickListener);
        return textView;
    }

    protected OrderInfo getOrderInfo() {
        return this.activity.orderInfo;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Returns cachedView when it is set. Otherwise it builds a table of five rows, one each for
     * merchant name, description, amount, order time and order id, with a divider between each
     * pair.
     */
    public View createOrderTable() {
        if (this.cachedView != null)
            return this.cachedView;

        TableLayout orderInfo = new TableLayout(this.activity);
        // Column 1 holds the values: stretching lets it take the remaining width, and shrinking
        // lets long values wrap instead of pushing the row off screen.
        orderInfo.setColumnStretchable(1, true);
        orderInfo.setColumnShrinkable(1, true);
        orderInfo.setLayoutParams(new TableLayout.LayoutParams(-1, -2));
        orderInfo.setBackgroundResource(ResourceUtils.getDrawableId(activity,
                "ump_part_content_bg"));
        // 1 is LinearLayout.VERTICAL.
        orderInfo.setOrientation(1);

        orderInfo.addView(this.createRow("商户名称：", this.activity.orderInfo.getMerchantName()));
        orderInfo.addView(this.createDivider());
        orderInfo.addView(this.createRow("描述：", activity.orderInfo.getDescription()));
        orderInfo.addView(this.createDivider());
        // The amount row is the only one with its own value color, and it passes the amount
        // through StringUtils.formatAmount first.
        orderInfo.addView(this.createInfoRow("消费金额：", StringUtils.formatAmount(this
                .getOrderInfo().getAmount()), 0xffff8400));
        orderInfo.addView(this.createDivider());
        orderInfo.addView(this.createRow("订单时间：", this.activity.orderInfo.getOrderTime()));
        orderInfo.addView(this.createDivider());
        orderInfo.addView(this.createRow("订单编号：", this.activity.orderInfo.getOrderId()));

        return orderInfo;
    }

    public TextView createInfoText(String text, int color, int fontSize) {
        TextView infoText = new TextView(activity);
        infoText.setSingleLine(true);
        infoText.setClickable(false);
        infoText.setFocusable(false);
        LinearLayout.LayoutParams infoTextParams = createWrapLinearParams();
        int padding = DensityUtil.dpToPx(activity, 3);
        infoText.setPadding(padding, padding, padding, padding);
        infoText.setLayoutParams(infoTextParams);
        infoText.setText(text);
        infoText.setTextSize(fontSize);
        infoText.setTextColor(color);
        return infoText;
    }

    /**
     * Produces a 2px-high strip with 5dp margins above and below. The strip holds two stacked
     * full-width images, a light line over a dark line, and separates the rows of the order table.
     */
    public View createDivider() {
        LinearLayout bottomLine = new LinearLayout(this.activity);
        LinearLayout.LayoutParams layoutParams6 = this.createFillWidthParams(2);
        layoutParams6.setMargins(0, DensityUtil.dpToPx(this.activity, 5), 0,
                DensityUtil.dpToPx(this.activity, 5));
        bottomLine.setLayoutParams(layoutParams6);
        bottomLine.setOrientation(1);

        ImageView lightLine = new ImageView(this.activity);
        lightLine.setLayoutParams(this.createMatchWidthLinearParams());
        lightLine.setBackgroundResource(ResourceUtils
                .getDrawableId(activity, "ump_line_1"));

        ImageView darkLine = new ImageView(this.activity);
        darkLine.setLayoutParams(this.createMatchWidthLinearParams());
        darkLine.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_line"));

        bottomLine.addView(lightLine);
        bottomLine.addView(darkLine);
        return bottomLine;
    }

    /**
     * A single line image with 5dp side margins. DetailPanel uses it below its title and HelpPanel
     * uses it between list items.
     */
    protected View createThinLine() {
        ImageView line = new ImageView(this.activity);
        LinearLayout.LayoutParams layoutParams = this.createMatchWidthLinearParams();
        layoutParams.setMargins(DensityUtil.dpToPx(this.activity, 5), 0,
                DensityUtil.dpToPx(this.activity, 5), 0);
        line.setLayoutParams(layoutParams);
        line.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_line"));
        return line;
    }

    /**
     * Call this only once per panel, because ScrollView accepts a single direct child and a second
     * root layout would make addView throw. It returns this so construction and build can be
     * chained, as HelpTouchListener does.
     */
    public ContentPanel build() {

        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(1);
        Bitmap background = BitmapFactory.decodeResource(activity.getResources(), ResourceUtils.getDrawableId(activity, "ump_background"));
        BitmapDrawable drawablebg = new BitmapDrawable(background);
        drawablebg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        view.setBackgroundDrawable(drawablebg);
        // The padding is 10dp on both sides, 4dp at the bottom and none at the top.
        view.setPadding(DensityUtil.dpToPx(this.activity, 10),
                0, DensityUtil.dpToPx(this.activity, 10),
                DensityUtil.dpToPx(this.activity, 4));

        if (this.getTitle() != null)
            view.addView(this.createLabel(this.getTitle()));

        // The subclass content is added after the optional title label, so the title stays first.
        this.buildContent(view);

        this.addView(view);
        return this;

    }
}
