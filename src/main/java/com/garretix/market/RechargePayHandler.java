/*
 * Main-thread handler that moves a recharge through its payment steps on RechargePayActivity.
 * Order replies 293, 295 and 304 store payParams, orderNumber and tradeUrl, then launch a channel:
 * requestPay, YeePayActivity for a result, or the UnionPay control. Raw payment output arrives as
 * code 1; its resultStatus is kept in a field and judged when the order-status reply 294 returns,
 * while 305 and 307 carry the status directly. Finishing paths set paid and call sendPayResult,
 * with PAGE_SIZE meaning success and REQUEST_CODE failure.
 */
package com.garretix.market;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.gamespays.activitis.YeePayActivity;
import com.garretix.pay.PayDialogs;
import com.garretix.pojo.UserAccountInfo;
import com.garretix.request.OrderInfoRequest;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 充值处理答复事件
 */
class RechargePayHandler extends Handler {
    /**
     * Shared between code 1, which stores the status text cut from the payment result, and code
     * 294, which compares it with "9000"; 294 therefore depends on an earlier code 1 having set
     * it.
     */
    private String resultStatus;
	final RechargePayActivity activity;
	
	RechargePayHandler(RechargePayActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		 // Runs before the switch, so any reply closes the progress dialog if it is open; many
		 // cases also call dismissProgress.
		 if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
	            activity.progressDialog.dismiss();
	        }
		switch (msg.what) {
		case 0:
			// Code 0 ends the payment as failed only when a callbackHandler is attached; otherwise
			// it does nothing.
			if (activity.callbackHandler != null) {
                activity.paid = true;
                activity.sendPayResult(PayRequests.REQUEST_CODE);
            }
			break;
        case 1: {
            activity.dismissProgress();
            String resultInfo = (String) msg.obj;
            try {
                // Worked example: for "resultStatus={9000};memo={}" the start is 0 plus the
                // 14-character prefix, giving 14, and "};memo=" starts at 18, so substring(14, 18)
                // yields "9000".
                resultStatus = "resultStatus={";
                int imemoStart = resultInfo.indexOf("resultStatus=");
                imemoStart += resultStatus.length();
                int imemoEnd = resultInfo.indexOf("};memo=");
                // A result without the "};memo=" marker is treated as the user cancelling and ends
                // the payment as failed.
                if (imemoEnd == -1) {
                    Toast.makeText(activity, "您取消了付款操作", Toast.LENGTH_LONG).show();
                    activity.paid = true;
                    activity.sendPayResult(PayRequests.REQUEST_CODE);
                    activity.setResult(PayRequests.REQUEST_CODE);
                } else {
                    resultStatus = resultInfo.substring(imemoStart, imemoEnd);
                    List<NameValuePair> params=new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("order_number",activity.orderNumber));
                    // With a status in hand, the order is re-queried by order_number; the reply
                    // reaches activity.responseHandler as code 294, where resultStatus is judged.
                    new OrderInfoRequest(params).startRequest(activity.responseHandler, 294);
                }
            } catch (Exception e) {
                // Reached when the cut above throws, for instance when "};memo=" comes before the
                // status value so the end index falls below the start. The text between "memo={"
                // and "};resultStatus={" is then shown, and the payment fails.
                e.printStackTrace();
                int imemoStart = resultInfo.indexOf("memo={");
                imemoStart += "memo={".length();
                int imemoEnd = resultInfo.indexOf("};resultStatus={");
                String result = resultInfo.substring(imemoStart, imemoEnd);
                PayDialogs.show(activity, "提示", result, android.R.drawable.ic_dialog_info);
                activity.paid = true;
                activity.sendPayResult(PayRequests.REQUEST_CODE);
                activity.setResult(PayRequests.REQUEST_CODE);
            }
            break;
        }
        case 5:
        	activity.dismissProgress();
    		// Code 5 stores the record text on the activity and shows it as a long toast.
    		activity.payRecord = msg.obj.toString();
    		Toast.makeText(activity, activity.payRecord, Toast.LENGTH_LONG).show();
        	break;
        case 6: {
            // A timeout reports failure first, then tells the user in a dialog.
            activity.paid = true;
            activity.sendPayResult(PayRequests.REQUEST_CODE);
            PayDialogs.show(activity, "提示", "请求超时！", android.R.drawable.ic_dialog_alert);
        }
        break;
    	case 291:
            activity.dismissProgress();
            activity.payRecord = msg.obj.toString();
            // Code 291 keeps the record text and also shows it in the title view.
            activity.titleView.setText(activity.payRecord);
    		break;
    	case 292:
    		activity.dismissProgress();
    		activity.payStatus = msg.obj.toString();
    		break;
		case 293:{
			activity.dismissProgress();
			// The order reply's map must hold "order_number" and "trade"; the trade value is
			// handed to requestPay as the channel payload.
			activity.payParams = (HashMap<String, String>) msg.obj;
			activity.orderNumber = activity.payParams.get("order_number");
			activity.tradeUrl = activity.payParams.get("trade");
			activity.requestPay(activity.tradeUrl);
			break;
		}
		case 295:{
			activity.dismissProgress();
			activity.payParams = (HashMap<String, String>) msg.obj;
			activity.orderNumber = activity.payParams.get("order_number");
			activity.tradeUrl = activity.payParams.get("trade");
			Intent intent=new Intent(activity,YeePayActivity.class);
			intent.putExtra("uri", activity.tradeUrl);
			// The YeePay screen's outcome returns to the activity's onActivityResult under request
			// code 295.
			activity.startActivityForResult(intent, 295);
			break;
		}
		case 296:
			activity.dismissProgress();
			break;
		case 305:{
			activity.dismissProgress();
			String payStatus=msg.obj.toString();
			// Status "2" counts as paid and is reported with PAGE_SIZE; any other status ends as
			// failed with REQUEST_CODE.
			if(payStatus!=null&&payStatus.equals("2")){
				activity.paid = true;
                activity.sendPayResult(PayRequests.PAGE_SIZE);
                activity.setResult(PayRequests.PAGE_SIZE);
			}else{
				activity.paid = true;
                activity.sendPayResult(PayRequests.REQUEST_CODE);
                activity.setResult(PayRequests.REQUEST_CODE);
			}
			break;	
		}
		case 304:{
			activity.dismissProgress();
		    activity.payParams = (HashMap<String, String>) msg.obj;
		    activity.orderNumber = activity.payParams.get("order_number");
		    activity.tradeUrl = activity.payParams.get("trade");
		    // For this channel the trade value is the order payload passed unchanged to
		    // UPPayAssistEx.startPay; an empty one shows the error dialog and breaks out of the
		    // switch.
		    String xml = activity.tradeUrl;
            if (xml == null || xml.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("错误提示");
					builder.setMessage("网络连接失败,请重试!");
					builder.setNegativeButton("确定",new RechargeCancelListener(this));
					builder.create().show();
					break;
		    }
            int status = UPPayAssistEx.startPay(activity, null, null, xml, activity.payCode);
            // 银联支付控件未安装或需要升级时提示安装
            switch (status) {
            case 2:
            case -1:
            		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("提示");
					builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
					// Button slots differ from their labels: the negative slot holds "确定" with
					// RechargeInstallListener, and the positive slot holds "取消", which ends the
					// payment as failed.
					builder.setNegativeButton("确定",new RechargeInstallListener(this));
					builder.setPositiveButton("取消", new RechargeConfirmListener(this));
					builder.create().show();
					break;
            default:
            		break;
		    }
		    break;
	    }
		case 307:{
			// Unlike 305 this case does not call dismissProgress, and a non-"2" status also shows
			// a 支付失败 dialog before reporting failure.
			String orderStatus = msg.obj.toString();
			if(orderStatus!=null&&orderStatus.equals("2")){
				activity.paid = true;
                activity.sendPayResult(PayRequests.PAGE_SIZE);
                activity.setResult(PayRequests.PAGE_SIZE);
			}else{
				PayDialogs.show(activity, "提示", "支付失败", android.R.drawable.ic_dialog_info);
				activity.paid = true;
                activity.sendPayResult(PayRequests.REQUEST_CODE);
                activity.setResult(PayRequests.REQUEST_CODE);
			}
			break;
		}	
		case 297:
			activity.dismissProgress();
			// msg.obj must be a UserAccountInfo; its gold value replaces the title text.
			String balance = ((UserAccountInfo)msg.obj).getGold();
			activity.titleView.setText(balance);
			break;	
		case 294: {
			 String message = String.valueOf(msg.obj);
			 // An empty, "0" or "1" order-query reply shows a failure dialog and returns early,
			 // without setting paid or calling sendPayResult.
			 if(TextUtils.isEmpty(message)||message.equals("0")
					 ||message.equals("1")){
				 PayDialogs.show(activity, "提示", "您的订单支付失败！", android.R.drawable.ic_dialog_alert);
				 return;
			 }
			 // Otherwise the outcome comes from the status stored by code 1: "9000" reports
			 // success with PAGE_SIZE, and anything else reports failure with REQUEST_CODE.
			 if (resultStatus.equals("9000")) {
				 PayDialogs.show(activity, "提示", "支付成功", android.R.drawable.ic_dialog_info);
				 activity.paid = true;
				 activity.sendPayResult(PayRequests.PAGE_SIZE);
				 activity.setResult(PayRequests.PAGE_SIZE);
			 }else{
				 PayDialogs.show(activity, "提示", "支付失败", android.R.drawable.ic_dialog_info);
				 activity.paid = true;
				 activity.sendPayResult(PayRequests.REQUEST_CODE);
				 activity.setResult(PayRequests.REQUEST_CODE);
			 }
			break;
		}
		default:
			super.handleMessage(msg);
			break;
		}

	}
}
