package androidx.constraintlayout.motion.widget;

import android.widget.TextView;

/** The program's outlined StringBuilder helpers (not ConstraintLayout's). */
public final class o_2 {
    public static String g(StringBuilder sb, String s, String suffix) {
        return sb.append(s).append(suffix).toString();
    }

    public static void m(StringBuilder sb, int n, TextView textView) {
        textView.setText(sb.append(n));
    }
}
