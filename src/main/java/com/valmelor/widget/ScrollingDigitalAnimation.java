/*
 * Animates a text view's number from a start value up to an end value, with optional prefix and
 * suffix text and a two-color gradient fill. setNumberString checks both strings, and then start
 * builds a ValueAnimator that steps BigDecimal values through BigDecimalEvaluator. Each frame is
 * formatted by format, which chooses its pattern from the isInt flag that the check set. Each new
 * call tears down the previous animator first, and the listener is told only when an animation
 * ends.
 */
package com.valmelor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class ScrollingDigitalAnimation extends AppCompatTextView {

    /**
     * Start value read by start; it is reset to "0" by the one-argument setter.
     */
    private String numStart = "0";
    private String numEnd;
    /**
     * Set by checkNumString; true only when both strings parse as whole numbers, which switches
     * format to the integer pattern.
     */
    private boolean isInt;
    /**
     * Animation length in milliseconds.
     */
    private long duiation = 3000L;
    private String prefixString = "";
    private String postfixString = "";
    /**
     * Receives confirm when an animation finishes; may be null.
     */
    private AnimatorDialogListener listener;
    /**
     * Current animator, kept so that the next setNumberString call can stop it.
     */
    private ValueAnimator valueAnimator;

    public ScrollingDigitalAnimation(Context context) {
        super(context);
    }

    /**
     * Returns true only if both strings parse as BigDecimal and the end is not below the start.
     * For example, "10","25" passes, while "25","10" or "abc" fails. isInt is updated even when
     * the result is false.
     */
    private boolean checkNumString(String numStart, String minNum) {
        try {
            new BigInteger(numStart);
            new BigInteger(minNum);
            isInt = true;
        }catch (Exception e){
            isInt = false;
            e.printStackTrace();
        }
        try {
            BigDecimal bdStart = new BigDecimal(numStart);
            BigDecimal bdEnd = new BigDecimal(minNum);
            return bdEnd.compareTo(bdStart) >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    // 格式化数字
    private String format(BigDecimal bd) {
        // For example, 1234.5 becomes "1,234.50". With isInt set, "#,###" shows no fraction
        // digits, so an in-between frame value such as 612.37 renders as "612".
        String format = "#,##0.00";
        if (isInt){
            format = "#,###";
        }
        DecimalFormat df = new DecimalFormat(format);
        return df.format(bd);
    }

    private void start() {
        // Both constructors rely on the strings having passed checkNumString; unparsable text
        // would throw here.
        valueAnimator = ValueAnimator.ofObject(new BigDecimalEvaluator(),
                new BigDecimal(numStart), new BigDecimal(numEnd));
        valueAnimator.setDuration(duiation);
        // Eases the fraction handed to the evaluator, so the digits change slowly at both ends and
        // fastest in the middle.
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal bigDecimal = (BigDecimal) animation.getAnimatedValue();
                // Every frame rewrites the whole text, so a changed prefix or suffix appears on
                // the next frame.
                ScrollingDigitalAnimation.this.setText(prefixString+format(bigDecimal)+postfixString);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.confirm();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient is rebuilt only when the bounds change, so that it spans the current width
        // and height diagonally; CLAMP keeps the edge colors outside that span.
        if (changed) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(), Color.parseColor("#FFA41D"),
                    Color.parseColor("#FF2741"), Shader.TileMode.CLAMP));
        }
    }

    public void setNumberString(String numberEnd) {
        this.setNumberString("0",numberEnd);
    }

    public void setNumberString(String numberStart, String numberEnd) {
        if (valueAnimator != null) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd.
            // That would call confirm for the replaced animation and let a stale frame overwrite
            // the new text.
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        numStart = numberStart;
        this.numEnd = numberEnd;
        if (checkNumString(numberStart, numberEnd)) {
            start();
        } else {
            // Invalid or descending input skips the animation and shows the end string as given,
            // unformatted.
            this.setText(prefixString+numberEnd+postfixString);
        }
    }


    public ScrollingDigitalAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Computes start + (end - start) * fraction; for example, start 0, end 200 and fraction 0.25
     * give 50.00. The float goes through its string form, so BigDecimal receives its short decimal
     * digits rather than its exact binary value.
     */
    public static class BigDecimalEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            BigDecimal start = (BigDecimal) startValue;
            BigDecimal end = (BigDecimal) endValue;
            BigDecimal result = end.subtract(start);
            return result.multiply(new BigDecimal("" + fraction)).add(start);
        }
    }

    public interface AnimatorDialogListener {
        void confirm();
    }

    public void setListener(AnimatorDialogListener listener) {
        this.listener = listener;
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString;
    }
}
