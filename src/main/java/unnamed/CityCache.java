/*
 * Serializable bean of five string fields with getters and setters. Every field starts as an empty
 * string, so a fresh instance returns "" instead of null until a setter stores something else.
 */
package unnamed;

import java.io.Serializable;

/**
 * 用户信息缓存，也用作积分记录的一行
 */
public class CityCache implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uid = "";
	private String name = "";
	private String rule = "";
	private String time = "";
	/**
	 * Kept as text like the other fields; nothing here parses it or does arithmetic on it.
	 */
	private String increment = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIncrement() {
		return increment;
	}

	public void setIncrement(String increment) {
		this.increment = increment;
	}
}
