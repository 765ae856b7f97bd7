package in.kpis.zoopapp.custome;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The item description on a menu row, in the app's regular font.
 */
public class ReadMoreTextView extends TextViewRegular {

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
