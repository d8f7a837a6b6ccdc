/*
 * Caches the five views of one violation row, stored as the view's tag, so a recycled row view
 * skips the findViewById lookups.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemHolder{

        CheckBox checkBox=null;
        TextView contentText=null;
        TextView otherText=null;
        Button actionButton=null;
        LinearLayout rootLayout=null;
        
    }
