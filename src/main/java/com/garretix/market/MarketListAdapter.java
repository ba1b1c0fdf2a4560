/*
 * Fills the market list: each MarketInfo row shows a big title and cover image plus up to two
 * sub-items (icon, title, price, struck-through old price) taken from its getMarketInfoLittle
 * list. getView inflates one of two layouts chosen by position parity, caches the view lookups in
 * a MarketViewHolder kept as the view tag, then bindItem fills the holder and bindClickListeners
 * attaches four per-position listeners. Header and cover clicks come back to openRealGiftBag,
 * which launches RealGiftBagActivity; sub-item clicks open PhysicalCommodityActivity directly. The
 * items list and context are package-visible so those listener classes can read them.
 */
package com.garretix.market;

import com.garretix.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MarketInfo;
import com.garretix.util.PointFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MarketListAdapter extends BaseAdapter {

    /**
     * Shared with the click listeners, which index it by the position they captured at bind time;
     * a null list is shown as zero rows.
     */
    List<MarketInfo> items;
    /**
     * Used both to inflate row layouts and to start activities from the listeners.
     */
    Context context;

    public MarketListAdapter(List<MarketInfo> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so the list shows nothing and bindItem
        // is not reached.
        return (items != null && items.size() != 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // When the list is null or empty this returns the boxed Integer 0 instead of a MarketInfo.
        return (items != null && items.size() != 0) ? items.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View type ids must stay in the range 0 to getViewTypeCount() - 1, as ListView requires.
     */
    private static final int TYPE_TASK = 0;
    private static final int TYPE_GIFT = 1;

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants, since ListView keeps one recycle pool per view
        // type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position parity, not on the item: positions 0, 2, 4 get
        // TYPE_TASK and positions 1, 3, 5 get TYPE_GIFT.
        if (position % 2 == 0) {
            return TYPE_TASK;
        }
        return TYPE_GIFT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketViewHolder holder = null;
        // ListView only hands back a recycled view of the same view type, so an existing tag is a
        // holder built for this layout.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case TYPE_TASK:
                    convertView = View.inflate(context, R.layout.layout_market_type_one, null);
                    holder = createTypeOneHolder(convertView);
                    break;
                case TYPE_GIFT:
                    convertView = View.inflate(context, R.layout.layout_market_type_two, null);
                    holder = createTypeTwoHolder(convertView);
                    break;
            }
            // Keeping the holder as the tag lets a recycled view skip every findViewById call.
            convertView.setTag(holder);
        } else {
            holder = (MarketViewHolder) convertView.getTag();
        }
        // Binding runs for fresh and recycled views alike, so bindItem has to reset each
        // visibility it changes, not only set values.
        bindItem(position, holder);
        return convertView;
    }

    /**
     * Looks up the same ids as createTypeTwoHolder, so both layouts must define all of them; a
     * missing id leaves a null field that bindItem dereferences.
     */
    private MarketViewHolder createTypeOneHolder(View converView) {
        MarketViewHolder holder = new MarketViewHolder(this);
        holder.headerLayout = converView.findViewById(R.id.layout_market_type_header_title);
        holder.subItemOneLayout = converView.findViewById(R.id.layout_sub_market_item_one);
        holder.subItemTwoLayout = converView.findViewById(R.id.layout_sub_market_item_two);
        holder.titleView = (TextView) converView.findViewById(R.id.tv_market_one_type_title);
        holder.coverImage = (ImageView) converView.findViewById(R.id.iv_market_one_type_avatar);
        holder.subIconOne = (ImageView) converView.findViewById(R.id.iv_market_sub_item_one_avatar);
        holder.subIconTwo = (ImageView) converView.findViewById(R.id.iv_market_sub_item_two_avatar);
        holder.subTitleOne = (TextView) converView.findViewById(R.id.tv_market_sub_item_one_title);
        holder.subTitleTwo = (TextView) converView.findViewById(R.id.tv_market_sub_item_two_title);
        holder.subPriceOne = (TextView) converView.findViewById(R.id.tv_market_sub_item_one_price);
        holder.subPriceTwo = (TextView) converView.findViewById(R.id.tv_market_sub_item_two_price);
        holder.subOldPriceOne = (TextView) converView
                .findViewById(R.id.tv_market_sub_item_one_old_price);
        holder.subOldPriceTwo = (TextView) converView
                .findViewById(R.id.tv_market_sub_item_two_old_price);
        return holder;
    }

    /**
     * Same lookups as createTypeOneHolder, run against the layout_market_type_two view.
     */
    private MarketViewHolder createTypeTwoHolder(View converView) {
        MarketViewHolder holder = new MarketViewHolder(this);
        holder.headerLayout = converView.findViewById(R.id.layout_market_type_header_title);
        holder.subItemOneLayout = converView.findViewById(R.id.layout_sub_market_item_one);
        holder.subItemTwoLayout = converView.findViewById(R.id.layout_sub_market_item_two);
        holder.titleView = (TextView) converView.findViewById(R.id.tv_market_one_type_title);
        holder.coverImage = (ImageView) converView.findViewById(R.id.iv_market_one_type_avatar);
        holder.subIconOne = (ImageView) converView.findViewById(R.id.iv_market_sub_item_one_avatar);
        holder.subIconTwo = (ImageView) converView.findViewById(R.id.iv_market_sub_item_two_avatar);
        holder.subTitleOne = (TextView) converView.findViewById(R.id.tv_market_sub_item_one_title);
        holder.subTitleTwo = (TextView) converView.findViewById(R.id.tv_market_sub_item_two_title);
        holder.subPriceOne = (TextView) converView.findViewById(R.id.tv_market_sub_item_one_price);
        holder.subPriceTwo = (TextView) converView.findViewById(R.id.tv_market_sub_item_two_price);
        holder.subOldPriceOne = (TextView) converView
                .findViewById(R.id.tv_market_sub_item_one_old_price);
        holder.subOldPriceTwo = (TextView) converView
                .findViewById(R.id.tv_market_sub_item_two_old_price);
        return holder;
    }

    private void bindItem(int position, MarketViewHolder holder) {
        // For a null item nothing is rebound, so a recycled view keeps its previous contents and
        // listeners.
        MarketInfo item = items.get(position);
        if (item != null) {
            holder.titleView.setText(item.getBig_title());
            // Cover and sub-item icons are all loaded with the shared
            // BaseApplication.taskDetailDefaultImg display options.
            ImageLoader.getInstance().displayImage(item.getBig_icon(), holder.coverImage,
                    BaseApplication.taskDetailDefaultImg);
            if (item.getMarketInfoLittle() != null) {

                // The sub-item count picks the branch: 0 hides both slots, 1 fills slot one and
                // hides slot two, and 2 or more fill both slots from elements 0 and 1, ignoring
                // any further elements.
                if (item.getMarketInfoLittle().size() == 0) {
                    holder.subItemOneLayout.setVisibility(View.GONE);
                    holder.subItemTwoLayout.setVisibility(View.GONE);
                } else if (item.getMarketInfoLittle().size() == 1) {
                    holder.subItemOneLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.getMarketInfoLittle().get(0).getAndroid_icon(),
                            holder.subIconOne, BaseApplication.taskDetailDefaultImg);
                    holder.subTitleOne.setText(item.getMarketInfoLittle().get(0).getTitle());
                    // The current price is formatted from score and gold with a final argument of
                    // 1, while the old price below passes 0.
                    holder.subPriceOne.setText(PointFormatter.formatPoints(item.getMarketInfoLittle().get(0)
                            .getScore(), item.getMarketInfoLittle().get(0).getGold(), 1));
                    java.lang.String strOldPrice = PointFormatter.formatPoints(item
                            .getMarketInfoLittle().get(0).getOld_score(), item.getMarketInfoLittle()
                            .get(0).getOld_gold(), 0);
                    // An empty formatted old price hides the old-price view; any other text is
                    // shown struck through.
                    if ("".equals(strOldPrice)) {
                        holder.subOldPriceOne.setVisibility(View.GONE);
                    } else {
                        holder.subOldPriceOne.setVisibility(View.VISIBLE);
                        holder.subOldPriceOne.setText(strOldPrice);
                        holder.subOldPriceOne.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    // Slot two is hidden explicitly because a recycled view may have shown it for
                    // an earlier row.
                    holder.subItemTwoLayout.setVisibility(View.GONE);
                } else {
                    // Both slots are made visible again, since a recycled view may have had them
                    // hidden.
                    holder.subItemTwoLayout.setVisibility(View.VISIBLE);
                    // 第一个
                    holder.subItemOneLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.getMarketInfoLittle().get(0).getAndroid_icon(),
                            holder.subIconOne, BaseApplication.taskDetailDefaultImg);
                    holder.subTitleOne.setText(item.getMarketInfoLittle().get(0).getTitle());
                    holder.subPriceOne.setText(PointFormatter.formatPoints(item.getMarketInfoLittle().get(0)
                            .getScore(), item.getMarketInfoLittle().get(0).getGold(), 1));
                    java.lang.String strOldPrice = PointFormatter.formatPoints(item
                            .getMarketInfoLittle().get(0).getOld_score(), item.getMarketInfoLittle()
                            .get(0).getOld_gold(), 0);
                    if ("".equals(strOldPrice)) {
                        holder.subOldPriceOne.setVisibility(View.GONE);
                    } else {
                        holder.subOldPriceOne.setVisibility(View.VISIBLE);
                        holder.subOldPriceOne.setText(strOldPrice);
                        holder.subOldPriceOne.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    // 第二个
                    ImageLoader.getInstance().displayImage(item.getMarketInfoLittle().get(1).getAndroid_icon(),
                            holder.subIconTwo, BaseApplication.taskDetailDefaultImg);
                    holder.subTitleTwo.setText(item.getMarketInfoLittle().get(1).getTitle());
                    holder.subPriceTwo.setText(PointFormatter.formatPoints(item.getMarketInfoLittle().get(1)
                            .getScore(), item.getMarketInfoLittle().get(1).getGold(), 1));
                    java.lang.String strOldPrice2 = PointFormatter.formatPoints(item
                            .getMarketInfoLittle().get(1).getOld_score(), item.getMarketInfoLittle()
                            .get(1).getOld_gold(), 0);
                    // The second slot's old price follows the same empty-string rule as the first.
                    if ("".equals(strOldPrice2)) {
                        holder.subOldPriceTwo.setVisibility(View.GONE);
                    } else {
                        holder.subOldPriceTwo.setVisibility(View.VISIBLE);
                        holder.subOldPriceTwo.setText(strOldPrice2);
                        holder.subOldPriceTwo.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            } else {
                // A null sub-item list is treated like an empty one.
                holder.subItemOneLayout.setVisibility(View.GONE);
                holder.subItemTwoLayout.setVisibility(View.GONE);
            }
            // Listeners are created again on every bind so each captures the current position,
            // replacing the ones attached for the row this view showed before.
            bindClickListeners(position, holder);
        }
    }

    private void bindClickListeners(int position, MarketViewHolder holder) {

        // Header and cover image both lead to openRealGiftBag; the two sub-item layouts lead to
        // PhysicalCommodityActivity for element 0 or element 1.
        holder.headerLayout.setOnClickListener(new BlockClickListener(this, position));
        holder.coverImage.setOnClickListener(new IconClickListener(this, position));
        holder.subItemOneLayout.setOnClickListener(new FirstItemClickListener(this, position));
        holder.subItemTwoLayout.setOnClickListener(new SecondItemClickListener(this, position));
    }

    /**
     * Builds a CategoryInfo from the row's big fields, copying getBig_id into name, getBig_title
     * into code and getBig_type into iconUrl, and passes it to RealGiftBagActivity as the
     * "goods_infos" extra.
     */
    void openRealGiftBag(int position) {
        Intent in = new Intent();
        in.setClass(context, RealGiftBagActivity.class);
        CategoryInfo info = new CategoryInfo();
        info.setName(items.get(position).getBig_id());
        info.setCode(items.get(position).getBig_title());
        info.setIconUrl(items.get(position).getBig_type());
        in.putExtra("goods_infos", info);
        context.startActivity(in);
    }

}
