/*
 * Serializable holder of three strings that the constructor fills in the order remarks, send time,
 * context, and that the setters can replace later. Being Serializable lets instances pass through
 * Java object serialization such as PrefsHelper.putObject performs.
 */
package cn.garvoza.app.main.bean;

import java.io.Serializable;

public class StationInfoBean implements Serializable {
	private String REMARKS;
	private String SEND_TIME_two;
	private String CONTEXT;
	
	public StationInfoBean(String reMARKS, String sEND_TIME_two, String cONTEXT)
	{
	
		REMARKS = reMARKS;
		SEND_TIME_two = sEND_TIME_two;
		CONTEXT = cONTEXT;
	}
	
	public String getCONTEXT() {
		return CONTEXT;
	}
	
	public String getREMARKS() {
		return REMARKS;
	}
	
	public String getSEND_TIME_two() {
		return SEND_TIME_two;
	}
	
	public void setCONTEXT(String cONTEXT) {
		CONTEXT = cONTEXT;
	}
	
	public void setREMARKS(String rEMARKS) {
		REMARKS = rEMARKS;
	}
	
	public void setSEND_TIME_two(String sEND_TIME_two) {
		SEND_TIME_two = sEND_TIME_two;
	}
	
	
}
