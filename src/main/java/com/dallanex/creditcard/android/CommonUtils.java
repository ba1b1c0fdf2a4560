/*
 * Static helpers for the card-entry screens: expiry formatting and checking, hiding the soft
 * keyboard, a single reused Toast, simple alert dialogs, network state queries, and digit and
 * phone-number checks. validateExpiry reports failures through showToast, which keeps one Toast
 * and its Context in static fields across calls.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 界面上用到的功能性方法
 * 
 */
public final class CommonUtils
{

    /**
     * The single Toast reused by showToast. It is paired with toastContext to decide whether it
     * can be reused.
     */
    private static Toast toast;

    /**
     * 存放上一个Toast显示的Activity的Context。
     */
    private static Context toastContext;

    /**
     * 格式化展示的有效期时间格式为MM/YY
     * @param year 有效期年份
     * @param mouth 有效期月份
     * @return 格式化后的有效期
     */
    public static String formatExpiryDate(int year, int mouth)
    {
        String years = String.valueOf(year);
        // Keeps the last two digits of the year, so year 1234 with month 4 gives "04/34". A year
        // with fewer than two digits makes subSequence throw.
        String subStr = years.subSequence(years.length() - 2, years.length()) + "";
        String formatMouth = String.format("%02d", mouth);
        return formatMouth + "/" + subStr;
    }

