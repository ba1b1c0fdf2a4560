/*
 * Builds the card payment screen: an order summary, the masked card number with a change-card
 * link, a set of verification fields chosen from a comma-separated payTypes code list, and a pay
 * button. The fields share state with this package's listener classes. FieldTouchListener opens
 * keypads or the expiry dialog and keeps them in secureKeyboard, numberKeyboard and datePicker;
 * text watchers cap lengths; and the expiry callbacks write expiryYear and expiryMonth. On pay,
 * validateInputs copies the fields into payRequest, which PaymentRequester sends. The reply
 * returns through onSuccess, or through onFailure, which replaces the screen with a result panel.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dallanex.creditcard.android.protocol.ResponseParser;
import com.dallanex.creditcard.android.model.OrderInfo;
import com.dallanex.creditcard.android.model.result.PayResult;

public class PaymentCardView extends ContentPanel implements ResponseListener {
	private String title4 = "订单信息";
	
	/**
	 * Comma-separated codes read by createVerifyLayout; each known code adds one verification row.
	 */
	private String payTypes;
	
	/**
	 * Copied into the pay request as its pay type by PayClickListener.
	 */
	String orderId;
	
	
	PaymentRequester paymentRequester;
	
	public PaymentCardView(DallanexActivity activity, ViewGroup container,
			int style, String payTypes, String orderId) {
		super(activity, container, style);
		this.payTypes = payTypes;
		this.orderId = orderId;
		// This page is the requester's callback, so replies come back to onSuccess and onFailure
		// below.
		paymentRequester = new PaymentRequester(this.activity, this);
	}
	
	/**
	 * Stacks top to bottom the title, order table, payment header with help link, verification
	 * rows and pay button in one padded vertical column.
	 */
	private View createPaymentLayout(OrderInfo orderInfo) {
		LinearLayout tt3 = new LinearLayout(activity);
		tt3.setLayoutParams(createMatchWidthLinearParams());
		tt3.setPadding(DensityUtil.dpToPx(activity, 10), 0, DensityUtil.dpToPx(activity, 10), 0);
		tt3.setOrientation(LinearLayout.VERTICAL);
		// The bitmap repeats in both directions so it covers the column whatever its height.
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), ResourceUtils.getDrawableId(activity, "ump_background"));
		BitmapDrawable background = new BitmapDrawable(bitmap); 
		background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		tt3.setBackgroundDrawable(background);
		
		//标题栏
		TextView title = createLabel(title4);
		tt3.addView(title);
		
		//订单信息
		View tt4 = createOrderTable();
		tt3.addView(tt4);
		
		// 支付信息
		LinearLayout tt5 = new LinearLayout(activity);
		tt5.setLayoutParams(createMatchWidthLinearParams());
		TextView title5 = createLabel("填写支付信息");
		tt5.addView(title5);
		TextView helpLink = createLinkText("如何查看各项信息?");
		tt5.addView(helpLink);
		tt3.addView(tt5);

		// 填写验证信息部分
		View tt6 = createVerifyLayout(orderInfo);
		tt3.addView(tt6);

		// Kept in a field so PayClickListener and the response callbacks can switch its
		// clickability off and on.
		payButton = (Button) createButton(confirmButtonId,
				"确认支付", 0);
		payButton.setOnClickListener(new PayClickListener(this, orderInfo));
		tt3.addView(payButton);
		return tt3;
	}
	
	/**
	 * Label above an edit text; this row attaches no touch listener or text watcher.
	 */
	private View createNameInputRow(String labelText, String hint, int id, int width) {
		LinearLayout item = new LinearLayout(activity);
		item.setLayoutParams(createMatchWidthLinearParams());
		item.setOrientation(LinearLayout.VERTICAL);
		item.setPadding(0, DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));
		TextView label = createInfoText(labelText, Colors.textPrimary, DimenRes.textSizeNormal);
		item.addView(label);
		// Assigning the field is what makes validateInputs check the name; if this row is never
		// built, nameInput stays null and the check is skipped.
		nameInput = createEditTextWithLayout(hint, id, width);
		item.addView(nameInput);
		return item;
	}
	
	/**
	 * Each input stays null unless its payTypes code built its row, and validateInputs checks only
	 * the non-null ones.
	 */
	private EditText nameInput;				// 姓名输入域
	TextView expiryInput;					// 有效期输入域
	EditText cvvInput;   					// 安全码输入域
	EditText idTailInput; 					// 身份证后六位输入域
	EditText passwordInput;					// 密码输入域
	CardExpiryDialog datePicker;
	/**
	 * currentYear, expiryYear and expiryMonth are reset by initDate and overwritten by
	 * DateSelectCallback; expiryMonth is 1-based.
	 */
	int currentYear;						// 当前年份
	int expiryYear;							// 由输入域所代表的年份
	int expiryMonth;
	
	/**
	 * Replaces the child with id 2 in the given container by a freshly built BankSelectView and
	 * makes it current. Unlike HistoryClickListener, it pushes nothing onto the view stack.
	 */
	void replacePage(ViewGroup container) {
		ContentPanel bankSelectPage = new BankSelectView(activity, container, style).build();
		View page = container.findViewById(2);
		if (page != null) {
			// 删除旧页面
			container.removeView(page);
		}
		container.addView(bankSelectPage);
		activity.setCurrentPanel(bankSelectPage);
	}

	private View createVerifyLayout(final OrderInfo orderInfo) {
		//填写验证信息部分
		LinearLayout verify = new LinearLayout(activity);
		verify.setLayoutParams(createMatchWidthLinearParams());
		verify.setOrientation(LinearLayout.VERTICAL);
		verify.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_part_content_bg"));
		
		View item = createMaskedCardView(orderInfo.getCardId());
		verify.addView(item);

		item = createLinkRow(HtmlTextUtils.formatLabeledText(orderInfo.getBankName(), "信用卡"), 0, "换张卡>", changeCardId, DimenRes.textSizeMedium);
		verify.addView(item);
		
		// Rows appear in list order. Codes starting with "[" are skipped and unknown codes add
		// nothing, so "02,[07],03" yields a CVV row then an expiry row. A repeated code builds its
		// row twice, leaving the field pointing at the last copy.
		String[] methods = payTypes.split(",");
		for (String m : methods) {
			if (m.startsWith("[")) {
				continue;
			}
			if ("06".equals(m)) {
				item = createIdTailRow("身份证号的后六位:", "请输入您身份证号的后六位", idTailInputId, 0);
				verify.addView(item);
			} else
			if ("02".equals(m)) {
				// Widths derive from style by integer arithmetic: style 300 gives 200 for CVV,
				// password and name, and 150 for expiry; the ID tail row passes 0.
				item = createCvvRow("安全码（CVVC/CVV2/CVN2）:", "卡背签名栏后三位", cvvInputId, style*2/3);
				verify.addView(item);
			} else
			if ("07".equals(m)) {
				item = createPasswordRow("密码:", "请输入密码", passwordInputId, style*2/3);
				verify.addView(item);
			} else
			if ("03".equals(m)) {
				item = createExpiryRow("有效期：", "选择有效期", expiryInputId, style/2);
				verify.addView(item);
			} else
			if ("04".equals(m)) {
				item = createNameInputRow("姓名:", "请输入您的身份证姓名", nameInputId, style*2/3);
				verify.addView(item);
			} 
		}
		
		return verify;
	}

	private View createCvvRow(String labelText, String hint, int id, int width) {
		LinearLayout item = new LinearLayout(activity);
		item.setLayoutParams(createMatchWidthLinearParams());
		item.setOrientation(LinearLayout.VERTICAL);
		item.setPadding(0, DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));
		TextView label = createInfoText(labelText, Colors.textPrimary, DimenRes.textSizeNormal);
		item.addView(label);
		cvvInput = createEditTextWithLayout(hint, id, width);
		cvvInput.setOnTouchListener(touchListener);
		cvvInput.setSingleLine(true);
		// TYPE_NULL keeps the system keyboard away, so input comes from the secure keypad opened
		// by the shared touch listener; the watcher caps the value at three characters.
		cvvInput.setInputType(InputType.TYPE_NULL);
		cvvInput.addTextChangedListener(new CvvTextWatcher(this));
		item.addView(cvvInput);
		return item;
	}
	
	private View createIdTailRow(String labelText, String hint, int id, int width) {
		LinearLayout item = new LinearLayout(activity);
		item.setLayoutParams(createMatchWidthLinearParams());
		item.setOrientation(LinearLayout.VERTICAL);
		item.setPadding(0, DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));
		TextView label = createInfoText(labelText, Colors.textPrimary, DimenRes.textSizeNormal);
		item.addView(label);
		idTailInput = createEditTextWithLayout(hint, id, width);
		// The watcher cuts this field at 18 characters and closes the number keypad when that
		// length is reached.
		idTailInput.addTextChangedListener(new IdTailTextWatcher(this));
		item.addView(idTailInput);
		return item;
	}
	
	/**
	 * Right-aligned underlined help text; clicking it opens the detail panel through
	 * HistoryClickListener.
	 */
	private TextView createLinkText(String text) {
		TextView linkText = new TextView(activity);
		linkText.setLayoutParams(createMatchWidthLinearParams());
		linkText.setText(text);
		linkText.setGravity(Gravity.RIGHT);
        linkText.getPaint().setUnderlineText(true);
		linkText.setTextColor(Colors.textLink);
		linkText.setTextSize(DimenRes.textSizeLink);
		linkText.setOnClickListener(new HistoryClickListener(this));
		return linkText;
	}
	
	private View createPasswordRow(String labelText, String hint, int id, int width) {
		LinearLayout item = new LinearLayout(activity);
		item.setLayoutParams(createMatchWidthLinearParams());
		item.setOrientation(LinearLayout.VERTICAL);
		item.setPadding(0, DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));
		TextView label = createInfoText(labelText, Colors.textPrimary, DimenRes.textSizeNormal);
		item.addView(label);
		passwordInput = createEditTextWithLayout(hint, id, width);
		passwordInput.setInputType(InputType.TYPE_NULL);
		passwordInput.setOnTouchListener(touchListener);
		// Masks the digits on screen; input still comes through the secure keypad, since TYPE_NULL
		// blocks the system keyboard.
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		item.addView(passwordInput);
		return item;
	}
	
	private View createExpiryRow(String labelText, String hint, int id, int width) {
		LinearLayout item = new LinearLayout(activity);
		item.setLayoutParams(createMatchWidthLinearParams());
		item.setOrientation(LinearLayout.VERTICAL);
		item.setPadding(0, DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));
		TextView label = createInfoText(labelText, Colors.textPrimary, DimenRes.textSizeNormal);
		item.addView(label);
		
		// Touching the field opens the expiry dialog; its text is written by ExpiryDismissListener
		// when the dialog closes.
		expiryInput = createEditTextWithLayout(hint, id, width);
		expiryInput.setOnTouchListener(touchListener);
		item.addView(expiryInput);
		return item;
	}
	
	/**
	 * Keypads live here so the watchers, the touch listener and orientation changes can hide or
	 * rebuild whichever is showing.
	 */
	RandomKeypad  secureKeyboard; 				// 安全键盘
	FixedKeypad  numberKeyboard; 					// 数字符键盘
	
	/**
	 * One listener serves every touch-driven field and tells them apart by view id.
	 */
	private View.OnTouchListener touchListener = new FieldTouchListener(this); 

    
    /**
	 * 校验用户的输入：姓名、有效期、安全码、证件号后六位和密码
	 * @return 是否合法
	 */
	final boolean validateInputs() {
		if (nameInput != null) {
			String name = nameInput.getText().toString();
			if (TextUtils.isEmpty(name)) {
				CommonUtils.showToast(activity, "请输入姓名");
				return false;
			}
			payRequest.setCardHolder(name);
		}

		if (expiryInput != null) {
			String expiry = expiryInput.getText().toString();
			// Slashes are stripped before validateExpiry, and swapHalves reorders the digits
			// before they go into the request.
			expiry = expiry.replace("/", "");
			if (!CommonUtils.validateExpiry(activity, expiry)) {
				return false;
			}
			payRequest.setValidDate(CommonUtils.swapHalves(expiry));
		}
		if (cvvInput != null) {
			// The CVV comes from the view's tag, not its text; a missing tag counts as empty and
			// fails.
			String cvv = (String)cvvInput.getTag(); // 安全键盘
			// For example, "12" or "12a" fails and "123" passes.
			if (TextUtils.isEmpty(cvv) || !CommonUtils.isDigits(cvv) || cvv.length() < 3) {
				CommonUtils.showToast(activity, "请输入正确的信用卡安全码");
				// Clearing the field makes the user re-enter the code through the keypad.
				cvvInput.setText("");
				return false;
			} else {
				payRequest.setCvv2(cvv);
			}
		}
		if (idTailInput != null) {
			String idTail = idTailInput.getText().toString();
			// Six digits pass, as does five digits followed by x or X: "12345X" passes, "1234X5"
			// fails.
			Pattern pattern = Pattern.compile("[0-9]{6}");
			Pattern pattern2 = Pattern.compile("[0-9]{5}[0-9,x,X]"); // 证件号后六位含X时
			Matcher matcher = pattern.matcher(idTail);
			Matcher matcher2 = pattern2.matcher(idTail);
			boolean isMatch1 = matcher.matches();
			boolean isMatch2 = matcher2.matches();
			if(!isMatch1 && !isMatch2) {
				CommonUtils.showToast(activity, "请输入正确的身份证号码后六位");
				return false;
			} else {
				payRequest.setIdentityCode(idTail);
			}
		}
		if (passwordInput != null) {
			String password = passwordInput.getText().toString();
			// Exactly six digits are required: "12345" and "12345a" both fail.
			Pattern pattern = Pattern.compile("[0-9]{6}");
			Matcher matcher = pattern.matcher(password);
			boolean isMatch = matcher.matches();
			if(!isMatch) {
				CommonUtils.showToast(activity, "请输入正确的密码");
				return false;
			} else {
				payRequest.setPassword(password);;
			}
		}
		return true;
	}
	
	/**
	 * Resets the expiry picks to this year and month so the dialog opens at the present;
	 * FieldTouchListener calls it before each dialog.
	 */
	final void initDate() {
		Date now = new Date(System.currentTimeMillis());
		currentYear = now.getYear()+1900; // 将结果加上1900定位到当前年
		expiryYear = now.getYear()+1900;
		expiryMonth = now.getMonth()+1;	// 下标0>1
	}
	
	/**
	 * 生成一组导航链接：左边一个静态文字，右边链接文字
	 */
	public View createLinkRow(final Spanned leftText, int leftId, final String rightText, int rightId, int rightSize) {
		// Left text sits at the parent's left edge and the link at its right, in one full-width
		// row.
		RelativeLayout verifynav = new RelativeLayout(activity);
		verifynav.setLayoutParams(createMatchWidthRelativeParams());

		//左边的静态文字
		TextView text = new TextView(activity);
		RelativeLayout.LayoutParams leftLayout = createWrapRelativeParams();
		leftLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		text.setLayoutParams(leftLayout);
		text.setText(leftText);
		text.setId(leftId);
		text.setPadding(0, DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5));
		text.setTextSize(DimenRes.textSizeNormal);
		text.setTextColor(Colors.textPrimary);
		
		//右边的链接文字
		TextView right = new TextView(activity);
		RelativeLayout.LayoutParams rightLayout = createWrapRelativeParams();
		rightLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		right.setLayoutParams(rightLayout);
		right.setText(rightText);
		right.setPadding(0, DensityUtil.dpToPx(activity, 10), 0, 0);
		right.setTextSize(DimenRes.textSizeSmall);
        right.getPaint().setUnderlineText(true);
		right.setTextColor(Colors.textLink);
		right.setTextSize(rightSize);
		right.setId(rightId);
		right.setClickable(true);
		// The link's click goes to RefreshClickListener, which replaces this page with bank
		// selection and recolors this link.
		right.setOnClickListener(new RefreshClickListener(this, right));
		
		verifynav.addView(text);
		verifynav.addView(right);
		return verifynav;
	}
	
	/**
	 * After a rotation, any showing keypad is hidden and rebuilt so it lays out for the new
	 * orientation. The secure keypad is rebuilt on cvvInput and the number keypad on idTailInput.
	 */
	@Override
	public void onOrientationChanged(int orientation) {
		super.onOrientationChanged(orientation);
		if (secureKeyboard != null && secureKeyboard.isShowing()) {
			secureKeyboard.onHide();
			secureKeyboard = null;
			secureKeyboard = new RandomKeypad(activity, cvvInput, cvvInput, activity, true);
			secureKeyboard.show();
		}
		if (numberKeyboard != null && numberKeyboard.isShowing()) {
			numberKeyboard.onHide();
			numberKeyboard = null;
			numberKeyboard = new FixedKeypad(activity, idTailInput, idTailInput, activity);
			numberKeyboard.show();
		}
	}
	
	/**
	 * View ids given to the generated widgets; FieldTouchListener matches touched views against
	 * the input ids, so those must stay distinct.
	 */
	public int cardNoId = 0x11003;
	public int bankNameId = 0x11004;
	public int hintId = 0x1005;
	public int titleId = 0x11006;
	public int labelId = 0x11007;
	public int changeCardId = 0x11008;
	public int confirmButtonId = 0x11009;

	public int idTailInputId = 0x11010;
	public int cvvInputId = 0x11011;
	public int passwordInputId = 0x11012;
	public int expiryInputId = 0x11013;
	public int nameLabelId = 0x11014;
	public int idLabelId = 0x11015;
	public int passwordLabelId = 0x11216;
	public int nameInputId = 0x11217;
	
	Button payButton;
	
	/**
	 * Created per click by PayClickListener and filled by validateInputs; null until the first pay
	 * click.
	 */
	PaymentRequestParams payRequest;

	/**
	 * Fills the panel from the activity's order info; layout reads payTypes, which the constructor
	 * sets beforehand.
	 */
	@Override
	protected void buildContent(LinearLayout container) {
		container.addView(createPaymentLayout(activity.orderInfo));
	}

	/**
	 * Only closes the progress dialog and re-enables the pay button; the reply itself is not read
	 * here.
	 */
	@Override
	public void onSuccess(HttpRequest request) {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
			payButton.setClickable(true);
		}
	}

	/**
	 * Prefixes the given number with three masked groups; the caller passes the order's card id.
	 */
	public View createMaskedCardView(String cardNo) {
		LinearLayout cardLayout = new LinearLayout(activity);
		cardLayout.setOrientation(LinearLayout.VERTICAL);
		cardLayout.setLayoutParams(createMatchWidthLinearParams());
		TextView label1 = createInfoText("使用您尾号为", Colors.textPrimary, DimenRes.textSizeSmall);
		cardLayout.addView(label1);
		TextView text = createInfoText("**** **** **** " + cardNo, Colors.textSecondary, DimenRes.textSizeMedium);
		cardLayout.addView(text);
		return cardLayout;
	}
	
	private ProgressDialog progressDialog;
	/**
	 * Not cancelable, so the user cannot dismiss it while a payment is pending; onSuccess or
	 * onFailure closes it.
	 */
	public void showProgress() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在支付,请稍候！");
		progressDialog.show();
	}
	
	/**
	 * Parses the reply into a result code and message and swaps the current panel for a
	 * ResultLayout. It pushes the old panel onto the view stack and hides the footer.
	 */
	@Override
	public void onFailure(HttpRequest request) {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
			payButton.setClickable(true);
		}
		// The dialog and button are reset before this check, so they recover even when the
		// activity is finishing and no views are touched.
		if (activity.isFinishing()) {
			return;
		}
		String responseStr = request.result.toString();
		CompareStub.compareStrings("UmpHistoryView", responseStr);
		PayResult payResult = ResponseParser.parsePayResult(ResponseParser.parse(responseStr));
		String responseCode = payResult.getResultCode();
		
		// As elsewhere, any child with id 2 is removed so only the result page remains.
		View page = container.findViewById(2);
		if (page != null) {
			// 删除旧页面
			container.removeView(page);
		}
		String responseMsg = payResult.getResultMsg();
		ContentPanel resultPage = new ResultLayout(activity, container, style, responseCode, responseMsg).build();
		container.addView(resultPage);
		DallanexActivity.viewStack.push(activity.getCurrentPanel());
		
		activity.setCurrentPanel(resultPage);
		if (DallanexActivity.footerView.getVisibility() != View.GONE) {
			// 隐藏旧页面
			DallanexActivity.footerView.setVisibility(View.GONE);
		}
	}
	
}
