/*
 * Reads and writes the app's private MyPrefsFile preferences, holding either plain strings or
 * whole objects stored as Java-serialized bytes turned into text by Base64Util. putObject and
 * getObject work as a pair: an object saved under a key comes back only through getObject with the
 * same key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 存放SharedPreference的工具类
 *
 */
public class PrefsUtil {
	/**
	 * 获取一个键值的String值
	 */
	public static String getPreference(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		// An absent key yields an empty string, not null.
		return prefs.getString(key, "");
	}
	
	/**
	 * 将指定对象序列化后以Base64字符串存储
	 */
	public static void putObject(Context context, Object anObject, String key) {
	    SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
	    ObjectOutputStream oos;
	    ByteArrayOutputStream baos;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// The object and everything it references must be Serializable; otherwise writeObject
			// throws, and the catch leaves the stored key unchanged.
			oos.writeObject(anObject);
			String objString = new String(Base64Util.encode(baos.toByteArray()));
			SharedPreferences.Editor edit = prefs.edit();// 存储到SharedPreference中
		    edit.putString(key, objString);
		    // commit writes synchronously on the calling thread.
		    edit.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加一个键值
	 */
	public static void putString(Context context, String key, String value){
		SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * 读取Base64字符串并反序列化为对象
	 */
	public static Object getObject(Context context, String key) {
		// Empty decoded bytes and read failures return this plain Object rather than null, so
		// callers should check the type of the result.
		Object anObject = new Object();
		SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		String restoredText = prefs.getString(key, "");// 读取的Base64字符串
		byte[] base64Bytes = Base64Util.decode(restoredText.getBytes());
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		ObjectInputStream ois;
		try {
			if (bais.available() == 0) {
				System.out.println("bais.available()"+bais.available());
			} else {
				ois = new ObjectInputStream(bais);
				try {
					anObject = ois.readObject();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return anObject;
	}
	
}
