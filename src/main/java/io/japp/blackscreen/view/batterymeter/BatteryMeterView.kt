/*
 * Draws a battery icon entirely in onDraw from the view's current size: a solid cap, an outlined
 * body and a fill whose height tracks chargeLevel. All three share one colour, chosen by
 * isCharging. Every setter invalidates, so the next frame shows the change.
 */
package io.japp.blackscreen.view.batterymeter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A battery icon: an outline with a cap and a fill as high as the charge level, drawn in
 * chargingColor while charging.
 */
class BatteryMeterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Values outside 0..100 are clamped, so 150 draws full and -5 draws empty.
     */
    var chargeLevel = 0
        set(value) { field = value.coerceIn(0, 100); invalidate() }
    var isCharging = false
        set(value) { field = value; invalidate() }
    private var color = Color.WHITE
    private var chargingColor = Color.WHITE

    fun setColor(value: Int) { color = value; invalidate() }

    fun setChargingColor(value: Int) { chargingColor = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // All geometry scales with the view: the stroke is a tenth of the width and the cap a
        // tenth of the height.
        val stroke = w / 10f
        val cap = h / 10f
        paint.color = if (isCharging) chargingColor else color
        paint.style = Paint.Style.FILL
        rect.set(w / 3f, 0f, w * 2f / 3f, cap)
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        // Inset by half the stroke, so the outline, centred on the rect edge, stays inside the
        // view and begins below the cap.
        rect.set(stroke / 2f, cap + stroke / 2f, w - stroke / 2f, h - stroke / 2f)
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        // The fill grows upward from 1.5 strokes above the bottom. For a 40x100 view the stroke is
        // 4, the cap 10 and inner 82; at 50% the fill spans y 53 to 94 and x 6 to 34.
        val inner = h - cap - 2f * stroke
        rect.set(stroke * 1.5f, h - stroke * 1.5f - inner * chargeLevel / 100f, w - stroke * 1.5f, h - stroke * 1.5f)
        canvas.drawRect(rect, paint)
    }
}
