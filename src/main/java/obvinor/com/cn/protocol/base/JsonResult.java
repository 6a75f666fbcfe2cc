/*
 * Generic result holder that pairs an int status, a message, a total count and a typed payload,
 * all read and written through getters and setters.
 */
package obvinor.com.cn.protocol.base;

public class JsonResult<T>{
	private int status;
	private String message;
	private int total;
	
	private T data;
	
	public int getStatus() {
		return status;
	}
	/**
	 * Stores the code as given; no range is checked here.
	 */
	public void setStatus(int rtn_code) {
		this.status = rtn_code;
	}
	public String getErrorMessage() {
		return message;
	}
	public void setErrorMessage(String error) {
		this.message = error;
	}
	public void setData(T data){

	}
	public T getData(){
		return data;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
}
