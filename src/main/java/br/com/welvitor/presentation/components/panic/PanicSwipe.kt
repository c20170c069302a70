/*
 * A swipe control whose button rests at the right edge and is dragged left. A touch that lands on
 * the button sets isSliding, which the move events need before they follow the finger. On release
 * or cancel, the button animates back to its rest spot while the text and background fade out. A
 * release also calls the listener when the button has passed the halfway mark.
 */
package br.com.welvitor.presentation.components.panic

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import br.com.welvitor.agent.databinding.ViewPanicSwipeBinding

class PanicSwipe constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding = ViewPanicSwipeBinding.inflate(LayoutInflater.from(context), this, true)

    private var isSliding = false
    private var listener: OnSwipeListener? = null

    private val onTouchListener = View.OnTouchListener { _, event ->
        val panicBtn = binding.panicBtn

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only the rightmost strip, as wide as the button, starts a drag. With width 600
                // and a button 100 wide, x must be 500 or more.
                if (event.x >= this.width - panicBtn.width) {
                    isSliding = true

                    with(binding) {
                        root.background.alpha = 255
                        panicText.alpha = 1.0f
                    }

                    return@OnTouchListener true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isSliding) {
                    // Centers the button under the finger while it fits. With width 600 and button
                    // 100, x from 50 to 550 gives button.x = x - 50.
                    if (event.x > panicBtn.width / 2f && event.x + (panicBtn.width / 2f) < this.width) {
                        panicBtn.x = event.x - (panicBtn.width / 2f)
                    }

                    // Past the left limit the button snaps to 0. Past the right end nothing moves
                    // it, so it keeps its last position.
                    if (event.x < panicBtn.width / 2f && panicBtn.x > 0) {
                        panicBtn.x = 0f
                    }

                    return@OnTouchListener true
                }
            }

            MotionEvent.ACTION_UP -> {
                // This is the distance from the button's left edge to the right edge. With width
                // 600, the listener fires once button.x drops below 300.
                if ((this.width - panicBtn.x) > this.width * 0.5) {
                    listener?.onSwipe()
                }

                moveButtonBack()
                isSliding = false
                return@OnTouchListener true
            }

            // A parent that takes the gesture over sends a cancel: the button goes back unswiped.
            MotionEvent.ACTION_CANCEL -> {
                moveButtonBack()
                isSliding = false
                return@OnTouchListener true
            }
        }

        // Returning false leaves the event to the view's own touch handling.
        return@OnTouchListener false
    }

    init {
        with(binding) {
            // The background starts fully transparent and becomes opaque only during a drag.
            root.background.alpha = 0
        }

        this.setOnTouchListener(onTouchListener)
    }

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        this.listener = listener
    }

    private fun moveButtonBack() {
        val panicBtn = binding.panicBtn
        // Runs for 200 ms from the current x back to the rest position, width minus button width.
        val animation = ValueAnimator.ofFloat(panicBtn.x, (this.width - panicBtn.width).toFloat())
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.duration = 200
        animation.addUpdateListener {
            panicBtn.x = it.animatedValue as Float
        }

        val textAlpha = ObjectAnimator.ofFloat(binding.panicText, "alpha", 0f)
        val backgroundAlpha = ObjectAnimator.ofInt(binding.root.background, "alpha", 0)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(textAlpha, animation, backgroundAlpha)
        animatorSet.start()
    }

    interface OnSwipeListener {
        fun onSwipe()
    }

}
