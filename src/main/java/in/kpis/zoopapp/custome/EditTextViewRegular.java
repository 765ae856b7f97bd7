package in.kpis.zoopapp.custome;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import in.kpis.zoopapp.AppInitialization;

/**
 * A edit text in the app's regular font, when the app has loaded one.
 */
public class EditTextViewRegular extends AppCompatEditText {

    public EditTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (AppInitialization.getFontRegular() != null) {
            setTypeface(AppInitialization.getFontRegular());
        }
    }
}
