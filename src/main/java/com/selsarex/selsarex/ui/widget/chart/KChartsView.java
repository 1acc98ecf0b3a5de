/*
 * Draws a candlestick chart: a grid split into GRID_LINES bands, then the newest candles that fit
 * at 6dp each, then price labels and the dates of the first and last drawn candle. The candles are
 * scaled so their lowest low sits on the bottom line and their highest high on the top line. Data
 * comes only from setOHLCData and is read at draw time.
 */
package com.selsarex.selsarex.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selsarex.selsarex.ui.widget.chart.entity.OHLCEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图: draws the latest candles of the list that fit the width, scaled between their lowest low
 * and highest high, with price labels on the left and the first and last dates at the bottom.
 * Rising candles (close >= open) are red, falling ones green.
 */
public class KChartsView extends View {

    private static final int COLOR_RISE = 0xFFE5322D;
    private static final int COLOR_FALL = 0xFF1BA260;
    private static final int COLOR_GRID = 0xFFDDDDDD;
    private static final int COLOR_TEXT = 0xFF888888;
    private static final int GRID_LINES = 4;

    private List<OHLCEntity> mOHLCData = new ArrayList<OHLCEntity>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public KChartsView(Context context) {
        this(context, null);
    }

    public KChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(10 * density);
    }

    /**
     * Replaces the data; the caller redraws with postInvalidate.
     */
    public void setOHLCData(List<OHLCEntity> data) {
        // The list is kept by reference; an empty list draws only the grid.
        mOHLCData = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = mPaint.getTextSize();
        float left = 1;
        // Half a text height above the plot keeps the top price label inside the view, and two
        // text heights below leave room for the date row.
        float top = textHeight / 2;
        float right = getWidth() - 1;
        float bottom = getHeight() - textHeight * 2;

        // 边框和横线
        mPaint.setColor(COLOR_GRID);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, mPaint);
        for (int i = 1; i < GRID_LINES; i++) {
            float y = top + (bottom - top) * i / GRID_LINES;
            canvas.drawLine(left, y, right, y, mPaint);
        }

        // 一根蜡烛 6dp 宽, 只画最后能放下的那些
        float candleWidth = 6 * density;
        // For example, a 302 px wide view has 300 px between the edges; at density 2 each candle
        // is 12 px, so 25 fit, and with 100 entries only the last 25 are shown.
        int count = Math.min(mOHLCData.size(), (int) ((right - left) / candleWidth));
        if (count == 0) {
            return;
        }
        List<OHLCEntity> shown = mOHLCData.subList(mOHLCData.size() - count, mOHLCData.size());
        double max = shown.get(0).getHigh();
        double min = shown.get(0).getLow();
        for (OHLCEntity entity : shown) {
            max = Math.max(max, entity.getHigh());
            min = Math.min(min, entity.getLow());
        }
        // When all highs and lows are equal the range would be zero, so it becomes 1 and every
        // price maps onto the bottom line.
        double range = max - min == 0 ? 1 : max - min;
        float scale = (float) ((bottom - top) / range);

        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            OHLCEntity entity = shown.get(i);
            float x = left + i * candleWidth;
            float openY = bottom - (float) (entity.getOpen() - min) * scale;
            float closeY = bottom - (float) (entity.getClose() - min) * scale;
            float highY = bottom - (float) (entity.getHigh() - min) * scale;
            float lowY = bottom - (float) (entity.getLow() - min) * scale;
            mPaint.setColor(entity.getClose() >= entity.getOpen() ? COLOR_RISE : COLOR_FALL);
            canvas.drawLine(x + candleWidth / 2, highY, x + candleWidth / 2, lowY, mPaint);
            // The body spans open to close and is kept at least one pixel tall, so a candle with
            // open equal to close still shows as a line.
            canvas.drawRect(x + 1, Math.min(openY, closeY), x + candleWidth - 1, Math.max(Math.max(openY, closeY), Math.min(openY, closeY) + 1), mPaint);
        }

        // 价格和日期
        mPaint.setColor(COLOR_TEXT);
        for (int i = 0; i <= GRID_LINES; i++) {
            float y = top + (bottom - top) * i / GRID_LINES;
            // Labels run from max at the top line down to min at the bottom; with max 12 and min 8
            // they read 12.00, 11.00, 10.00, 9.00, 8.00.
            String price = String.format("%.2f", max - range * i / GRID_LINES);
            // The top label is drawn below its line and the others just above theirs, so none
            // leaves the plot.
            canvas.drawText(price, left + 2, i == 0 ? y + textHeight : y - 2, mPaint);
        }
        canvas.drawText(shown.get(0).getDate(), left + 2, getHeight() - textHeight / 2, mPaint);
        String lastDate = shown.get(count - 1).getDate();
        canvas.drawText(lastDate, right - mPaint.measureText(lastDate) - 2, getHeight() - textHeight / 2, mPaint);
    }
}