    /**
     * 隐藏当前获得焦点的控件的软键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity)
    {
        // getCurrentFocus returns null when nothing has focus. The exception that follows is
        // caught and only printed.
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示Toast，如果连续两次调用时相同的界面（context相同），
     * 则会把前一条Toast清除之后再显示刚才传入的消息。
     *
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text)
    {
        if (toast == null)
        {
            toastContext = context;
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            // Sets a horizontal margin of 2% of the container width and no vertical margin.
            toast.setMargin(0.02f, 0);
        }
        else
        {
            // With the same Context, the showing Toast is cancelled and reused with the new text.
            // With a different Context, a new Toast is built, so the Toast always belongs to the
            // last Context passed in.
            if (context == toastContext)
            {
                toast.cancel();
                toast.setText(text);
            }
            else
            {
                toast.cancel();
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                toast.setMargin(0.02f, 0);
                toastContext = context;
                toast.setText(text);
            }
        }
        toast.show();
    }

    /**
     * 显示警告箱
     *
     * @param context
     * @param title   警告箱标题
     * @param message 警告箱内容
     */
    public static final void showAlert(final Context context, final String title, final String message)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // DismissDialogListener only closes the dialog.
        alertDialog.setPositiveButton("确定", new DismissDialogListener());
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * 显示警告箱，可以执行警告箱按钮完毕后的动作
     *
     * @param context     Activity的Context
     * @param title       警告箱标题
     * @param message     警告箱内容
     * @param listener    点击按钮后的Listener
     * @param keyListener 按下返回键的Listener
     */
    public static final void showAlertWithListeners(final Context context, final String title, final String message,
                                                    android.content.DialogInterface.OnClickListener listener, android.content.DialogInterface.OnKeyListener keyListener)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("确定", listener);
        // keyListener receives key presses, such as the back key, while the dialog is showing.
        alertDialog.setOnKeyListener(keyListener);
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * 判断当前手机是否是多网络情况（同时连上Wifi和2g或者3g网络）
     *
     * @param context
     * @return 当前是多网络情况
     */
    public static boolean isMultipleNetworksConnected(Context context)
    {
        boolean result = false;
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null)
        {
            // Counts every connected entry in the list. Two or more, for example Wi-Fi plus mobile
            // data, gives true.
            NetworkInfo netInfo[] = conMan.getAllNetworkInfo();
            int connectedCount = 0;
            for (int i = 0; i < netInfo.length; i++)
            {
                if (netInfo[i].isConnected())
                {
                    connectedCount++;
                }
            }
            if (connectedCount > 1)
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断号码是不是合法的手机号码(11位数字，以1开头)。
     *
     * @param phoneString
     * @return true 如果是合法号码，否则false
     */
    public static boolean isValidPhone(String phoneString)
    {
        // All three conditions must hold: a leading '1', exactly 11 characters, and digits only.
        if (!phoneString.startsWith("1") || phoneString.length() != 11 || !isDigits(phoneString))
        {
            return false;
        }
        return true;
    }

    /**
     * 判断一个字符串是不是数字。
     *
     * @param numberString
     * @return true 如果是数字，否则false。
     */
    public static boolean isDigits(String numberString)
    {
        // The * accepts the empty string, so "" counts as digits.
        return matchesPattern("[0-9]*", numberString);
    }

    private static boolean matchesPattern(String pattern, String numberString)
    {
        // The pattern is compiled again on every call.
        return Pattern.compile(pattern).matcher(numberString).matches();
    }

    /**
     * 通过Window对象来隐藏虚拟键盘
     *
     * @param activity 当前Activity
     */
    public static void hideKeyboardFromWindow(Activity activity)
    {
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the decor view's window token, which is available even when no view has focus,
            // unlike hideKeyboard.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前Wifi是否连接上
     *
     * @param context activity的context对象
     * @return true表示网络已连上
     */
    public static boolean isWifiConnected(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // Returns true only when an active network exists, is connected and is of type Wi-Fi.
        if (activeInfo != null && activeInfo.isConnected())
        {
            return activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * 验证新卡输入的信用卡有效性。
     * 1. 年份不小于当前年份
     * 2. 月份必须不小于当前月份
     *
     * @param context
     * @param expiryDate 格式要求MM/YY
     * @return true 验证成功，字符串合法，false 验证失败，并显示Toast提示用户修改。
     */
    public static boolean validateExpiry(Context context, String expiryDate)
    {
        if (TextUtils.isEmpty(expiryDate))
        {
            CommonUtils.showToast(context, "请选择有效期");
            return false;
        }

        // Removing the slash turns MM/YY into MMYY. Anything non-numeric in those positions makes
        // parseInt throw.
        expiryDate = expiryDate.replace("/", "");
        Calendar calendar = Calendar.getInstance();
        int yearInputStr = Integer.parseInt(expiryDate.substring(2, expiryDate.length()));
        // Gives the current year as two digits, which holds for years 2000 to 2099.
        int curYear = calendar.get(Calendar.YEAR) - 2000;
        // Example: input 05/37 against a current two-digit year of 36 gives 1 and passes at once.
        // Equal years fall through to the month check, and earlier years fail.
        int cardYear = yearInputStr - curYear;
        if (cardYear > 0)
        {
            return true;
        }
        if (cardYear == 0)
        {
            int curMonth = calendar.get(Calendar.MONTH) + 1;
            // Card month 05 in current month 06 gives -1 and fails. The current month itself still
            // passes.
            int cardMonth = Integer.parseInt(expiryDate.substring(0, 2)) - curMonth;
            if (cardMonth >= 0)
            {
                return true;
            }
            else
            {
                CommonUtils.showToast(context, "请选择正确的有效期");
                return false;
            }
        }
        CommonUtils.showToast(context, "请选择正确的有效期");
        return false;
    }

    /**
     * 将字符串前四位中的前两位与后两位交换（如MMYY转为YYMM）。
     *
     * @param s
     * @return 交换后的字符串，不足四位时返回空串。
     */
    public static String swapHalves(String s)
    {
        char[] mySms = s.toCharArray();
        StringBuffer sb = new StringBuffer();

        // "0337" becomes "3703". Characters after the fourth are dropped, and shorter input gives
        // "".
        if (mySms.length >= 4)
        {
            sb.append(mySms[2]);
            sb.append(mySms[3]);
            sb.append(mySms[0]);
            sb.append(mySms[1]);
        }

        return sb.toString();
    }

}
