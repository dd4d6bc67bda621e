/*
 * Adds a type string to the inherited message fields, which the constructor never sets. Title,
 * contact time and contact content are read through the parent's REMARKS, SEND_TIME_two and
 * CONTEXT getters.
 */
package cn.garvoza.app.main.bean;

/**
 * 站内信列表项:StationInfoBean加上消息类型,标题/时间/内容即REMARKS/SEND_TIME_two/CONTEXT
 */
public class StationInfo extends StationInfoBean {
	/** 消息类型,"0"可查看详情 */
	private String TYPE;

	public StationInfo(String reMARKS, String sEND_TIME_two, String cONTEXT) {
		super(reMARKS, sEND_TIME_two, cONTEXT);
	}

	public String getType() {
		return TYPE;
	}

	public String getTitle() {
		return getREMARKS();
	}

	public String getContactTime() {
		return getSEND_TIME_two();
	}

	public String getContactContent() {
		return getCONTEXT();
	}
}
