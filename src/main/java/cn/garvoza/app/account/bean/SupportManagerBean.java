/*
 * Holds one borrow entry as Strings in a serializable value object: dates, money figures, status,
 * title, progress, period and id. The single constructor fills ten of the eleven fields. sellDay
 * is left null and can only be set through setSellDay.
 */
package cn.garvoza.app.account.bean;

import java.io.Serializable;

public class SupportManagerBean implements Serializable {

	private String progressRate;
	private String endSellDate;
	private String sellDay;
	private String incomeMoney;
	private String supportMoney;
	private String RETRIAL_DATE;
	private String BORROW_PERIOD;
	private String BORROW_TITLE;
	/**
	 * The empty-string start value of BORROW_STATUS does not survive construction, because the
	 * only constructor assigns its BORROW_STATUS argument over it. Passing null therefore yields
	 * null.
	 */
	private String BORROW_STATUS = "";
	private String createDate;
	private String BORROW_ID;

	
	
	/**
	 * Parameter order differs from field order. It runs endSellDate, incomeMoney, supportMoney,
	 * BORROW_STATUS, BORROW_TITLE, progressRate, RETRIAL_DATE, BORROW_PERIOD, BORROW_ID,
	 * createDate. All ten are Strings, so a swapped argument compiles and lands in the wrong
	 * field.
	 */
	public SupportManagerBean(String endSellDate, String incomeMoney,
			String supportMoney, String BORROW_STATUS, String BORROW_TITLE,
			String progressRate,String RETRIAL_DATE,String BORROW_PERIOD,String BORROW_ID,String createDate) {
		this.endSellDate = endSellDate;
		this.incomeMoney = incomeMoney;
		this.supportMoney = supportMoney;
		this.BORROW_STATUS = BORROW_STATUS;
		this.BORROW_TITLE = BORROW_TITLE;
		this.progressRate = progressRate;
		this.RETRIAL_DATE=RETRIAL_DATE;
		this.BORROW_PERIOD=BORROW_PERIOD;
		this.BORROW_ID=BORROW_ID;
		this.createDate=createDate;
	}

	public String getBORROW_ID() {
		return BORROW_ID;
	}

	public String getBORROW_PERIOD() {
		return BORROW_PERIOD;
	}

	public String getBORROW_STATUS() {
		return BORROW_STATUS;
	}

	public String getBORROW_TITLE() {
		return BORROW_TITLE;
	}
	
	public String getCreateDate() {
		return createDate;
	}

	public String getEndSellDate() {
		return endSellDate;
	}

	public String getIncomeMoney() {
		return incomeMoney;
	}

	public String getProgressRate() {
		return progressRate;
	}

	public String getRETRIAL_DATE() {
		return RETRIAL_DATE;
	}

	public String getSellDay() {
		return sellDay;
	}

	public String getSupportMoney() {
		return supportMoney;
	}

	public void setBORROW_ID(String bORROW_ID) {
		BORROW_ID = bORROW_ID;
	}

	public void setBORROW_PERIOD(String bORROW_PERIOD) {
		BORROW_PERIOD = bORROW_PERIOD;
	}

	public void setBORROW_STATUS(String bORROW_STATUS) {
		BORROW_STATUS = bORROW_STATUS;
	}

	public void setBORROW_TITLE(String bORROW_TITLE) {
		BORROW_TITLE = bORROW_TITLE;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setEndSellDate(String endSellDate) {
		this.endSellDate = endSellDate;
	}

	public void setIncomeMoney(String incomeMoney) {
		this.incomeMoney = incomeMoney;
	}

	public void setProgressRate(String progressRate) {
		this.progressRate = progressRate;
	}

	public void setRETRIAL_DATE(String rETRIAL_DATE) {
		RETRIAL_DATE = rETRIAL_DATE;
	}

	public void setSellDay(String sellDay) {
		this.sellDay = sellDay;
	}

	public void setSupportMoney(String supportMoney) {
		this.supportMoney = supportMoney;
	}

}
