/*
 * Builds the card-payment form panel, validates what the user enters and handles the server's
 * replies. The comma-separated field codes of the CardInfo choose which input rows appear and in
 * what order. When the card-number field loses focus, cardBinChecker sends a lookup. Its
 * category-3 reply sets cardValid and the icon beside the number, and validateAndFillRequest
 * requires cardValid before it fills the PaymentRequestParams. The helper listener classes drive
 * the CVV, expiry, ID and password fields by reading and writing this view's package-visible
 * fields. Replies are handled in onFailure by request category, and category 4 swaps this panel
 * for a result panel.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.creditcard.android.model.BankInfo;
import com.dallanex.creditcard.android.model.CardInfo;
import com.dallanex.creditcard.android.model.result.PayResult;
import com.dallanex.creditcard.android.protocol.ResponseParser;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardInputView
  extends ContentPanel
  implements ResponseListener
{
  /**
   * Fixed view ids for the rows' edits and buttons. idNumberFieldId is package-visible and static
   * because InputTouchListener matches touched views against it.
   */
  private static int nameFieldId = 196611;
  static int idNumberFieldId = 196612;
  private EditText nameEdit;
  // Zero-sized field that takes the initial focus so no input opens a keyboard on start
  EditText focusSinkEdit;
  /**
   * Keypad for the ID-number field. It is replaced with a new instance on each touch of the field
   * and rebuilt on orientation change while it is showing.
   */
  FixedKeypad idCardPopup;

  /**
   * CVV and password keypads. At most one instance of each is kept, and each is set to null after
   * onHide so later isShowing checks see no stale popup.
   */
  RandomKeypad cvvPopup;
  RandomKeypad passwordPopup;
  CardExpiryDialog expiryPicker;
  /**
   * Current year, taken when the expiry picker is opened. The picker reports its year as an offset
   * that is added to this value to give selectedYear.
   */
  int baseYear;
  /**
   * Month of the expiry, 1-based (1 to 12).
   */
  int selectedMonth;
  int selectedYear;
  /**
   * Rebuilt from scratch on every call to validateAndFillRequest, so no values carry over from an
   * earlier attempt.
   */
  PaymentRequestParams payRequest;
  private ProgressDialog progressDialog;
  Button payButton;
  EditText cardNumberEdit;
  private ImageButton helpButton;
  EditText passwordEdit;
  EditText cvvEdit;
  TextView expiryEdit;
  EditText idNumberEdit;
  String logTag = "UmpInputView";
  private int cardNumberFieldId = 196613;
  private int cardNumberHelpId = 196610;
  private int payInfoHelpId = 196614;
  int passwordFieldId = 196615;
  private int confirmButtonId = 196617;
  int cvvFieldId = 196625;
  int expiryFieldId = 196626;
  private CardInfo cardInfo;
  /**
   * Sends the card-number lookup and reports back to this view, which acts as its
   * ResponseListener.
   */
  PaymentRequester cardBinChecker;
  /**
   * Starts false and becomes true only when a category-3 reply accepts the entered number.
   * validateAndFillRequest refuses the card while it is false.
   */
  private boolean cardValid = false;

  private View.OnClickListener helpClickListener = new HelpClickListener(this);

  private View.OnTouchListener inputTouchListener = new InputTouchListener(this);

  /**
   * title is used as the card type: it is sent as cardType, compared with the lookup's card type,
   * and shows the help link when it is "1". subtitle is the pay type, and footer is shown beside
   * the bank name.
   */
  public CardInputView(DallanexActivity paramDallanexActivity, ViewGroup paramViewGroup, int paramInt, CardInfo paramCardInfo, String paramString1, String paramString2, String paramString3)
  {
    super(paramDallanexActivity, paramViewGroup, paramInt);
    this.cardInfo = paramCardInfo;
    this.title = paramString1;
    this.subtitle = paramString2;
    this.footer = paramString3;
    this.cardBinChecker = new PaymentRequester(paramDallanexActivity, this);
  }

  /**
   * Builds a horizontal row holding the number edit and a hidden status icon button with id
   * paramInt2. When paramInt3 is 0 the row matches its parent's width; otherwise its width is the
   * right-icon bitmap width plus paramInt3. The edit's width is three quarters of style.
   */
  private View createCardNumberRow(String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
    Bitmap localBitmap = BitmapFactory.decodeResource(this.activity.getResources(), ResourceUtils.getDrawableId(this.activity, "ump_icon_right"));
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    LinearLayout.LayoutParams localLayoutParams;
    if (paramInt3 == 0)
      localLayoutParams = createMatchWidthLinearParams();
    else
      localLayoutParams = createFixedWidthParams(localBitmap.getWidth() + paramInt3);
    localLinearLayout.setLayoutParams(localLayoutParams);
    localLinearLayout.setOrientation(0);
    this.cardNumberEdit = createEditTextWithLayout(paramString, paramInt1, this.style * 3 / 4);
    // Spaces are stripped wherever the number is read (on focus loss and in validation), so this
    // formatting never reaches the request.
    this.cardNumberEdit.addTextChangedListener(new CardNumberFormatter(this.cardNumberEdit).createTextWatcher());
    // Input type 3 is the phone class, which brings up a digit-oriented system keyboard.
    this.cardNumberEdit.setInputType(3);

    // Leaving the field sends the lookup whose reply decides cardValid.
    this.cardNumberEdit.setOnFocusChangeListener(new CardNumberFocusListener(this));

    this.helpButton = new ImageButton(this.activity);
    this.helpButton.setLayoutParams(createWrapLinearParams());
    this.helpButton.setId(paramInt2);

    this.helpButton.setBackgroundResource(ResourceUtils.getDrawableId(this.activity, "ump_icon_help_11"));
    // Hidden (8 is GONE) until the lookup reply picks an icon and makes it visible.
    this.helpButton.setVisibility(8);
    localLinearLayout.addView(this.cardNumberEdit);
    localLinearLayout.addView(this.helpButton);
    return localLinearLayout;
  }

  /**
   * Adds the title label, plus an underlined help link only when the card type is "1". The link
   * opens the detail panel through HelpClickListener.
   */
  private View createHelpRow(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    RelativeLayout localRelativeLayout = new RelativeLayout(this.activity);
    localRelativeLayout.setLayoutParams(createMatchWidthRelativeParams());
    localRelativeLayout.addView(createLabel(paramString1));
    if ("1".equals(this.title))
      localRelativeLayout.addView(createUnderlinedLink("如何查看各项信息?", new int[] { 11, 15 }, this.helpClickListener));
    return localRelativeLayout;
  }

  /**
   * Searches the order's bank infos for one whose card type equals paramString2 and whose pay type
   * equals this view's subtitle, then looks inside it for a card whose bank id equals
   * paramString1. It returns true on the first match and false if none is found or the list is
   * empty.
   */
  private boolean isSupportedBankCard(String paramString1, String paramString2)
  {
    List localList = this.activity.orderInfo.getBankInfos();
    for (Iterator localIterator1 = localList.iterator(); localIterator1.hasNext(); ) {
      BankInfo localBankInfo = (BankInfo)localIterator1.next();
      if ((localBankInfo.getCardType().equals(paramString2)) && (localBankInfo.getPayType().equals(this.subtitle)))
      {
        Iterator localIterator2 = localBankInfo.getCards().iterator();
        while (localIterator2.hasNext()) {
          CardInfo localCardInfo = (CardInfo)localIterator2.next();
          if (paramString1.equals(localCardInfo.getBankId()))
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Builds a vertical row with a label and the CVV edit, padded 5dp above and below. Input type 0
   * (TYPE_NULL) keeps the system keyboard away, so digits arrive only through the RandomKeypad
   * opened on touch. CvvLengthWatcher caps the field at three characters.
   */
  private View createCvvRow(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setLayoutParams(createMatchWidthLinearParams());
    localLinearLayout.setOrientation(1);
    localLinearLayout.setPadding(0, DensityUtil.dpToPx(this.activity, 5.0F), 0, DensityUtil.dpToPx(this.activity, 5.0F));

    TextView localTextView1 = createInfoText(paramString1, Colors.LABEL, TextSizes.BODY);
    localLinearLayout.addView(localTextView1);
    this.cvvEdit = createEditTextWithLayout(paramString2, paramInt1, paramInt2);
    this.cvvEdit.setOnTouchListener(this.inputTouchListener);
    this.cvvEdit.setInputType(0);

    this.cvvEdit.addTextChangedListener(new CvvLengthWatcher(this));

    localLinearLayout.addView(this.cvvEdit);

    return localLinearLayout;
  }

  /**
   * The expiry edit is a picker target: a touch opens the picker through InputTouchListener, and
   * gaining focus in touch mode opens it through ExpiryFocusListener. The text is written only
   * when the picker is dismissed.
   */
  private View createExpiryRow(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setLayoutParams(createMatchWidthLinearParams());
    localLinearLayout.setOrientation(1);
    localLinearLayout.setPadding(0, DensityUtil.dpToPx(this.activity, 5.0F), 0, DensityUtil.dpToPx(this.activity, 5.0F));

    TextView localTextView1 = createInfoText(paramString1, Colors.LABEL, TextSizes.BODY);
    localLinearLayout.addView(localTextView1);

    this.expiryEdit = createEditTextWithLayout(paramString2, paramInt1, paramInt2);
    this.expiryEdit.setOnTouchListener(this.inputTouchListener);
    this.expiryEdit.setOnFocusChangeListener(new ExpiryFocusListener(this));

    localLinearLayout.addView(this.expiryEdit);

    return localLinearLayout;
  }

  /**
   * A plain text row. The name is read as typed and must only be non-empty.
   */
  private View createNameRow(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setLayoutParams(createMatchWidthLinearParams());
    localLinearLayout.setOrientation(1);
    localLinearLayout.setPadding(0, DensityUtil.dpToPx(this.activity, 5.0F), 0, DensityUtil.dpToPx(this.activity, 5.0F));
    TextView localTextView1 = createInfoText(paramString1, Colors.LABEL, TextSizes.BODY);
    localLinearLayout.addView(localTextView1);

    this.nameEdit = createEditTextWithLayout(paramString2, paramInt1, paramInt2);

    localLinearLayout.addView(this.nameEdit);

    return localLinearLayout;
  }

  /**
   * Gaining focus in touch mode clicks the field, through EditFocusClickListener.
   * LengthLimitWatcher is attached to the typed text.
   */
  private View createIdNumberRow(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setLayoutParams(createMatchWidthLinearParams());
    localLinearLayout.setOrientation(1);
    localLinearLayout.setPadding(0, DensityUtil.dpToPx(this.activity, 5.0F), 0, DensityUtil.dpToPx(this.activity, 5.0F));
    TextView localTextView1 = createInfoText(paramString1, Colors.LABEL, TextSizes.BODY);
    localLinearLayout.addView(localTextView1);

    this.idNumberEdit = createEditTextWithLayout(paramString2, paramInt1, paramInt2);
    this.idNumberEdit.setOnFocusChangeListener(new EditFocusClickListener(this));
    this.idNumberEdit.setCursorVisible(true);

    this.idNumberEdit.addTextChangedListener(new LengthLimitWatcher(this));
    this.idNumberEdit.setClickable(true);
    this.idNumberEdit.setFocusable(true);

    localLinearLayout.addView(this.idNumberEdit);
    return localLinearLayout;
  }

  /**
   * Input type 2 is the number class. A touch opens the password keypad, and PasswordWatcher caps
   * the text at six characters and closes the keypad once six are present.
   */
  private View createPasswordRow(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setLayoutParams(createMatchWidthLinearParams());
    localLinearLayout.setOrientation(1);
    localLinearLayout.setPadding(0, DensityUtil.dpToPx(this.activity, 5.0F), 0, DensityUtil.dpToPx(this.activity, 5.0F));
    TextView localTextView1 = createInfoText(paramString1, Colors.LABEL, TextSizes.BODY);
    localLinearLayout.addView(localTextView1);
    this.passwordEdit = createEditTextWithLayout(paramString2, paramInt1, paramInt2);
    this.passwordEdit.setInputType(2);
    this.passwordEdit.setOnTouchListener(this.inputTouchListener);
    this.passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

    this.passwordEdit.addTextChangedListener(new PasswordWatcher(this));
    localLinearLayout.addView(this.passwordEdit);
    return localLinearLayout;
  }

  /**
   * The dialog cannot be cancelled by the user. It is closed only by onSuccess or by the
   * category-4 reply in onFailure.
   */
  final void showProgressDialog() {
    this.progressDialog = new ProgressDialog(this.activity);
    this.progressDialog.setMessage("正在支付,请稍候...");
    this.progressDialog.setCancelable(false);
    this.progressDialog.show();
  }

  /**
   * Every row builder stores its edit in a field. A field therefore stays null when its code is
   * absent, and validateAndFillRequest uses that null to skip checks for rows that were never
   * built.
   */
  private View buildFormView()
  {
    LinearLayout localLinearLayout = new LinearLayout(this.activity);
    localLinearLayout.setLayoutParams(createMatchWidthLinearParams());
    localLinearLayout.setBackgroundResource(ResourceUtils.getDrawableId(this.activity, "ump_part_content_bg"));
    localLinearLayout.setOrientation(1);

    TextView localTextView1 = createRichText(HtmlTextUtils.formatLabeledTextWithSuffix(this.cardInfo.getBankName(), this.footer, "卡号:"), TextSizes.BODY);
    localLinearLayout.addView(localTextView1);
    this.focusSinkEdit = createEditTextWithLayout("just for Focus", -1, 0);

    this.focusSinkEdit.setClickable(true);
    this.focusSinkEdit.setFocusable(true);
    // Taking focus here keeps the real fields unfocused. Without it, the focus listeners on the
    // expiry and ID fields, which open a picker or perform a click, could fire as soon as the form
    // appears.
    this.focusSinkEdit.requestFocus();
    this.focusSinkEdit.setInputType(3);

    // Zero width and height, so the field takes no visible space but can still hold focus.
    this.focusSinkEdit.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
    localLinearLayout.addView(this.focusSinkEdit);
    // Each comma-separated code selects one input row; codes in brackets are skipped
    String[] arrayOfString = this.cardInfo.getFieldCodes().split(",");
    // Each code is tested in list order. For example, "01,02,[03],07" adds the card-number, CVV
    // and password rows and skips the bracketed expiry code. Codes other than 01, 02, 03, 04, 06
    // and 07 add no row.
    for (String bankId : arrayOfString) {
      if (!bankId.startsWith("[")) {
        if (bankId.equals("01"))
          localLinearLayout.addView(createCardNumberRow("输入银行卡号", this.cardNumberFieldId, this.cardNumberHelpId, 0));
        else if (bankId.equals("02"))
          localLinearLayout.addView(createCvvRow("安全码（CVVC/CVV2/CVN2）:", "卡背签名栏后三位", this.cvvFieldId, this.style * 2 / 3));
        else if (bankId.equals("03"))
          localLinearLayout.addView(createExpiryRow("有效期：", "选择有效期", this.expiryFieldId, this.style / 2));
        else if (bankId.equals("04"))
          localLinearLayout.addView(createNameRow("姓名:", "请输入您的身份证姓名", nameFieldId, this.style * 2 / 3));
        else if (bankId.equals("05"));
        else if (bankId.equals("06"))
          localLinearLayout.addView(createIdNumberRow("身份证号码:", "请输入您的身份证号码", idNumberFieldId, 0));
        else if (bankId.equals("07"))
          localLinearLayout.addView(createPasswordRow("密码:", "请输入密码", this.passwordFieldId, this.style * 2 / 3));
        else
          bankId.equals("08");
      }
    }
    return localLinearLayout;
  }

  /**
   * Sets the fixed request fields first, then checks each row that exists in a fixed order:
   * number, expiry, CVV, name, ID, password. On the first failure it shows a toast and returns
   * false, leaving payRequest partly filled. If every check passes, it adds the trade number and
   * returns true.
   */
  final boolean validateAndFillRequest()
  {
    this.payRequest = new PaymentRequestParams();
    CompareStub.compareStrings(this.logTag, "cardType----->" + this.title);
    this.payRequest.setCardType(this.title);
    this.payRequest.setMobileId(this.activity.mobileId);
    CompareStub.compareStrings(this.logTag, "确认支付时手机号" + this.activity.mobileId);
    this.payRequest.setHistory("1");
    this.payRequest.setGateId(this.cardInfo.getBankId());
    this.payRequest.setMerchantId(this.activity.orderInfo.getMerchantId());
    this.payRequest.setPayType(this.subtitle);
    if (this.initialized)
      CompareStub.compareSizes(this.logTag, "发送支付请求");
    String str1;
    if (this.cardNumberEdit != null) {
      str1 = this.cardNumberEdit.getText().toString().replaceAll(" ", "");
      // The count is of digits after spaces are removed, so "6222 0000 1111 2222" gives 16, which
      // is within the allowed 15 to 25. A number of the right length is still rejected unless the
      // lookup set cardValid.
      if ((str1.length() < 15) || (str1.length() > 25) || (!this.cardValid)) {
        CommonUtils.showToast(this.activity, "请输入正确的银行卡号");
        return false;
      }
      // The full number is sent only in the form returned by CryptoUtil.encrypt with the constant
      // shown. Only its last four digits go out in plain form as cardId, so "...2222" gives
      // "2222".
      String str2 = CryptoUtil.encrypt(str1, "30819F300D06092A864886F70D010101050003818D003081890281810092E0B4EE85A1EC525857EEDA96AB0070B1EFE456E85C560744883105C8303B9128FB114ADC63A3DE2C0D459582101AC9AAF1952E52B0D84DDA0841D020378EE519A290CE5EF6B566B6596B020823A3BEBDC60392EB3E4E79BFEB276634528331DBA18244DBF57EC4CF6C790FC6D1CDA8CCF9DB983D2FE642EF5EB38F8A258C890203010001");
      this.payRequest.setSecretCardId(str2);
      this.payRequest.setCardId(str1.substring(str1.length() - 4, str1.length()));
    }
    if (this.expiryEdit != null) {
      // The slash is removed, so "27/05" becomes "2705". That string is checked by
      // CommonUtils.validateExpiry and then passed through CommonUtils.swapHalves before it is
      // stored.
      String str2 = this.expiryEdit.getText().toString().replace("/", "");
      if (!CommonUtils.validateExpiry(this.activity, str2))
        return false;
      this.payRequest.setValidDate(CommonUtils.swapHalves(str2));
    }
    Object localObject;
    if (this.cvvEdit != null) {
      // The CVV is taken from the edit's tag, not its visible text. It must be non-empty, all
      // digits and at least three long; otherwise the visible field is cleared and the payment
      // stops.
      localObject = (String)this.cvvEdit.getTag();
      if ((!TextUtils.isEmpty((CharSequence)localObject)) && (CommonUtils.isDigits((String)localObject)) && (((String)localObject).length() >= 3)) {
        this.payRequest.setCvv2((String)localObject);
      } else {
        CommonUtils.showToast(this.activity, "请输入正确的信用卡安全码");
        this.cvvEdit.setText("");
        return false;
      }
    }
    if (this.nameEdit != null) {
      localObject = this.nameEdit.getText().toString();
      if (TextUtils.isEmpty((CharSequence)localObject)) {
        CommonUtils.showToast(this.activity, "请输入姓名");
        return false;
      }
      this.payRequest.setCardHolder((String)localObject);
    }
    if (this.idNumberEdit != null) {
      // The ID is uppercased first, so a trailing lowercase x is accepted. It is valid as 15
      // digits, or as 17 digits followed by one more digit or X. The identity type sent with it is
      // always "1".
      localObject = this.idNumberEdit.getText().toString().toUpperCase();
      Pattern localPattern1 = Pattern.compile("[0-9]{15}");
      Pattern localPattern2 = Pattern.compile("[0-9]{17}[0-9,x,X]");
      Matcher localMatcher1 = localPattern1.matcher((CharSequence)localObject);
      Matcher localMatcher2 = localPattern2.matcher((CharSequence)localObject);
      boolean bool1 = localMatcher1.matches();
      boolean bool2 = localMatcher2.matches();
      if ((!bool1) && (!bool2)) {
        CommonUtils.showToast(this.activity, "请输入正确的身份证号码");
        return false;
      }
      this.payRequest.setIdentityCode((String)localObject);
      this.payRequest.setIdentityType("1");
    }
    if (this.passwordEdit != null) {
      // The password is read from the tag, which showPasswordKeyboard sets to null on each new
      // entry. It must be exactly six digits, and it is encrypted with its own constant before it
      // is stored.
      str1 = (String)this.passwordEdit.getTag();
      if (null == str1) {
        CommonUtils.showToast(this.activity, "请输入正确的密码");
        return false;
      }
      Pattern localPattern = Pattern.compile("[0-9]{6}");
      Matcher localMatcher = localPattern.matcher(str1);
      if (localMatcher.matches()) {
        String str2 = CryptoUtil.encrypt(str1, "30819F300D06092A864886F70D010101050003818D003081890281810096A5613621A65608FE99C739A29F8C72C5C017A074C2122C1A62347FBE868CF909BE7CE93812FC511310585B99D0DDFC49D13D5E1B5E0C03EB3A85535342608BD4628EF6C66BE08064D94A9CED71C51F454587A146901B2DCCCEE84C5DD8DC08BCF412716079A176AF0478964CBFC50A6ADD7183CDC453C211E6008DAA85665D0203010001");
        this.payRequest.setPassword(str2);
      } else {
        CommonUtils.showToast(this.activity, "请输入正确的密码");
        return false;
      }
    }
    this.payRequest.setTradeNo(this.activity.tradeNo);

    return true;
  }

  /**
   * Resets the month and year to today each time, so a reopened picker starts at the current month
   * rather than the last choice. A second dialog is not created while one is already showing.
   */
  final void showExpiryPicker() {
    initExpiryDate();
    if ((this.expiryPicker == null) || (!this.expiryPicker.isShowing())) {
      this.expiryPicker = new CardExpiryDialog(this.activity, this.baseYear, this.selectedYear, this.selectedMonth, new ExpiryDateCallback(this));

      this.expiryPicker.setOnDismissListener(new ExpiryDismissListener2(this));
      this.expiryPicker.show();
    }
  }

  /**
   * Date.getYear() counts years from 1900 and getMonth() is 0-based, so both are adjusted: a month
   * index of 11 becomes 12.
   */
  final void initExpiryDate()
  {
    Date localDate = new Date(System.currentTimeMillis());

    this.baseYear = (localDate.getYear() + 1900);
    this.selectedYear = (localDate.getYear() + 1900);
    this.selectedMonth = (localDate.getMonth() + 1);
  }

  /**
   * Each call clears the text and the tag, hides any keypad that is showing and opens a new
   * RandomKeypad, so a partly entered password is discarded. The else branch runs only when a
   * keypad exists but is not showing.
   */
  final void showPasswordKeyboard() {
    this.passwordEdit.requestFocusFromTouch();

    CompareStub.compareStrings(this.logTag, "onTouch --> input_password_edit");

    if ((this.passwordPopup != null) && (this.passwordPopup.isShowing())) {
      CompareStub.compareStrings(this.logTag, "onTouch --> dw != null && dw.isShowing()");
      this.passwordPopup.onHide();
      this.passwordPopup = null;
    }

    this.passwordEdit.setText("");
    this.passwordEdit.setTag(null);

    if (this.passwordPopup == null) {
      this.passwordPopup = new RandomKeypad(this.activity, this.passwordEdit, this.passwordEdit, this.activity, true);
    } else {
      if (this.passwordPopup.isShowing()) this.passwordPopup.onHide();
      this.passwordPopup = new RandomKeypad(this.activity, this.passwordEdit, this.passwordEdit, this.activity, true);
    }

    this.passwordPopup.show();
  }

  /**
   * Only keypads that are showing are hidden and rebuilt after the base class has handled the
   * rotation. Keypads that are not showing are left as they are.
   */
  @Override
  public void onOrientationChanged(int paramInt)
  {
    super.onOrientationChanged(paramInt);

    if ((this.cvvPopup != null) && (this.cvvPopup.isShowing())) {
      this.cvvPopup.onHide();
      this.cvvPopup = null;
      this.cvvPopup = new RandomKeypad(this.activity, this.cvvEdit, this.cvvEdit, this.activity, true);
      this.cvvPopup.show();
    }

    if ((this.passwordPopup != null) && (this.passwordPopup.isShowing())) {
      this.passwordPopup.onHide();
      this.passwordPopup = null;
      this.passwordPopup = new RandomKeypad(this.activity, this.passwordEdit, this.passwordEdit, this.activity, true);
      this.passwordPopup.show();
    }

    if ((this.idCardPopup != null) && (this.idCardPopup.isShowing())) {
      this.idCardPopup.onHide();
      this.idCardPopup = null;
      this.idCardPopup = new FixedKeypad(this.activity, this.idNumberEdit, this.idNumberEdit, this.activity);
      this.idCardPopup.show();
    }
  }

  /**
   * Builds the panel from top to bottom: the title and help row, the form rows, then the confirm
   * button, whose click is handled by ConfirmClickListener.
   */
  @Override
  protected void buildContent(LinearLayout paramLinearLayout)
  {
    paramLinearLayout.addView(createHelpRow("填写支付信息", "如何查看各项信息?", this.payInfoHelpId, TextSizes.TITLE));

    paramLinearLayout.addView(buildFormView());
    this.payButton = ((Button)createButton(this.confirmButtonId, "确认支付", 0));

    this.payButton.setOnClickListener(new ConfirmClickListener(this));

    paramLinearLayout.addView(this.payButton);
  }

  /**
   * Only closes the progress dialog and makes the pay button clickable again. The reply itself is
   * processed in onFailure.
   */
  @Override
  public void onSuccess(HttpRequest paramHttpRequest)
  {
    if (this.progressDialog != null) {
      this.progressDialog.cancel();
      this.progressDialog = null;
      this.payButton.setClickable(true);
    }
  }

  @Override
  public void onFailure(HttpRequest paramHttpRequest)
  {
    // Stops early so no panel is changed or dialog touched while the activity is closing.
    if (this.activity.isFinishing()) return;
    String str = (String)paramHttpRequest.result;
    CompareStub.compareStrings(this.logTag, "request.requestId:" + paramHttpRequest.category + "----" + str.replaceAll("\n", "   "));
    Map localMap;
    ContentPanel localResultLayout;
    switch (paramHttpRequest.category) {
    case 3:
      // Card BIN lookup: mark the entered card number as accepted or rejected
      localMap = ResponseParser.parse(str);
      // "0000" means the lookup succeeded. A reply card type of "2" is treated as "1", so both
      // match a title of "1". If the type matches, the card gets one of three outcomes: the same
      // bank as cardInfo gives the right icon and valid; a bank not supported for this pay type
      // gives the wrong icon and invalid; any other bank gives the help icon and valid.
      if ("0000".equals((String)localMap.get("retCode"))) {
        String bankName = (String)localMap.get("binBankId");
        CompareStub.compareStrings("getbankName", bankName + "-----" + this.cardInfo.getBankName());
        String cardType = (String)localMap.get("cardType");
        if ((!TextUtils.isEmpty(cardType)) && ("2".equals(cardType)))
          cardType = "1";
        if (cardType.equals(this.title))
        {
          if (this.cardInfo.getBankId().equals(bankName)) {
            this.helpButton.setBackgroundResource(ResourceUtils.getDrawableId(this.activity, "ump_icon_right"));

            this.cardValid = true;
          }
          else if (!isSupportedBankCard(bankName, cardType)) {
            this.helpButton.setBackgroundResource(ResourceUtils.getDrawableId(this.activity, "ump_icon_wrong"));

            CompareStub.compareStrings(this.logTag, "银行卡号正确，此卡在当前支付方式下不支持");
            this.cardValid = false;
          } else {
            this.helpButton.setBackgroundResource(ResourceUtils.getDrawableId(this.activity, "ump_icon_hlep_11"));

            this.cardValid = true;
          }
        } else {
          this.helpButton.setBackgroundResource(ResourceUtils.getDrawableId(this.activity, "ump_icon_wrong"));

          CompareStub.compareStrings(this.logTag, "卡号输入错误");
          this.cardValid = false;
        }
      } else {
        this.helpButton.setBackgroundResource(ResourceUtils.getDrawableId(this.activity, "ump_icon_wrong"));

        CompareStub.compareStrings(this.logTag, "卡号输入错误");
        this.cardValid = false;
      }
      // The icon is shown in every branch, so after the first lookup the user always sees an
      // outcome.
      this.helpButton.setVisibility(0);
      break;
    case 4:
      // Payment response: replace this panel with the result panel
      CompareStub.compareStrings(this.logTag, "确认支付-->" + str);
      if (this.progressDialog != null) {
        this.progressDialog.cancel();
        this.progressDialog = null;
        this.payButton.setClickable(true);
      }
      PayResult localPayResult = ResponseParser.parsePayResult(ResponseParser.parse(str));
      // The container view with id 2 is removed before the result panel is added, which is the
      // same swap that HelpClickListener performs.
      View localView = this.container.findViewById(2);
      if (localView != null) {
        this.container.removeView(localView);
      }

      localResultLayout = new ResultLayout(this.activity, this.container, this.style, localPayResult.getResultCode(), localPayResult.getResultMsg()).build();

      this.container.addView(localResultLayout);
      // The current panel is pushed before the result panel becomes current, so the stack holds
      // the form panel beneath the result.
      DallanexActivity.viewStack.push(this.activity.getCurrentPanel());
      this.activity.setCurrentPanel(localResultLayout);

      if (DallanexActivity.footerView.getVisibility() != 8)
        DallanexActivity.footerView.setVisibility(8);
      break;
    }
  }
}
