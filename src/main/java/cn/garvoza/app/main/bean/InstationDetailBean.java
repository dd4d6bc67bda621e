/*
 * Exposes five message-detail strings through getters alone. The class never assigns them, so each
 * reads null until it is populated by field-name mapping.
 */
package cn.garvoza.app.main.bean;

/**
 * 站内信详情(Gson按字段名映射)
 */
public class InstationDetailBean {
	/** 发件人 */
	private String sender;
	/** 收件人 */
	private String receiver;
	/** 消息类别 */
	private String messageClass;
	/** 发送时间 */
	private String createDate;
	/** 标题 */
	private String title;

	public String getSender() {
		return sender;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getMessageClass() {
		return messageClass;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getTitle() {
		return title;
	}
}
