/*
 * Keeps a single shared list of ReadMessageObserver objects and hands each one the IMMessage
 * passed to notifyAllReadMessageObservers. Callbacks run in registration order on the calling
 * thread. getInstance creates the instance lazily under the class lock.
 */
package obvinor.com.cn.im.subject.readmsgsubject;

import java.util.ArrayList;

import obvinor.com.cn.db.struct.IMMessage;

public class DefaultReadMessageSubject implements ReadMessageSubject {
	
	private static DefaultReadMessageSubject instance = null;
	/**
	 * Raw list with no duplicate check: registering one observer twice makes it notified twice,
	 * and one remove drops only the first entry.
	 */
	private ArrayList observers = new ArrayList();

	private DefaultReadMessageSubject()  
	{} 
	                                     
	/**
	 * The method is synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized DefaultReadMessageSubject getInstance() {  
	     if(instance == null)  
	     {  
	        instance = new DefaultReadMessageSubject();                   
	     }                                                     
	     return instance;  
	}                                                
	
	// 订阅者接口，用于附加订阅者
	public void registReadMessageObserver(ReadMessageObserver o) {  
	        observers.add(o);  
	    }
	// 订阅者接口，用于移除订阅者
	public void removeReadMessageObserver(ReadMessageObserver o) {  
	        observers.remove(o);  
	    }
	// 订阅者通知触发接口，当数据更新时，调用该接口，使订阅者得到通知
	public void notifyAllReadMessageObservers(IMMessage imMessage) {  
		 // The size is re-read on each pass, so an observer added during a callback is also called
		 // in the same round.
		 for (int i = 0; i < observers.size(); i++) {  
	            ReadMessageObserver o = (ReadMessageObserver) observers.get(i);  
	            o.onReadMessage(imMessage);
	        }
	    } 
	
	/**
	 * 观察者是否被注册
	 * @param o
	 * @return
	 */
	public boolean isObserverRegisted(ReadMessageObserver o){
	       // Matching uses the observer's equals method, as for remove.
	       return observers.contains(o);
	}

}
