/*
 * Keeps the help-centre entries in one static list filled once when the class loads; order carries
 * meaning, since entries are referred to by position, and none carries images.
 */
package com.dallanex.creditcard.android;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心的条目。第2条说明卡面信息，最后一条(第6条)为服务协议。
 */
class CreditCardFaq {
	static List<FaqItem> faqItems = new ArrayList<FaqItem>();

	static {
		faqItems.add(new FaqItem("支持哪些银行卡？", "支持页面上列出的各银行信用卡与借记卡，其他银行请点击\"其他地方银行\"查找。", null));
		faqItems.add(new FaqItem("如何填写卡面信息？", "卡号为卡片正面的数字；有效期为卡片正面的月/年；CVV2码为卡片背面签名栏后三位数字。", null));
		faqItems.add(new FaqItem("收不到短信验证码怎么办？", "请确认手机号为银行预留号码，并在一分钟后重新获取。", null));
		faqItems.add(new FaqItem("支付失败怎么办？", "请核对填写的信息与卡片余额后重新支付，或更换银行卡。", null));
		faqItems.add(new FaqItem("支付安全吗？", "卡号与密码在本机加密后发送，不在本机保存。", null));
		// Must stay the final entry.
		faqItems.add(new FaqItem("\u8054\u52a8\u4f18\u52bfU\u4ed8\u6536\u94f6\u53f0\u670d\u52a1\u534f\u8bae", "使用本收银台即表示您同意按页面提示提供支付所需信息，并授权发卡行完成扣款。", null));
	}
}
