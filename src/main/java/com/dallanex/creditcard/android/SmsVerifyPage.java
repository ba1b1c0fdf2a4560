/*
 * Page where the user enters the phone number registered with the bank and confirms it with an SMS
 * code. Clicks go to listeners that hold this page: sending a code calls smsSender.requestSmsCode,
 * and a four-digit code posts a handler message whose handling calls verifySmsCode. Responses come
 * back through onFailure, which parses retCode and retMsg. It either starts the one-minute send
 * cooldown or, after a verified code, replaces this page with CardInputView. The listeners share
 * phoneInput, codeInput, phone, canSend and messageWhat with the page.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.dallanex.creditcard.android.protocol.ResponseParser;
import com.dallanex.creditcard.android.model.CardInfo;

public class SmsVerifyPage extends ContentPanel implements ResponseListener {
    /**
     * Base id for the page's views; the code label and code input ids are derived from it as
     * 131075 and 131076.
     */
    public static int ID_FIRST = 131073;
    public static int ID_SEND_CODE_BUTTON = 131074;
    public static int ID_VERIFY_BUTTON = 131076;

    public static int ID_CODE_LABEL = ID_FIRST + 2;
    public static int ID_CODE_INPUT = ID_FIRST + 3;

    EditText phoneInput;
    EditText codeInput;
    /**
     * Number the last code was requested for, set by SendCodeClickListener and shown in the
     * confirmation alert; it starts empty.
     */
    String phone = "";

    private Button sendCodeButton;
    private Button verifyButton;

    /**
     * Card info passed in by the caller; its summary is shown above the phone field and it is
     * handed on to CardInputView after verification.
     */
    private CardInfo stack;

    private String bankName;

    private String merchantId;

    private String orderId;

    /**
     * Sends the code and verification requests and reports back to this page, which is passed as
     * the listener.
     */
    PaymentRequester smsSender;

    /**
     * Created with the page, so it handles messages on the looper of the thread that constructs
     * this page.
     */
    Handler phoneHandler = new PhoneSubmitHandler(this);

    /**
     * Message code shared by VerifyCodeClickListener, which posts it, and PhoneSubmitHandler,
     * which acts only on this value.
     */
    int messageWhat = 11;

    private final TextWatcher phoneWatcher = new PhoneNumberWatcher(this);

    private final TextWatcher codeWatcher = new CloseClickListener(this);
    /**
     * True while a new code may be requested; cleared when a code is sent and set again by
     * CodeCooldownTask.
     */
    boolean canSend = true;

    public SmsVerifyPage(DallanexActivity activity, ViewGroup container,
                         int style, CardInfo stack, String bankName,
                         String merchantId, String orderId) {
        super(activity, container, style);
        this.stack = stack;
        this.bankName = bankName;
        this.merchantId = merchantId;
        this.orderId = orderId;
        this.smsSender = new PaymentRequester(activity, this);
    }

    private View buildPhoneSection(CardInfo cardInfo, String bankName) {
        LinearLayout section = new LinearLayout(activity);
        section.setLayoutParams(createMatchWidthLinearParams());
        section.setBackgroundResource(ResourceUtils.getDrawableId(activity, "ump_part_content_bg"));
        section.setOrientation(LinearLayout.VERTICAL);
        // The card summary is followed by a line break and the prompt for the phone number
        // registered when the card was opened.
        TextView infoText = createRichText(HtmlTextUtils.formatLabeledTextWithSuffix(
        		cardInfo.getSummary(), "", "<br>开卡时预留的手机号码："),
        		DimenRes.contentTextSize);
        section.addView(infoText);

        this.phoneInput = createEditText("银行预留的手机号码", ID_FIRST);
        // TYPE_CLASS_PHONE brings up the phone keypad; the code input uses the same type so that
        // digits are easy to type.
        this.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        this.phoneInput.addTextChangedListener(phoneWatcher);
        section.addView(phoneInput);

        // The send button is two thirds of style wide, so a style of 300 gives 200; the code input
        // and verify button get one third each.
        this.sendCodeButton = (Button) createButton(ID_SEND_CODE_BUTTON, "获取短信验证码", style * 2 / 3);
        this.sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        section.addView(this.sendCodeButton);

        // infoText is reused for the label that sits above the code row.
        infoText = createInfoText("短信验证码:", Colors.labelColor, DimenRes.contentTextSize);
        section.addView(infoText);
        View codeSection = buildCodeSection("", ID_CODE_LABEL, ID_CODE_INPUT,
                style);
        section.addView(codeSection);

        return section;
    }

    private View buildCodeSection(String title, int labelId, int inputId,
                                  int style) {
        LinearLayout section = new LinearLayout(activity);
        section.setLayoutParams(createMatchWidthLinearParams());
        section.setOrientation(LinearLayout.HORIZONTAL);

        // codeInput is assigned only here, through buildPhoneSection, so it exists only after
        // buildContent has run.
        this.codeInput = createSizedEditText(style / 3);
        this.codeInput.setHint("4位数字");
        this.codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        this.codeInput.addTextChangedListener(codeWatcher);
        section.addView(codeInput);

        this.verifyButton = (Button) createButton(ID_VERIFY_BUTTON, "验证", style / 3);
        this.verifyButton.setOnClickListener(new VerifyCodeClickListener(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(style / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dpToPx(activity, 10), 0, 0, 0);
        verifyButton.setLayoutParams(params);
        section.addView(verifyButton);
        return section;
    }

    @Override
    protected String getTitle() {
        return "验证手机号码";
    }

    @Override
    protected void buildContent(LinearLayout tag) {
        // Builds the phone section, which creates both inputs and both buttons, and adds it to the
        // given content layout.
        View buildPhoneSection = buildPhoneSection(this.stack, this.bankName);
        tag.addView(buildPhoneSection);
    }

    @Override
    public void onSuccess(HttpRequest request) {
        // Only dismisses the progress indicator; all response handling happens in onFailure.
        smsSender.dismissProgress();
    }

    /**
     * Each call creates its own Timer, which runs CodeCooldownTask once after 60,000 ms, that is
     * one minute.
     */
    public void startCooldown() {
        final Timer timer = new Timer();
        TimerTask task = new CodeCooldownTask(this);
        timer.schedule(task, 60 * 1000);
    }

    @Override
    public void onFailure(HttpRequest request) {
        smsSender.dismissProgress();
        // Responses that arrive while the activity is finishing are dropped, so no alert is shown
        // on a closing window.
        if (!activity.isFinishing()) {
            Map map = ResponseParser.parse((String) request.result);
            String retCode = (String) map.get("retCode");
            String retMsg = (String) map.get("retMsg");
            switch (request.category) {
                case 513:
                    // "0000" is the success code checked in both categories; any other code shows
                    // retMsg in an alert.
                    if ("0000".equals(retCode)) {
                        // canSend is cleared before the timer starts, so a tap during the next
                        // minute gets the wait-a-minute toast instead of a new request.
                        canSend = false;
                        startCooldown();
                        CommonUtils.showAlert(activity, "提示", "短信验证码已下发至"
                                + phone + "，请注意查收");
                    } else {
                        CommonUtils.showAlert(activity, "提示", retMsg);
                    }
                    break;
                case 514:
                    if ("0000".equals(retCode)) {
                        ContentPanel inputCardInfoPage = new CardInputView(
                                activity,
                                container, style,
                                stack, merchantId,
                                bankName, orderId).build();
                        // Any child with id 2 is removed before the new page is added, the same
                        // replacement step NextStepClickListener uses.
                        View lastPage = container
                                .findViewById(2);
                        if (lastPage != null) {
                            container.removeView(lastPage);
                        }
                        container.addView(inputCardInfoPage);
                        // Unlike NextStepClickListener, nothing is pushed onto the back stack
                        // here, so going back does not return to this page.
                        activity.setCurrentPanel(inputCardInfoPage);
                    } else {
                        // A rejected code clears the code field so that the user types a fresh
                        // one.
                        this.codeInput.setText("");
                        CommonUtils.showAlert(activity, "提示", retMsg);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
