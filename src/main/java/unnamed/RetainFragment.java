/*
 * Holds one object across activity recreation in a fragment with no UI, kept under the tag
 * RetainFragment; setRetainInstance(true) keeps the same instance, and so its value, when the
 * activity is rebuilt.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

// No UI
public class RetainFragment extends Fragment{
	private Object value;
	
	/**
    * 查找或创建保留实例的Fragment
    */
    public static RetainFragment getOrCreate(FragmentManager destManager) {
        RetainFragment fragment = null;
        fragment = (RetainFragment) destManager.
        		findFragmentByTag("RetainFragment");
        if (null == fragment) {
            fragment = new RetainFragment();
            // commit runs later, so findFragmentByTag sees the new fragment only after the
            // transaction has executed.
            destManager.beginTransaction()
            		.add(fragment, "RetainFragment").commit();
        }
        return fragment;
    }
	
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRetainInstance(true);
	}

    
}
