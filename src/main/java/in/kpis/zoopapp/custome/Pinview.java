/*
 * Builds PIN_LENGTH one-character number boxes in the constructor and keeps them in boxes, whose
 * list order matches the index each box captures. Each box's text watcher and key listener use
 * that index to move focus. Both the completion check and getValue read every box in list order.
 */
package in.kpis.zoopapp.custome;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of single-digit boxes for an OTP. Typing a digit moves to the next box, delete on an
 * empty box goes back one, and filling the last empty box calls onDataEntered. OTPs have 4
 * digits.
 */
public class Pinview extends LinearLayout {

    private static final int PIN_LENGTH = 4;

    private List<EditText> boxes = new ArrayList<>();
    private PinViewEventListener listener;

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            addBox(i);
        }
    }

    private void addBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        // One character per box, so getValue's length equals the number of filled boxes.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a box, including the clear done by the delete handler, also lands here;
                // returning early keeps focus from jumping forward.
                if (s.length() == 0) {
                    return;
                }
                if (index + 1 < boxes.size()) {
                    boxes.get(index + 1).requestFocus();
                }
                // Counts filled boxes, not positions. The listener fires once all 4 boxes are
                // filled, in any order, and again after any later edit that leaves all 4 filled.
                // fromUser is always true from here.
                if (getValue().length() == boxes.size() && listener != null) {
                    listener.onDataEntered(Pinview.this, true);
                }
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only when this box is already empty and is not the first. Returning true
                // consumes the key, so the empty box does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = boxes.get(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // 44 dp in pixels for the screen density, e.g. 88 px at density 2.0.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                getResources().getDisplayMetrics());
        LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        boxes.add(box);
        addView(box, params);
    }

    /**
     * The digits typed so far, in box order.
     */
    public String getValue() {
        // Empty boxes add nothing, so with boxes 1 and 3 filled as 5 and 7 this returns 57.
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) {
            value.append(box.getText());
        }
        return value.toString();
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}
