package in.kpis.zoopapp.custome;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import in.kpis.zoopapp.AppInitialization;

/**
 * A text view in the app's bold font, when the app has loaded one.
 */
public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (AppInitialization.getFontBold() != null) {
            setTypeface(AppInitialization.getFontBold());
        }
    }
}
