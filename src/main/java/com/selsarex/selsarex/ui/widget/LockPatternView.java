/*
 * Draws a 3x3 grid of circles and records the order in which a finger passes over them.
 * onTouchEvent resets on down, adds hit cells on move through detectAndAddHit (which also adds a
 * skipped middle cell), reports a copy of the pattern on up, and clears on cancel. mPattern holds
 * the order and mPatternDrawLookup marks used cells, so no cell is added twice. onDraw reads both
 * fields and the display mode. patternToString and stringToPattern convert a pattern to and from a
 * digit string.
 */
package com.selsarex.selsarex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码: a 3x3 grid of points joined by dragging a finger. The pattern is reported on finger up;
 * the next touch-down starts a new one.
 */
public class LockPatternView extends View {

    /**
     * Unused cells use COLOR_NORMAL. Used cells and the connecting lines use COLOR_CORRECT or
     * COLOR_WRONG, depending on the display mode.
     */
    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_CORRECT = 0xFFFF8C1A;
    private static final int COLOR_WRONG = 0xFFE5322D;

    /**
     * A point of the grid. Cell.of returns one shared instance per point, so cells of two patterns
     * compare equal in lists.
     */
    public static class Cell {
        int row;
        int column;

        /**
         * Filled once by the static block. Because of is the only way to get a Cell, equal
         * positions are always the same object.
         */
        static Cell[][] sCells = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    sCells[i][j] = new Cell(i, j);
                }
            }
        }

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * Rows and columns must be 0 to 2, and anything else throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return sCells[row][column];
        }

        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /**
     * This only picks the colour in onDraw, and resetPattern sets it back to Correct.
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * On a touch down, onPatternCleared fires first and onPatternStart follows only when a cell is
     * hit. onPatternCellAdded fires for each cell, and onPatternDetected fires on finger up with a
     * non-empty pattern.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        /**
         * This receives the view's own list, which keeps changing as cells are added and is
         * cleared on the next down.
         */
        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private OnPatternListener mOnPatternListener;
    /**
     * Capacity 9 covers the longest possible pattern, since each of the nine cells can be used
     * once.
     */
    private ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    /**
     * Mirrors mPattern as a grid, so hit tests and drawing can check a cell without scanning the
     * list.
     */
    private boolean[][] mPatternDrawLookup = new boolean[3][3];
    private DisplayMode mPatternDisplayMode = DisplayMode.Correct;
    private boolean mInputEnabled = true;
    private boolean mPatternInProgress = false;
    /**
     * The last touch position, where onDraw ends the trailing line from the last cell while a
     * pattern is in progress.
     */
    private float mInProgressX = -1;
    private float mInProgressY = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    /**
     * A mode set here lasts until the next reset, which happens on every touch down.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        mPatternDisplayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        // Unlike a touch down, this does not call onPatternCleared.
        resetPattern();
    }

    public void enableInput() {
        mInputEnabled = true;
    }

    public void disableInput() {
        mInputEnabled = false;
    }

    private void resetPattern() {
        mPattern.clear();
        // A fresh array replaces the old one, leaving all nine cells unused.
        mPatternDrawLookup = new boolean[3][3];
        mPatternDisplayMode = DisplayMode.Correct;
        invalidate();
    }

    /**
     * Cell (row, column) is written as the digit row * 3 + column, e.g. the top row is "012".
     */
    public static String patternToString(List<Cell> pattern) {
        // Each cell adds one digit. For example, centre then bottom-right gives 4 and 8, so the
        // result is "48".
        StringBuilder sb = new StringBuilder();
        for (Cell cell : pattern) {
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    public static List<Cell> stringToPattern(String string) {
        List<Cell> result = new ArrayList<Cell>();
        for (int i = 0; i < string.length(); i++) {
            // '5' gives digit 5, which is row 1, column 2. A character outside '0' to '8' leads to
            // an index out of range in Cell.of.
            int digit = string.charAt(i) - '0';
            result.add(Cell.of(digit / 3, digit % 3));
        }
        return result;
    }

    private float getSquareWidth() {
        // Each cell is a third of the padded width. With width 300 and no padding, a cell is 100
        // wide and column 1 is centred at 150.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float getSquareHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float getCenterX(int column) {
        return getPaddingLeft() + column * getSquareWidth() + getSquareWidth() / 2f;
    }

    private float getCenterY(int row) {
        return getPaddingTop() + row * getSquareHeight() + getSquareHeight() / 2f;
    }

    private float getRadius() {
        // A third of the smaller side keeps two radii below one cell, so neighbouring circles
        // never overlap and at most one circle can contain a point.
        return Math.min(getSquareWidth(), getSquareHeight()) / 3f;
    }

    /**
     * The cell whose circle holds the point, or null.
     */
    private Cell checkForNewHit(float x, float y) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float dx = x - getCenterX(j);
                float dy = y - getCenterY(i);
                // Used cells are skipped, so sliding back over an earlier cell adds nothing.
                if (!mPatternDrawLookup[i][j] && dx * dx + dy * dy <= getRadius() * getRadius()) {
                    return Cell.of(i, j);
                }
            }
        }
        return null;
    }

    private Cell detectAndAddHit(float x, float y) {
        Cell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        // 跳过的中间点也要连上
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // A middle cell exists only when neither the row step nor the column step is 1. For
            // example, (0,0) to (0,2) adds (0,1), and (0,0) to (2,2) adds (1,1), but (0,0) to
            // (2,1) adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                // A step of 2 or -2 halves to 1 or -1, and a step of 0 stays 0, which gives the
                // cell between the two.
                int row = last.row + dRow / 2;
                int column = last.column + dColumn / 2;
                // The middle cell goes in before the new cell, so the recorded order follows the
                // stroke.
                if (!mPatternDrawLookup[row][column]) {
                    addCell(Cell.of(row, column));
                }
            }
        }
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        // The cell is marked before the callback runs, so the listener sees both structures up to
        // date.
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mOnPatternListener != null) {
            mOnPatternListener.onPatternCellAdded(mPattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInputEnabled || !isEnabled()) {
            // Returning false on the down event means the view receives no more events for that
            // gesture.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts from an empty pattern. onPatternStart fires only if the
                // down lands on a circle.
                resetPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                if (detectAndAddHit(x, y) != null) {
                    mPatternInProgress = true;
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A down that starts between circles begins the pattern at the first circle the
                // finger reaches.
                if (detectAndAddHit(x, y) != null && !mPatternInProgress) {
                    mPatternInProgress = true;
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternStart();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mPatternInProgress = false;
                if (!mPattern.isEmpty() && mOnPatternListener != null) {
                    // A copy is passed so the listener keeps the result after the next down resets
                    // mPattern. An empty pattern reports nothing.
                    mOnPatternListener.onPatternDetected(new ArrayList<Cell>(mPattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPatternInProgress = false;
                resetPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                break;
        }
        // This is stored for every action so onDraw can draw the trailing line to the finger.
        mInProgressX = x;
        mInProgressY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // 保持正方形
        int size = Math.min(width, height);
        // One dimension can be 0, for example when it is unspecified with no minimum size. The
        // larger one is then used, so a 0 by 600 measurement becomes 600 by 600.
        if (size == 0) {
            size = Math.max(width, height);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mPatternDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        float radius = getRadius();

        // 连线
        mPathPaint.setColor(color);
        // The line is a sixth of the radius wide and the ring is a twelfth, so both scale with the
        // view's size.
        mPathPaint.setStrokeWidth(radius / 6f);
        for (int i = 1; i < mPattern.size(); i++) {
            Cell from = mPattern.get(i - 1);
            Cell to = mPattern.get(i);
            canvas.drawLine(getCenterX(from.column), getCenterY(from.row), getCenterX(to.column), getCenterY(to.row), mPathPaint);
        }
        // The trailing line is drawn only while a finger is down after a hit, and it ends at the
        // last touch position.
        if (mPatternInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(getCenterX(last.column), getCenterY(last.row), mInProgressX, mInProgressY, mPathPaint);
        }

        // 圆点
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                boolean selected = mPatternDrawLookup[i][j];
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(radius / 12f);
                // The ring and the inner dot, a third of the radius, share this colour, so a used
                // cell is coloured in full.
                mPaint.setColor(selected ? color : COLOR_NORMAL);
                canvas.drawCircle(getCenterX(j), getCenterY(i), radius, mPaint);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(getCenterX(j), getCenterY(i), radius / 3f, mPaint);
            }
        }
    }
}
