/*
 * Carries the outcome of an asynchronous request: a code, a message, a data string and a success
 * flag, each set on its own.
 */
package unnamed;

import java.io.Serializable;

/**
 * 异步请求返回对象
 * 
 */
public class ResultInfo implements Serializable {

	/** 状态码 */
	private String resultCode;
	/** 状态信息 */
	private String resultMessage;
	/** 返回的数据 */
	private String resultData;
	/** 是否成功 */
	private boolean success;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	/**
	 * success is not derived from resultCode; a caller must set it, and it stays false until then.
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getResultData() {
		return resultData;
	}

	public void setResultData(String resultData) {
		this.resultData = resultData;
	}
	
	public boolean isSuccess() {
		return success;
	}


}
