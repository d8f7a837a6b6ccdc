/*
 * Process-wide holder for one shared object: getInstance creates the single instance lazily under
 * a class lock, while setData and getData are not synchronized.
 */
package unnamed;

public class SessionStore {
	private static SessionStore instance = null;
    private Object data = null;
    
    private SessionStore() {}

    // 用来保证多线程访问的一致性
    public static synchronized SessionStore getInstance() {
        if (instance == null) instance = new SessionStore();
        return instance;
    }
    
    public void setData(Object val){
        data = val;
    }

    public Object getData(){
        return data;
    }
}
