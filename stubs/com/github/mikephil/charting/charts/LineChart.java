/*
 * Paints the chart on each onDraw, which recomputes the value range and the plot bounds that
 * onTouchEvent later reads. The legend, the right axis and each data set's axis dependency are
 * never used, whereas MPAndroidChart draws the legend and the right axis by default.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Small replacement for MPAndroidChart 2.1's LineChart: draws the data sets of its LineData on
 * the left axis, with grid, limit lines, x labels and, when touch is on, the MarkerView at the
 * touched entry. Drag, scale and pinch zoom are kept as settings only; the chart never zooms.
 */
public class LineChart extends View {
    private LineData data;
    private String description = "Description";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private Legend legend = new Legend();
    private XAxis xAxis = new XAxis();
    private YAxis axisLeft = new YAxis();
    private YAxis axisRight = new YAxis();
    private MarkerView markerView;
    private Highlight highlight;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float left, top, right, bottom, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
    }

    public LineData getData() {
        return data;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return super.onTouchEvent(event);
        // With touch on, every event selects the x index nearest the finger, in data set 0 only,
        // including moves and the release, and keeps it until setData. MPAndroidChart picks the
        // closest data set instead. For example, with left 20, right 320 and 5 x labels, a touch
        // at x 170 gives round(150 / 300 * 4) = 2.
        if (data != null && !data.getDataSets().isEmpty() && right > left) {
            int count = Math.max(data.getXVals().size(), 1);
            int x = Math.round((event.getX() - left) / (right - left) * (count - 1));
            highlight = new Highlight(Math.max(0, Math.min(count - 1, x)), 0);
            invalidate();
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(null);
        paint.setTextSize(10 * density);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeRange();
        float textH = paint.getTextSize();
        left = getPaddingLeft() + 5 * density
                + (axisLeft.isEnabled() ? paint.measureText(label(yMax)) + 5 * density : 0);
        right = getWidth() - getPaddingRight() - 5 * density;
        top = getPaddingTop() + 5 * density;
        bottom = getHeight() - getPaddingBottom() - 5 * density;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xBottom) bottom -= textH + 5 * density;
            else top += textH + 5 * density;
        }

        drawYAxis(canvas);
        if (xAxis.isEnabled()) drawXLabels(canvas, xBottom ? bottom + textH + 3 * density : top - 5 * density);
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas);
        drawHighlight(canvas);

        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, bottom - 4 * density, paint);
        }
    }

    private void computeRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (axisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        yMin = Float.isNaN(axisLeft.getAxisMinValue()) ? min : axisLeft.getAxisMinValue();
        yMax = Float.isNaN(axisLeft.getAxisMaxValue()) ? max : axisLeft.getAxisMaxValue();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    private float px(int xIndex) {
        int count = data.getXVals().size();
        if (count < 2) return (left + right) / 2;
        return left + (right - left) * xIndex / (count - 1);
    }

    private float py(float val) {
        return bottom - (bottom - top) * (val - yMin) / (yMax - yMin);
    }

    /**
     * Formats to two decimals in the default locale for both axis and value labels. MPAndroidChart
     * picks the number of decimals from the value range.
     */
    private String label(float val) {
        return String.format("%.2f", val);
    }

    private void drawYAxis(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Always draws six evenly spaced grid lines from yMin to yMax, with none of
        // MPAndroidChart's rounding to readable steps.
        int labels = 5;
        for (int i = 0; i <= labels; i++) {
            float val = yMin + (yMax - yMin) * i / labels;
            float y = py(val);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            paint.setPathEffect(axisLeft.getGridDashPathEffect());
            Path grid = new Path();
            grid.moveTo(left, y);
            grid.lineTo(right, y);
            canvas.drawPath(grid, paint);
            paint.setPathEffect(null);
            if (axisLeft.isEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label(val), left - 3 * density, y + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, float y) {
        List<String> xVals = data.getXVals();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        float widest = 1;
        for (String s : xVals) {
            widest = Math.max(widest, paint.measureText(s));
        }
        int fit = Math.max(1, (int) ((right - left) / (widest + 10 * density)));
        int step = Math.max(1, (int) Math.ceil(xVals.size() / (double) fit));
        for (int i = 0; i < xVals.size(); i += step) {
            float x = Math.max(left + widest / 2, Math.min(right - widest / 2, px(i)));
            canvas.drawText(xVals.get(i), x, y, paint);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = py(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(left, y);
            path.lineTo(right, y);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null && line.getLabel().length() > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(line.getTypeface());
                paint.setTextSize(line.getTextSize() * density);
                paint.setTextAlign(Paint.Align.RIGHT);
                float off = 4 * density;
                float ty = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        ? y - off : y + off + paint.getTextSize();
                canvas.drawText(line.getLabel(), right - off, ty, paint);
                paint.setTypeface(null);
                paint.setTextSize(10 * density);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) line.moveTo(px(e.getXIndex()), py(e.getVal()));
            else line.lineTo(px(e.getXIndex()), py(e.getVal()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(entries.get(entries.size() - 1).getXIndex()), bottom);
            fill.lineTo(px(entries.get(0).getXIndex()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = px(e.getXIndex());
            float y = py(e.getVal());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize() * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleSize() * density / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(label(e.getVal()), x, y - 5 * density, paint);
                paint.setTextSize(10 * density);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSets().size()) return;
        LineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
        Entry entry = null;
        for (Entry e : set.getYVals()) {
            if (e.getXIndex() == highlight.getXIndex()) entry = e;
        }
        if (entry == null) return;
        float x = px(entry.getXIndex());
        float y = py(entry.getVal());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(1 * density);
        canvas.drawLine(x, top, x, bottom, paint);
        canvas.drawLine(left, y, right, y, paint);
        if (markerView != null) {
            markerView.refreshContent(entry, highlight);
            markerView.draw(canvas, x, y);
        }
    }
}
