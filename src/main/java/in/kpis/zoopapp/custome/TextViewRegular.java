package in.kpis.zoopapp.custome;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import in.kpis.zoopapp.AppInitialization;

/**
 * A text view in the app's regular font, when the app has loaded one.
 */
public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        super(context);
        init();
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (AppInitialization.getFontRegular() != null) {
            setTypeface(AppInitialization.getFontRegular());
        }
    }
}
