/*
 * Draws a one-pixel light-gray line under each list row except the last. getItemOffsets reserves
 * one pixel below each qualifying row, and onDraw paints a rectangle into exactly that gap. Both
 * methods must therefore agree on which rows qualify and on HEIGHT.
 */
package in.kpis.zoopapp.util.recycler_view_utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px gray line below every row except the last.
 */
public class DividerItemDecorationGray extends RecyclerView.ItemDecoration {

    /**
     * Line thickness in pixels, used both for the reserved bottom offset and for the height of the
     * painted rectangle.
     */
    private static final int HEIGHT = 1;
    private Paint mPaint;

    public DividerItemDecorationGray(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row is skipped when its adapter position is unknown (NO_POSITION) or when it is the
        // last item. With 5 items, positions 0 to 3 get the 1px gap and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, HEIGHT);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same test as getItemOffsets, so no line is painted where no space was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, which is where the reserved gap begins.
            int top = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, top, right, top + HEIGHT, mPaint);
        }
    }
}
