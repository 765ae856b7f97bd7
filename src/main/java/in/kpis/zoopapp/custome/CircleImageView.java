/*
 * Clips the image to an outline that the view recomputes from its current size.
 */
package in.kpis.zoopapp.custome;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An image view clipped to the circle (oval) that fits its bounds.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the live width and height, so a square view gives a circle and a 100 by 60
                // view an oval; setClipToOutline below is what makes drawing follow this shape.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
