/*
 * Builds a bank-selection screen: an order summary, a row of tab buttons with one per BankInfo, a
 * grid of bank logos with an optional button that opens a popup list of further banks, and an
 * agreement checkbox row. buildContent takes the first BankInfo through applyBankInfo, which fills
 * the shared fields bankId, bankName, cards and bankSubtitle. splitBankCodes then sorts those
 * cards into bankNames, codes drawn as logos, and otherBankNames, names listed in the popup. Grid
 * size comes from computeGridMetrics and column count from updateGridColumns, both keyed to screen
 * orientation, and onOrientationChanged applies both again. The static call* methods forward to
 * private helpers so code outside the class can reach them.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallanex.creditcard.android.model.BankInfo;
import com.dallanex.creditcard.android.model.CardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BankSelectView extends ContentPanel {
   public int ID_CARD = 65542;
   public int ID_CHECKBOX = 65543;
   private TextView agreementText;
   public int bankListId = 65540;
   public int otherBankId = 65541;
   private String bankSubtitle;
   Button otherBankButton;
   /**
    * Membership is tested with String.contains on the lowercased card code, so a code counts as
    * supported when it appears anywhere in this comma-joined text.
    */
   private String supportedBankCodes = "b001,b002,b003,b004,b005,b006,b007,b008,b009,b010,b011,b012,b013,b014,b015,b041";
   public int gridViewId = 65539;
   ArrayList<CardInfo> cards;
   BankLogoAdapter gridAdapter;
   BankInfo selectedBank;
   String bankId;
   ArrayList<BankInfo> bankInfos;
   String bankName;
   LinearLayout bankPanel;
   /**
    * Filled by splitBankCodes with card names, not codes; these feed the popup opened from
    * otherBankButton.
    */
   ArrayList<String> otherBankNames = new ArrayList();
   CardInfo selectedCard;
   SelectionGroup buttonGroup;
   CheckBox agreeCheckBox;
   GridView bankGrid;
   /**
    * Despite the name, holds card codes, which BankLogoAdapter and computeGridMetrics use to size
    * and fill the logo grid.
    */
   ArrayList<String> bankNames = new ArrayList();
   PopupWindow popupWindow;

   public BankSelectView(DallanexActivity activity, ViewGroup group, int style) {
      super(activity, group, style);
      this.bankInfos = activity.orderInfo.getBankInfos();
   }

   /**
    * Stacks the logo grid vertically above the extra-bank button. The button is created only when
    * at least one card fell outside the supported codes, so otherBankButton stays null otherwise.
    */
   private View buildBankSection(ArrayList<String> codes, ArrayList<String> others) {
      LinearLayout layout = new LinearLayout(this.activity);
      layout.setLayoutParams(this.createMatchWidthLinearParams());
      layout.setOrientation(1);
      layout.addView(this.buildBankGrid(codes));
      if(others.size() != 0) {
         this.otherBankButton = (Button)this.createButton(this.otherBankId, "\u5176\u4ed6\u5730\u65b9\u94f6\u884c", this.style * 2 / 3);
         this.otherBankButton.setOnClickListener(new BankListClickListener(this, others));
         layout.addView(this.otherBankButton);
      }

      return layout;
   }

   static CardInfo callFindCardByCode(BankSelectView view, String name, ArrayList list) {
      return view.findCardByCode(name, list);
   }

   /**
    * Walks the list and returns the first card whose getName equals name, or null when none
    * matches or the list is empty. The argument name is the receiver of equals, so it must not be
    * null.
    */
   private CardInfo findCardByCode(String name, ArrayList<CardInfo> list) {
      Iterator iterator = list.iterator();

      CardInfo card;
      do {
         if(!iterator.hasNext()) {
            card = null;
            break;
         }

         card = (CardInfo)iterator.next();
      } while(!name.equals(card.getName()));

      return card;
   }

   static Map callComputeGridMetrics(BankSelectView view, ArrayList list) {
      return view.computeGridMetrics(list);
   }

   static void callShowSmsVerifyPage(BankSelectView view, CardInfo card, String id, String name) {
      view.showSmsVerifyPage(card, id, name);
   }

   /**
    * The current panel is pushed onto the static viewStack before the swap so it can be restored
    * later. Any child of container with id 2 is removed before the new SmsVerifyPage is added, so
    * at most one such page sits in the container at a time.
    */
   private void showSmsVerifyPage(CardInfo card, String id, String name) {
      DallanexActivity.viewStack.push(this.activity.getCurrentPanel());
      ContentPanel page = (new SmsVerifyPage(this.activity, this.container, this.style, card, id, name, this.bankSubtitle)).build();
      View oldPage = this.container.findViewById(2);
      if(oldPage != null) {
         this.container.removeView(oldPage);
      }

      this.container.addView(page);
   }

   static void callApplyBankInfo(BankSelectView view, BankInfo info) {
      view.applyBankInfo(info);
   }

   /**
    * Copies the chosen bank's id, name, card list and title into fields that later steps read.
    * bankSubtitle reaches SmsVerifyPage and cards feeds splitBankCodes.
    */
   private void applyBankInfo(BankInfo info) {
      this.bankId = info.getId();
      this.bankName = info.getName();
      this.cards = info.getCards();
      this.bankSubtitle = info.getTitle();
   }

   static void callSplitBankCodes(BankSelectView view, ArrayList list, ArrayList supported, ArrayList others) {
      view.splitBankCodes(list, supported, others);
   }

   /**
    * The supported list receives codes and the other list receives names, so the two outputs hold
    * different kinds of value. With a null list neither output is cleared and both keep their
    * earlier contents.
    */
   private void splitBankCodes(ArrayList<CardInfo> list, ArrayList<String> supported, ArrayList<String> others) {
      if(list != null) {
         supported.clear();
         others.clear();
         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            CardInfo card = (CardInfo)iterator.next();
            if(this.supportedBankCodes.contains(card.getCode().toLowerCase())) {
               supported.add(card.getCode());
            } else {
               others.add(card.getName());
            }
         }

      }
   }

   /**
    * The 8dp top and 5dp bottom margins are converted to pixels for the screen density. The
    * section is built from whatever bankNames and otherBankNames hold at this moment, so
    * splitBankCodes must run first.
    */
   private View buildBankPanel() {
      this.bankPanel = new LinearLayout(this.activity);
      LinearLayout.LayoutParams params = this.createMatchWidthLinearParams();
      params.setMargins(0, DensityUtil.dpToPx(this.activity, 8.0F), 0, DensityUtil.dpToPx(this.activity, 5.0F));
      this.bankPanel.setLayoutParams(params);
      this.bankPanel.setOrientation(1);
      this.bankPanel.setBackgroundDrawable(this.activity.getResources().getDrawable(ResourceUtils.getDrawableId(this.activity, "ump_part_content_bg")));
      View section = this.buildBankSection(this.bankNames, this.otherBankNames);
      this.bankPanel.addView(section);
      return this.bankPanel;
   }

   static CardInfo callFindCardByName(BankSelectView view, String code, ArrayList list) {
      return view.findCardByName(code, list);
   }

   /**
    * Same walk as findCardByCode but matches on getCode. It returns the first match or null, and
    * code must not be null.
    */
   private CardInfo findCardByName(String code, ArrayList<CardInfo> list) {
      Iterator iterator = list.iterator();

      CardInfo card;
      do {
         if(!iterator.hasNext()) {
            card = null;
            break;
         }

         card = (CardInfo)iterator.next();
      } while(!code.equals(card.getCode()));

      return card;
   }

   /**
    * Collects each bank's title, not its name, in list order. These become the tab labels, so
    * label i belongs to bankInfos entry i.
    */
   private ArrayList<String> extractBankNames(ArrayList<BankInfo> info) {
      ArrayList<String> list = new ArrayList<String>(info.size());
      for(BankInfo bank : info) {
         list.add(bank.getTitle());
      }

      return list;
   }

   /**
    * Height, horizontal spacing and vertical spacing each come from a separate computeGridMetrics
    * call on the same codes. Column count is set from the current configuration before the adapter
    * is attached.
    */
   private View buildBankGrid(ArrayList<String> codes) {
      this.bankGrid = new GridView(this.activity);
      LinearLayout.LayoutParams params = this.createFillWidthParams(((Integer)this.computeGridMetrics(codes).get("totalHeight")).intValue());
      this.bankGrid.setLayoutParams(params);
      this.bankGrid.setId(this.gridViewId);
      this.bankGrid.setSelected(true);
      this.updateGridColumns(this.activity.getResources().getConfiguration().orientation);
      this.gridAdapter = new BankLogoAdapter(this, codes);
      this.bankGrid.setAdapter(this.gridAdapter);
      this.bankGrid.setHorizontalSpacing(((Integer)this.computeGridMetrics(codes).get("horizontalSpacing")).intValue());
      this.bankGrid.setVerticalSpacing(((Integer)this.computeGridMetrics(codes).get("verticalSpacing")).intValue());
      this.bankGrid.setOnItemClickListener(new BankSelectListener(this, codes));
      return this.bankGrid;
   }

   /**
    * Every cell is sized from the b001 logo bitmap. For example, on a 1080px-wide portrait screen
    * at 3x density with a 200px logo and 16 codes, spacing is (1080-60-35-600)/2 = 192.5,
    * verticalSpacing is 9+27 = 36, and 16/3 leaves a remainder, so totalHeight = 6*(height+36).
    */
   private Map<String, Integer> computeGridMetrics(ArrayList<String> list) {
      Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), ResourceUtils.getDrawableId(this.activity, "b001"));
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      Configuration configuration = this.activity.getResources().getConfiguration();
      int columns = 0;
      if(configuration.orientation == 2) {
         columns = 4;
      } else if(configuration.orientation == 1) {
         columns = 3;
      }

      // Available width is the display width minus 20dp of padding and a fixed 35px, less the
      // width of one row of logos, shared between the columns-1 gaps.
      Float spacing = (float)(this.activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dpToPx(this.activity, 20.0F) - 35 - width * columns) / (float)(columns - 1);
      // Floors the gap at 2dp when logos nearly fill the row or overflow it.
      if(spacing.floatValue() < (float) DensityUtil.dpToPx(this.activity, 2.0F)){
         spacing = 1.0F * (float) DensityUtil.dpToPx(this.activity, 2.0F);
      }

      int verticalSpacing = DensityUtil.dpToPx(this.activity, 3.0F) + (int) (spacing / 7.0F);
      int rows = list.size() / columns;
      int totalHeight;
      // Rounds the row count up, so a partial last row still gets its full height.
      if(list.size() % columns == 0) {
         totalHeight = (height + verticalSpacing) * rows;
      } else {
         totalHeight = (rows + 1) * (height + verticalSpacing);
      }

      HashMap map = new HashMap();
      map.put("horizontalSpacing", Integer.valueOf(Float.valueOf(spacing).intValue()));
      map.put("verticalSpacing", Integer.valueOf(Float.valueOf(verticalSpacing).intValue()));
      map.put("totalHeight", totalHeight);
      return map;
   }

   /**
    * Uses the same rule as computeGridMetrics, 4 columns in landscape and 3 in portrait, so the
    * two must change together.
    */
   private void updateGridColumns(int orientation) {
      byte columns;
      if(orientation == 2) {
         columns = 4;
      } else if(orientation == 1) {
         columns = 3;
      } else {
         columns = 0;
      }

      this.bankGrid.setNumColumns(columns);
   }

   /**
    * The weight lets buttons in one horizontal row share width; the height is fixed in pixels by
    * the caller.
    */
   public SelectableButton createBankButton(String text, Drawable background, int id, int height, int weight, View.OnClickListener listener) {
      SelectableButton button = new SelectableButton(this.activity);
      LinearLayout.LayoutParams params = this.createWrapWidthParams(height);
      params.weight = (float)weight;
      button.setLayoutParams(params);
      button.setText(text);
      button.setTextSize(DimenRes.TEXT_SIZE);
      button.setTextColor(-12303292);
      button.setId(id);
      button.setBackgroundDrawable(background);
      button.setOnClickListener(listener);
      return button;
   }

   /**
    * The drawable chosen depends on position: a single shape for one button, first and last shapes
    * for two, and middle shapes in between for three or more. Buttons get ids 283712 plus their
    * index. The number made is the smaller of count and labels.size(). The first id is selected at
    * the end, so count must be at least 1.
    */
   public View buildBankButtons(Context context, int count, ArrayList<String> labels, View.OnClickListener listener) {
      LinearLayout layout = new LinearLayout(context);
      layout.setLayoutParams(this.createMatchWidthLinearParams());
      TransitionDrawable[] drawables = new TransitionDrawable[count];
      int[] weights = new int[count];

      int index;
      for(index = 0; index < weights.length; ++index) {
         weights[index] = 1;
      }

      int[] ids = new int[count];
      int buttonHeight = DensityUtil.dpToPx(context, 40.0F);
      switch(count) {
         case 0:
            break;
         case 1:
            drawables[0] = (new ButtonDrawableFactory(context)).createSingle();
            weights[0] = 1;
            break;
         case 2:
            drawables[0] = (new ButtonDrawableFactory(context)).createFirst();
            drawables[1] = (new ButtonDrawableFactory(context)).createLast();
            weights[0] = 1;
            break;
         default:
            drawables[0] = (new ButtonDrawableFactory(context)).createFirst();

            for(index = 1; index < drawables.length - 1; ++index) {
               drawables[index] = (new ButtonDrawableFactory(context)).createMiddle();
            }

            drawables[drawables.length - 1] = (new ButtonDrawableFactory(context)).createLast();
      }

      // A new group replaces any earlier one, so only buttons from the latest call are linked for
      // single selection.
      this.buttonGroup = new SelectionGroup();

      for(index = 0; index < drawables.length && index < labels.size(); ++index) {
         ids[index] = 283712 + index;
         SelectableButton button = this.createBankButton((String)labels.get(index), drawables[index], ids[index], buttonHeight, weights[index], listener);
         layout.addView(button);
         this.buttonGroup.register(button);
      }

      this.buttonGroup.select(ids[0]);
      return layout;
   }

   @Override
   public void onOrientationChanged(int orientation) {
      super.onOrientationChanged(orientation);
      this.orientation = orientation;
      LinearLayout.LayoutParams params = this.createFillWidthParams(((Integer)this.computeGridMetrics(this.bankNames).get("totalHeight")).intValue());
      this.bankGrid.setLayoutParams(params);
      this.updateGridColumns(orientation);
      this.bankGrid.setHorizontalSpacing(((Integer)this.computeGridMetrics(this.bankNames).get("horizontalSpacing")).intValue());
      this.bankGrid.setVerticalSpacing(((Integer)this.computeGridMetrics(this.bankNames).get("verticalSpacing")).intValue());
      this.gridAdapter = new BankLogoAdapter(this, this.bankNames);
      this.bankGrid.setAdapter(this.gridAdapter);
   }



   /**
    * The checkbox starts checked and has no text of its own. The agreement text sits beside it,
    * centred vertically in a row aligned to the top.
    */
   private View buildAgreementRow() {
      LinearLayout row = new LinearLayout(this.activity);
      LinearLayout.LayoutParams params = this.createMatchWidthLinearParams();
      params.setMargins(0, 0, 0, DensityUtil.dpToPx(this.activity, 8.0F));
      params.gravity = 48;
      row.setLayoutParams(params);
      row.setOrientation(0);
      this.agreeCheckBox = new CheckBox(this.activity);
      params = this.createWrapLinearParams();
      this.agreeCheckBox.setChecked(true);
      this.agreeCheckBox.setId(this.ID_CHECKBOX);
      this.agreeCheckBox.setText((CharSequence)null);
      row.addView(this.agreeCheckBox, params);
      params = this.createWrapLinearParams();
      params.gravity = 16;
      row.addView(this.buildAgreementText(), params);
      return row;
   }

   /**
    * Passes a start of 2 and an end of 2 plus the length of the second literal; that literal is
    * the same run of characters that begins at offset 2 of the first one, and
    * NextStepClickListener is handed over for it.
    */
   private View buildAgreementText() {
      LinearLayout layout = new LinearLayout(this.activity);
      layout.setLayoutParams(this.createMatchWidthLinearParams());
      layout.setClickable(false);
      this.agreementText = this.createLinkText("\u540c\u610f\u300a\u661f\u6865\u6536\u94f6\u53f0\u670d\u52a1\u534f\u8bae\u300b\u5e76\u5f00\u901a\u5feb\u6377\u652f\u4ed8\uff0c\u5f00\u901a\u5feb\u6377\u652f\u4ed8\u540e\uff0c\u4e0b\u6b21\u652f\u4ed8\u65e0\u9700\u586b\u5199\u94f6\u884c\u5361\u53f7\u3002",
              DimenRes.AGREEMENT_TEXT_SIZE, 2, 2 + "\u300a\u661f\u6865\u6536\u94f6\u53f0\u670d\u52a1\u534f\u8bae\u300b".length(), new NextStepClickListener(this));
      layout.addView(this.agreementText);
      return layout;
   }

   /**
    * Fills the popup's list with names through LetterIndexAdapter and opens it as a focusable,
    * wrap-sized window. The x offset is the button width less 180dp and the y offset lifts the
    * popup by the button height plus 300dp, so it opens above and to the left of otherBankButton.
    */
   public void showBankPopup(ArrayList<String> names) {
      BankListPopup popup = new BankListPopup(this.activity);
      View content = popup.build();
      ListView listView = popup.getListView();
      listView.setAdapter(new LetterIndexAdapter(this, this.activity, names));
      listView.setOnItemClickListener(new BankItemClickListener(this, names));
      this.popupWindow = new PopupWindow(content, -2, -2, true);
      this.popupWindow.setBackgroundDrawable(new ColorDrawable());
      this.popupWindow.showAsDropDown(this.otherBankButton, this.otherBankButton.getWidth() - DensityUtil.dpToPx(this.activity, 180.0F), 0 - this.otherBankButton.getHeight() + -DensityUtil.dpToPx(this.activity, 300.0F));
   }

   @Override
   protected void buildContent(LinearLayout parent) {
      LinearLayout content = new LinearLayout(this.activity);
      content.setLayoutParams(this.createMatchWidthLinearParams());
      content.setOrientation(1);
      Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), ResourceUtils.getDrawableId(this.activity, "ump_background"));
      BitmapDrawable background = new BitmapDrawable(bitmap);
      background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
      content.setBackgroundDrawable(background);
      content.addView(this.createLabel("\u8ba2\u5355\u4fe1\u606f"));
      content.addView(this.createOrderTable());
      content.addView(this.createLabel("\u94f6\u884c\u9009\u62e9"));
      if(this.bankInfos != null && this.bankInfos.size() != 0) {
         this.applyBankInfo(this.bankInfos.get(0));
         this.splitBankCodes(this.cards, this.bankNames, this.otherBankNames);
         content.addView(this.buildBankButtons(this.activity, this.bankInfos.size(), this.extractBankNames(this.bankInfos), new BankTabClickListener(this)));
         content.addView(this.buildBankPanel());
         content.addView(this.buildAgreementRow());
      } else {
         CompareStub.compareSizes("UmpSelectBankView", "\u8fd4\u56de\u94f6\u884c\u5217\u8868\u4e3a\u7a7a");
      }

      parent.addView(content);
   }
}
