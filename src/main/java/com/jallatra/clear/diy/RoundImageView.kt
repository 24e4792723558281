/*
 * Replaces normal image drawing with a rounded rectangle filling the view: each onDraw converts
 * the drawable to a bitmap, wraps it in a clamped shader whose matrix scales it to cover the view,
 * and paints through one shared anti-aliased paint.
 */
package com.jallatra.clear.diy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.ConvertUtils

import kotlin.math.max

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {


    /**
     * Corner radius in pixels, converted from 20dp once and used for both axes.
     */
    private val mBorderRadius = ConvertUtils.dp2px(20f)
    private var mBitmapShader: BitmapShader? = null
    private val mMatrix = Matrix()
    private val mPaint = Paint()

    init {
        mPaint.isAntiAlias = true   //设置抗锯齿
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
    }

    override fun setScaleType(scaleType: ScaleType) {  //只能是FIT_XY
        super.setScaleType(ScaleType.FIT_XY)
    }

    override fun onDraw(canvas: Canvas) {
        // Without a drawable nothing is drawn at all, since super.onDraw is never called.
        if (drawable == null) {
            return
        }

        val bitmap = drawableToBitmap(drawable)
        mBitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        var scale = 1F;
        //TODO 不相等时放大倍数不一样。可以增加设置调用imageview 设置imageview 特定宽高
        if (bitmap.width != width || bitmap.height != height) {
            // Takes the larger ratio so the bitmap covers both dimensions: a 200x100 view with a
            // 100x100 bitmap gives max(2.0, 1.0) = 2, a 200x200 image whose lower half falls
            // outside the view.
            scale = max(
                width * 1.0f / bitmap.width,
                height * 1.0f / bitmap.height
            );
        }
        mMatrix.setScale(scale, scale)
        mBitmapShader!!.setLocalMatrix(mMatrix)
        mPaint.shader = mBitmapShader
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, mBorderRadius.toFloat(), mBorderRadius.toFloat(), mPaint)
    }

    //drawable转bitmap
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Sizes at or below zero, as reported by drawables with no intrinsic size, fall back to
        // the view's width or height.
        val w = if(drawable.intrinsicWidth<=0) width else drawable.intrinsicWidth
        val h = if(drawable.intrinsicHeight<=0) height else drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(
            w,
            h,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }
}
