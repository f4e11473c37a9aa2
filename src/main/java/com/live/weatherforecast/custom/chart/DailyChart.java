package com.live.weatherforecast.custom.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws one column per day: the highs and the lows as two polylines, each point labelled with its
 * temperature. The day list laid over it uses the column spacing and the icon positions that
 * setData works out.
 */
public class DailyChart extends View {

    /**
     * Told each time new data has been laid out.
     */
    public interface ChartListener {
        void onChartReady();
    }

    /** Columns that fit on one screen width; the rest scroll in. */
    private static final float COLUMNS_PER_SCREEN = 6f;
    /** Centre of the icon row, and the band the lines use, in dp from the top and bottom. */
    private static final float ICON_Y_DP = 48f;
    private static final float LINE_TOP_DP = 100f;
    private static final float LINE_BOTTOM_DP = 60f;

    public ChartListener chartListener;
    private final ArrayList<ChartEntry> entries = new ArrayList<>();
    private final ArrayList<PointF> listIconCoords = new ArrayList<>();
    private float distance2Cols;
    private final float density;
    private final Paint highPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DailyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        highPaint.setColor(Color.rgb(0xFF, 0x8F, 0x00));
        lowPaint.setColor(Color.rgb(0x29, 0xB6, 0xF6));
        for (Paint paint : new Paint[]{highPaint, lowPaint}) {
            paint.setStrokeWidth(2 * density);
        }
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Takes the days to draw and sizes the columns for the screen width: 6 columns per screen,
     * so 7 days on a 1080 px screen take 7 * 180 px. Each icon sits in the middle of its column.
     */
    public void setData(ArrayList<ChartEntry> data, int screenWidth) {
        entries.clear();
        entries.addAll(data);
        distance2Cols = screenWidth / COLUMNS_PER_SCREEN;
        listIconCoords.clear();
        for (ChartEntry entry : entries) {
            listIconCoords.add(new PointF((entry.index + 0.5f) * distance2Cols, ICON_Y_DP * density));
        }
        requestLayout();
        invalidate();
        if (chartListener != null) {
            chartListener.onChartReady();
        }
    }

    public float getDistance2Cols() {
        return distance2Cols;
    }

    public ArrayList<PointF> getListIconCoords() {
        return listIconCoords;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max((int) (entries.size() * distance2Cols), getSuggestedMinimumWidth());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (entries.isEmpty()) {
            return;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (ChartEntry entry : entries) {
            min = Math.min(min, entry.low);
            max = Math.max(max, entry.high);
        }
        drawLine(canvas, true, min, max, highPaint);
        drawLine(canvas, false, min, max, lowPaint);
    }

    /**
     * One polyline with a dot and a label per day: highs are labelled above, lows below.
     */
    private void drawLine(Canvas canvas, boolean highs, int min, int max, Paint paint) {
        float top = LINE_TOP_DP * density;
        float bottom = getHeight() - LINE_BOTTOM_DP * density;
        path.reset();
        for (ChartEntry entry : entries) {
            int value = highs ? entry.high : entry.low;
            float x = (entry.index + 0.5f) * distance2Cols;
            float y = bottom - (value - min) * (bottom - top) / Math.max(1, max - min);
            if (entry == entries.get(0)) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, 3 * density, paint);
            canvas.drawText(value + "°", x, highs ? y - 8 * density : y + 18 * density, textPaint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
